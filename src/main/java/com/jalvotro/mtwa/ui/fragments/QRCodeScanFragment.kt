/*
 * Shows a live camera preview on a SurfaceView, decodes QR codes through a QRScanHandler and opens
 * each decoded text in an in-app viewer activity. onResume creates a new CameraManager and either
 * opens the camera at once, when the surface survived a pause, or registers for surfaceCreated;
 * onPause quits the handler and closes the camera. The QRScanCallback methods expose the handler,
 * preview size and crop rectangle to whoever holds this callback, and take decoded results back in
 * handleQRScanDecode. The crop rectangle is computed right after the camera opens.
 */
package com.jalvotro.mtwa.ui.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.FragmentQrcodeScanBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.qrcode.QRScanCallback
import com.jalvotro.mtwa.qrcode.QRScanHandler
import com.jalvotro.mtwa.qrcode.zxing.camera.CameraManager
import com.jalvotro.mtwa.qrcode.zxing.utils.BeepManager
import com.jalvotro.mtwa.qrcode.zxing.utils.InactivityTimer
import com.jalvotro.mtwa.ui.extensions.showAlertDialog
import com.jalvotro.mtwa.utils.UIHelper
import com.google.zxing.Result
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException

@AndroidEntryPoint(Fragment::class)
class QRCodeScanFragment : Hilt_QRCodeScanFragment(), SurfaceHolder.Callback, QRScanCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view references
     * after its view is gone.
     */
    private var _viewBinding: FragmentQrcodeScanBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window.
     */
    private val viewBinding: FragmentQrcodeScanBinding get() = _viewBinding!!

    /**
     * Exists only while the camera is open; created in initCamera and nulled in onResume and
     * onPause.
     */
    private var mHandler: QRScanHandler? = null
    private val handler: Handler? get() = mHandler

    /**
     * Tracks whether the preview surface currently exists, so the camera is opened once per
     * surface and the holder callback is only removed while waiting for one.
     */
    private var isHasSurface = false
    private lateinit var inactivityTimer: InactivityTimer
    private lateinit var beepManager: BeepManager
    private var mCameraManager: CameraManager? = null
    /**
     * Crop area in camera-frame pixels; null until initCrop has run.
     */
    var mCropRect: Rect? = null
        private set

    override fun onDestroy() {
        // inactivityTimer is assigned in onViewCreated; if the view was never created this access
        // throws.
        inactivityTimer.shutdown()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentQrcodeScanBinding.inflate(
            inflater,
            container,
            false
        )
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.captureFlash.setOnClickListener {
            onClickFlashButton(it)
        }
        inactivityTimer = InactivityTimer(requireActivity())
        beepManager = BeepManager(requireActivity())

        // Slides the scan line from the parent's top edge down to 90% of its height.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.9f
        )
        animation.duration = 2500
        animation.repeatCount = Animation.INFINITE
        // RESTART snaps the line back to the top on each cycle instead of reversing it.
        animation.repeatMode = Animation.RESTART
        viewBinding.captureScanLine.startAnimation(animation)
    }

    override fun onResume() {
        super.onResume()

        // A fresh manager per resume, because onPause closes the previous driver.
        mCameraManager = CameraManager(this.requireContext())
        // A freshly opened camera starts with the light off.
        viewBinding.captureFlash.isSelected = false
        mHandler = null

        // The two branches ensure initCamera runs exactly once per resume: here directly, or later
        // from surfaceCreated.
        if (isHasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(viewBinding.capturePreview.holder)
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            viewBinding.capturePreview.holder.addCallback(this)
        }

        beepManager.onResume()
        inactivityTimer.onResume()
    }

    override fun onPause() {
        mHandler?.let {
            // Quitting before closeDriver below stops the handler from driving a camera that is
            // about to close.
            it.quitSynchronously()
            mHandler = null
        }
        beepManager.onPause()
        inactivityTimer.onPause()
        mCameraManager?.closeDriver()
        // If the surface exists the callback stays registered so surfaceDestroyed can still clear
        // the flag.
        if (!isHasSurface) {
            viewBinding.capturePreview.holder.removeCallback(this)
        }


        super.onPause()


    }


    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The flag guards against opening the camera twice when onResume has already done so.
        if (!isHasSurface) {
            isHasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        isHasSurface = false
    }

    override fun handleQRScanDecode(rawResult: Result, bundle: Bundle) {
        handleDecode(rawResult, bundle)
    }

    override fun onReturnScanResult(intent: Intent) {
        requireActivity().run {
            // Hands the result intent to the host activity's caller and closes the host.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getQRScanPreviewSize(): Camera.Size? = mCameraManager?.previewSize

    /**
     * Throws IllegalStateException when called while no handler exists, e.g. after onPause.
     */
    override fun getQRScanHandler(): Handler = checkNotNull(handler)

    override fun getQRScanCropRect(): Rect? = mCropRect


    /**
     * 点击切换手电筒
     *
     * @param v view
     */
    private fun onClickFlashButton(v: View) {
        // The button's selected state mirrors the light state; it still toggles if mCameraManager
        // is null.
        if (v.isSelected) {
            mCameraManager?.offLight()
            v.isSelected = false
        } else {
            mCameraManager?.openLight()
            v.isSelected = true
        }
    }

    /**
     * 处理扫描结果
     *
     * @param rawResult 识别结果
     * @param bundle    图像
     */
    private fun handleDecode(rawResult: Result, bundle: Bundle) {
        // Reports activity to the inactivity timer before giving feedback.
        inactivityTimer.onActivity()
        beepManager.playBeepSoundAndVibrate()

        // The 800 ms delay is posted on the scan handler, so if onPause has nulled it no
        // navigation happens.
        mHandler?.postDelayed({
            handleText(rawResult.text)
        }, 800)

    }

    private fun handleText(text: String) {
        Log.d(TAG, "text - $text")

        /*显示类型区分 */
        val type = if (URLUtil.isValidUrl(text)) "page" else "text"
        // Strings that URLUtil accepts as URLs are sent with type "page"; everything else,
        // including an empty string, with "text".
        val packageName = requireActivity().packageName
        val intent = intentOf("$packageName.WEBVIEW").apply {
            // Restricting the intent to this app's package keeps the action from resolving to
            // another app.
            setPackage(packageName)
            putExtra("value", text)
            putExtra("type", type)
        }
        startActivity(intent)
    }


    /**
     * 初始化相机
     *
     * @param surfaceHolder surface holder
     */
    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        checkNotNull(surfaceHolder) { "No SurfaceHolder provided" }
        // Returning early avoids reopening a driver already opened by an earlier surface or resume
        // path.
        if (mCameraManager!!.isOpen) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?")
            return
        }
        try {
            mCameraManager!!.openDriver(surfaceHolder)

            // Kept only if a handler already exists; after onResume it is always null, so a new
            // one is created per open.
            if (mHandler == null) {
                mHandler = QRScanHandler(this, mCameraManager!!, 768)
            }
            // Runs after openDriver, because initCrop reads the camera resolution it sets.
            initCrop()
        } catch (ioe: IOException) {
            Log.e(TAG, "初始化相机出现IO异常", ioe)
            // Both failure kinds end in the same dialog, which closes the host activity.
            displayFrameworkBugMessageAndExit()
        } catch (e: RuntimeException) {
            Log.e(TAG, "Unexpected error initializing camera", e)
            displayFrameworkBugMessageAndExit()
        }
    }

    /**
     * 框架出现问题的提示信息
     */
    private fun displayFrameworkBugMessageAndExit() {
        showAlertDialog {
            setTitle(getString(R.string.app_name))
            setMessage("无法使用相机，请检查是否允许使用相机权限")
            setPositiveButton(
                "确定"
            ) { _: DialogInterface?, _: Int ->
                requireActivity().finish()
            }
            // Dismissing by back or outside touch also finishes the host, so the screen never
            // stays without a camera.
            setOnCancelListener {
                requireActivity().finish()
            }
        }
    }


    /**
     * 在参数的延迟毫秒之后重新启动预览
     *
     * @param delayMS 延迟的毫秒数
     */
    fun restartPreviewAfterDelay(delayMS: Long) {
        // Does nothing when no handler exists.
        mHandler?.sendEmptyMessageDelayed(R.id.restart_preview, delayMS)
    }

    private fun initCrop() {
        val cameraResolution = mCameraManager!!.cameraResolution
        val cameraHeight: Int = cameraResolution!!.y
        val cameraWidth: Int = cameraResolution.x
        val location = IntArray(2)
        viewBinding.captureCropView.getLocationInWindow(location)
        val actionBarSizeStyleArray =
            requireContext().obtainStyledAttributes(
                intArrayOf(
                    android.R.attr.actionBarSize
                )
            )
        // Falls back to 0 when the theme defines no actionBarSize.
        val actionBarSize = actionBarSizeStyleArray.getDimension(0, 0f)
        actionBarSizeStyleArray.recycle()
        val cropLeft = location[0]
        // Window coordinates include the status bar and action bar, so both are subtracted to get
        // a top offset below them.
        val cropTop: Int = location[1] - getStatusBarHeight() - actionBarSize.toInt()
        val cropWidth: Int = viewBinding.captureCropView.width
        val cropHeight: Int = viewBinding.captureCropView.height

        // 获取布局容器的宽高
        val containerWidth: Int = viewBinding.captureContainer.width
        val containerHeight: Int = viewBinding.captureContainer.height

        // 计算最终的扫描裁剪区域在收取到的相机原始数据中的实际像素位置
        val x = cropLeft * cameraHeight / containerWidth
        val y = cropTop * cameraWidth / containerHeight
        val width = cropWidth * cameraHeight / containerWidth
        val height = cropHeight * cameraWidth / containerHeight
        // Rect takes right and bottom edges, so the example yields Rect(180, 300, 900, 1020).
        mCropRect = Rect(x, y, width + x, height + y)
    }

    private fun getStatusBarHeight() = UIHelper.getStatusBarHeight(requireContext())

    companion object {
        private const val TAG = "QRCodeScanFragment"
    }

}

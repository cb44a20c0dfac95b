/*
 * Hosts a square avatar-cropping screen: the launching intent's data URI goes to an embedded UCrop
 * fragment, which writes a JPEG into the cache directory. Tapping the completion button makes the
 * fragment crop and report back through onCropFinish. A successful crop opens a preview dialog,
 * and an error shows a message; both remove the crop fragment. The dialog's listener either
 * reopens cropping on the returned URI or hands it to the caller as an activity result, which
 * getResult reads back. uCropFragment is the shared handle linking the button, the callbacks and
 * the removal.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityAvatarCropBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.AvatarCropResultDialogFragment
import com.jalvotro.mtwa.ui.dialog.listeners.OnAvatarCropResultDialogListener
import com.jalvotro.mtwa.ui.ext.showText
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch

/**
 * 头像裁剪页面
 */
@AndroidEntryPoint(BaseActivity::class)
class AvatarCropActivity : Hilt_AvatarCropActivity(), UCropFragmentCallback, OnAvatarCropResultDialogListener {

    private lateinit var viewBinding: ActivityAvatarCropBinding
    /**
     * Assigned only after the intent's data passes the null check, so it stays uninitialized when
     * no URI was supplied.
     */
    private lateinit var mUri: Uri
    /**
     * Null until openCropFragment runs or restoration finds a fragment; while it is null, button
     * clicks and removal do nothing.
     */
    private var uCropFragment: UCropFragment? = null

    /**
     * Every finish plays the closing animation, including the one after onClickResultOk.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.qrcode_activity_close_enter, R.anim.qrcode_activity_close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAvatarCropBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()
        val inputUri = intent.getData()
        if (inputUri == null) {
            this.showText("图片不存在")
            return
        }
        mUri = inputUri
        Log.d(TAG, "crop uri=${inputUri}")
        viewBinding.contentView.buttonCompleted.setOnClickListener { onClickCropButton() }
        // Adding the fragment only on a fresh start avoids stacking a second crop fragment over
        // the one restored after recreation.
        if (savedInstanceState == null) {
            openCropFragment(mUri)
        } else {
            // After recreation the fragment manager has already restored the crop fragment, if one was shown.
            this.uCropFragment = supportFragmentManager.findFragmentByTag(UCropFragment.TAG) as? UCropFragment
        }
    }

    private fun openCropFragment(uri: Uri) {
        // The timestamp gives each crop attempt its own cache file, so a retry after cancel does
        // not overwrite the image the dialog previewed.
        val destinationUri = Uri.fromFile(File(cacheDir, System.currentTimeMillis().toString() + ".jpeg"))
        val uCropOptions = UCrop.Options()
        uCropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        uCropOptions.setCompressionQuality(100)
        uCropOptions.setHideBottomControls(true)
        uCropOptions.setFreeStyleCropEnabled(false)
        uCropOptions.setShowCropGrid(false)
        uCropOptions.setShowCropFrame(false)
        val uCrop: UCrop = UCrop.of(uri, destinationUri)
        // Together with free-style cropping disabled, the fixed 1:1 ratio keeps every result
        // square.
        uCrop.withAspectRatio(1f, 1f)
        uCrop.withOptions(uCropOptions)
        // The fragment is built from the same extras UCrop would put into its own activity intent,
        // so the options above carry over.
        val crop = uCrop.getFragment(uCrop.getIntent(this).getExtras())
        supportFragmentManager.beginTransaction()
                .add(R.id.crop_container, crop, UCropFragment.TAG)
                .commitAllowingStateLoss()
        this.uCropFragment = crop
    }

    /**
     * 点击裁剪按钮
     *
     */
    private fun onClickCropButton() {
        this.uCropFragment?.cropAndSaveImage()
    }

    override fun loadingProgress(showLoader: Boolean) {
        Log.d(TAG, "loading progress: $showLoader")
    }

    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        // Result codes other than these two are ignored.
        when (result!!.mResultCode) {
            RESULT_OK -> handleCropResult(result.mResultData)
            UCrop.RESULT_ERROR -> handleCropError(result.mResultData)
        }
    }

    private fun handleCropResult(result: Intent) {
        val uri = UCrop.getOutput(result)
        if (uri == null) {
            this.showText("无法获取剪切结果")
            return
        }
        Log.d(TAG, "result uri=${uri}")
        lifecycleScope.launch {
            // The dialog is shown before the crop fragment is removed, so the screen keeps content
            // behind it.
            AvatarCropResultDialogFragment.newInstance(uri).show(supportFragmentManager, "dialog_avatar_crop_result")
            removeFragmentFromScreen()
        }
    }

    /**
     * 错误裁剪流程
     *
     * @param result 带有裁剪结果的 intent
     */
    private fun handleCropError(result: Intent) {
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            Log.e(TAG, "handleCropError: $cropError")
            this.showText(cropError.message)
        } else {
            this.showText("未知异常")
        }
        // The fragment is removed on either error branch, leaving only the message.
        removeFragmentFromScreen()
    }

    internal fun removeFragmentFromScreen() {
        uCropFragment?.let { fragment ->
            supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
        }
    }

    override fun onClickResultCancel(imgUri: Uri) {
        // Reopening on the cropped image's URI means the next crop starts from the previous output
        // rather than the original picture.
        openCropFragment(imgUri)
    }

    override fun onClickResultOk(imgUri: Uri) {
        val intent: Intent = intentOf().apply {
            putExtra(CROP_RESULT_PARAM, imgUri)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        private const val TAG = "ImageCropActivity"
        private const val CROP_RESULT_PARAM = "CROP_RESULT_PARAM"

        /**
         * 发动器
         *
         * @param activity Activity对象
         * @param uri 图片uri，用于裁剪
         */
        fun openWithUri(activity: Activity, uri: Uri, resultLauncher: ActivityResultLauncher<Intent>) = activity.run {
            val options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.image_selection_open_enter, R.anim.image_selection_open_exit)
            resultLauncher.launch(intentOf<AvatarCropActivity>(uri), options)
        }

        /**
         * Returns null when the intent lacks the extra, for example when it did not come from
         * onClickResultOk.
         */
        fun getResult(data: Intent) = data.getParcelableExtra<Uri>(CROP_RESULT_PARAM)
    }

}

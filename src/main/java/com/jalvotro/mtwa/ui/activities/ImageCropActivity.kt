/*
 * Runs a pick-crop-save flow. A picker button launches PhotoPickerActivity for a result, and the
 * first returned image opens a square UCrop fragment. The crop button asks that fragment to crop.
 * UCrop then calls onCropFinish, which passes the output to NineCropUtils off the main thread and
 * shows the resulting URIs in ImageCropResultDialogFragment. That dialog calls back here, either
 * to reopen the cropper or to move the files into the picture gallery. The uCropFragment field is
 * set while a cropper is on screen and cleared once it is removed.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityImageCropBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ImageCropResultDialogFragment
import com.jalvotro.mtwa.ui.dialog.listeners.OnImageCropResultDialogListener
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.vo.PhotoPickerImage
import com.jalvotro.mtwa.utils.LocalFileUtils
import com.jalvotro.mtwa.utils.NineCropUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseActivity::class)
class ImageCropActivity : Hilt_ImageCropActivity(), UCropFragmentCallback, OnImageCropResultDialogListener {

    companion object {
        private const val TAG = "ImageCropActivity"

        /**
         * requireActivity throws if the fragment is not attached to an activity.
         */
        fun open(fragment: Fragment) {
            open(fragment.requireActivity())
        }

        fun open(activity: Activity) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                activity,R.anim.image_selection_open_enter, R.anim.image_selection_open_exit)
            activity.startActivity(
                activity.intentOf(ImageCropActivity::class),
                options.toBundle())
        }
    }

    private lateinit var viewBinding: ActivityImageCropBinding

    /**
     * The launcher is registered during construction, which the Activity Result API requires to
     * happen before the activity is started.
     */
    private val pickPhotoResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        onPickPhotoCallback(it.resultCode, it.data)
    }

    /**
     * The transition is overridden after super.finish so that it replaces the default close
     * animation for this exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.qrcode_activity_close_enter, R.anim.qrcode_activity_close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityImageCropBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()

        viewBinding.contentView.apply {
            ivCropLogo.setOnClickListener {
                onClickPhotoPickerButton()
            }
            buttonPhotoPicker.setOnClickListener {
                onClickPhotoPickerButton()
            }
            buttonCrop.setOnClickListener {
                onClickCropButton()
            }
        }
    }

    private fun onClickPhotoPickerButton() {
        PhotoPickerActivity.open(this, pickPhotoResultLauncher, false, 1)
    }

    private fun onPickPhotoCallback(resultCode: Int, data: Intent?) {
        // A cancelled picker or an empty result ends the flow quietly with only a log entry.
        if (RESULT_OK != resultCode || null == data) {
            Log.d(TAG, "Activity.RESULT_OK != resultCode || null == data")
            return
        }
        val photoList: List<PhotoPickerImage> = PhotoPickerActivity.getResult(data)
        // Because ifEmpty is inline, this return exits onPickPhotoCallback itself, not just the
        // lambda.
        photoList.ifEmpty {
            Log.d(TAG, "图片选择器未返回图片")
            return
        }
        // Only the first picked image is used, and a null URI stops without opening the cropper.
        val imgUri: Uri = photoList[0].uri ?: return
        openCropFragment(imgUri)
    }

    private fun openCropFragment(imgUri: Uri) {
        // Every crop writes to the same cache file, so each new crop overwrites the previous
        // output.
        val uCrop: UCrop = UCrop.of(imgUri, Uri.fromFile(File(cacheDir, "SampleCropImage")))
        // A fixed 1:1 ratio, with free-style cropping turned off below, keeps the frame square.
        uCrop.withAspectRatio(1f, 1f)
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(100)
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(false)
        options.setCropFrameStrokeWidth(10)
        options.setCropGridStrokeWidth(10)
        uCrop.withOptions(options)
        val intent = uCrop.getIntent(this)
        // The fragment is built from the intent's extras, so the source, destination and options
        // set above reach it.
        val fragment = uCrop.getFragment(intent.extras)

        // commitAllowingStateLoss lets the add go through even if the activity has already saved
        // its state.
        supportFragmentManager.beginTransaction()
            .add(R.id.crop_container, fragment, UCropFragment.TAG)
            .commitAllowingStateLoss()
        // This reference is what the crop button and removeFragmentFromScreen act on.
        uCropFragment = fragment
    }

    private fun onClickCropButton() {
        // This does nothing when no cropper is showing, and the outcome arrives later through
        // onCropFinish.
        uCropFragment?.cropAndSaveImage()
    }

    private var uCropFragment: UCropFragment? = null

    override fun loadingProgress(showLoader: Boolean) {
        Log.d(TAG, "loading progress: $showLoader")
    }

    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        // Result codes other than success and UCrop.RESULT_ERROR are ignored.
        when (result!!.mResultCode) {
            RESULT_OK -> handleCropResult(result.mResultData)

            UCrop.RESULT_ERROR -> handleCropError(result.mResultData)
        }
    }

    private fun handleCropResult(result: Intent) {
        val resultUri = UCrop.getOutput(result) ?: run {
            showText(this, "无法获取剪切结果")
            return
        }
        Log.d(TAG, "result uri=$resultUri")
        // launchWhenResumed suspends this block while the activity is not resumed, so the dialog
        // is only shown in the foreground. The slicing work itself runs on the IO dispatcher.
        lifecycleScope.launchWhenResumed {
            val uriList = withContext(Dispatchers.IO) {
                NineCropUtils.cropTo9(applicationContext, resultUri)
            }
            ImageCropResultDialogFragment
                .newInstance(resultUri, ArrayList(uriList))
                .show(supportFragmentManager, "dialog_image_crop_result")
            // The cropper is removed once the dialog is up, and it comes back only through
            // onClickResultCancel.
            removeFragmentFromScreen()
        }
    }

    private fun handleCropError(result: Intent) {
        UCrop.getError(result)?.let {
            Log.e(TAG, "handleCropError: $it")
            showText(this, it.message)
        } ?: showText(this, "未知异常")
        removeFragmentFromScreen()
    }

    internal fun removeFragmentFromScreen() {
        uCropFragment?.run {
            supportFragmentManager.beginTransaction()
                .remove(this).commit()
        }
        // Clearing the reference makes the crop button a no-op until openCropFragment runs again.
        uCropFragment = null
    }

    override fun onClickResultCancel(imgUri: Uri) {
        // Cancelling in the result dialog reopens the cropper on the URI the dialog hands back.
        openCropFragment(imgUri)
    }

    override fun onClickResultOk(imgUri: Uri, filePaths: List<Uri>) {
        // Each file is moved to the gallery on IO, in list order. The confirmation is shown back
        // on the main thread after all moves finish.
        lifecycleScope.launch {
            val uriList = withContext(Dispatchers.IO) {
                filePaths.map {
                    LocalFileUtils.moveImageToPictures(applicationContext, it.toFile())
                }
            }
            Log.d(TAG, "uri list size = ${uriList.size}")
            showText(this@ImageCropActivity, "剪切图片已保存到手机相册")
        }
    }

}

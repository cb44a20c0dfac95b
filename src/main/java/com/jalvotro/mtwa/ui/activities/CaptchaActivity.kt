/*
 * Shows a captcha image, lets the user type its text, and returns RESULT_OK to the caller once the
 * check passes. onCreate sets up the input listeners and registers observers on two streams of the
 * shared AppViewModel, then requests the first image. Tapping the image asks for a new one.
 * Submitting sends the trimmed text through checkCaptcha. The checkCaptchaState observer shows a
 * progress dialog while loading and closes the screen only on a true result.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.util.Base64
import android.util.Log
import android.widget.EditText
import androidx.activity.viewModels
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.commons.text.trimToEmpty
import com.jalvotro.mtwa.databinding.ActivityCaptchaBinding
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.AppViewModel
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 输入图片验证码
 */
@AndroidEntryPoint(BaseActivity::class)
class CaptchaActivity : Hilt_CaptchaActivity() {
    companion object {
        private const val TAG = "CaptchaActivity"
    }

    private val appViewModel: AppViewModel by viewModels()
    private lateinit var viewBinding: ActivityCaptchaBinding
    private lateinit var progressDialog: ProgressDialog

    /**
     * The closing animation pair is applied after super.finish, so every exit that calls finish
     * uses it, including onCaptchaVerifyCompleted.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.image_selection_close_enter, R.anim.image_selection_close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityCaptchaBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupBackButton()
        setupTitle()
        // The check observer shows and dismisses this dialog, so it is assigned here in onCreate.
        progressDialog = progressDialog()

        viewBinding.contentView.apply {
            etCaptcha.setOnFocusChangeListener { v, hasFocus ->
                val text = (v as EditText).text.toString()
                // The clear icon shows only when the field both has focus and holds text; an empty
                // field gaining focus keeps it hidden.
                ivClearCaptcha.visible(text.isNotEmpty() && hasFocus)
                itemCaptchaInput.isActivated = hasFocus
            }
            etCaptcha.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    // While typing, the clear icon follows the content alone, whatever the focus.
                    ivClearCaptcha.visible(s.isNotEmpty())
                    onInputTextChanged()
                }
            })

            // Setting null empties the field, which fires afterTextChanged, hiding the icon and
            // disabling submit.
            ivClearCaptcha.setOnClickListener { etCaptcha.text = null }
            // Each tap fetches a fresh captcha, and the new image arrives through the captchaImage
            // observer.
            ivCaptcha.setOnClickListener { appViewModel.getCaptchaImage() }
            buttonSubmit.setOnClickListener { onClickSubmit() }
        }

        setupLoadCaptcha()
        setupCheckCaptcha()
        // The first image is requested only after both observers are registered.
        appViewModel.getCaptchaImage()
    }

    /**
     * 获取图片验证码
     */
    private fun setupLoadCaptcha() {
        appViewModel.captchaImage.observe(this) {
            when(it.status) {
                Status.SUCCESS -> {
                    val base64Image = it.data
                    // Null or blank data counts as a load failure and shows a message instead of
                    // an image.
                    if (!base64Image.isNullOrBlank()) {
                        // 数据形如 "前缀,Base64内容"，取逗号后的部分解码
                        val imgBytes = Base64.decode(base64Image.split(",")[1], Base64.DEFAULT)
                        val captchaImage = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size)
                        viewBinding.contentView.ivCaptcha.setImageBitmap(captchaImage)
                    } else {
                        showText(this, "图片验证码加载失败")
                    }
                }
                Status.LOADING -> Log.d(TAG, "正在加载图片验证码")
                Status.ERROR -> {
                    Log.e(TAG, "加载图片验证码出错")
                    showText(this, it.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * 检测验证码是否正确
     */
    private fun setupCheckCaptcha() {
        appViewModel.checkCaptchaState.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // Any other outcome shows the error and keeps the screen open, so the user can
                    // retry or load a new image.
                    if (it.data.isTrue()) {
                        onCaptchaVerifyCompleted()
                    } else {
                        showText(this, "验证码不正确")
                    }
                }
                // LOADING shows the dialog, and both SUCCESS and ERROR dismiss it.
                Status.LOADING -> progressDialog.show(R.string.progress_message_submitting)
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * 验证码验证结束
     */
    private fun onCaptchaVerifyCompleted() {
        // No data intent is attached; the caller only learns that the captcha passed.
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * 当输入表单内容改变
     */
    fun onInputTextChanged() {
        // The button is enabled only when the text has a non-whitespace character, so "  " leaves
        // it disabled.
        viewBinding.contentView.buttonSubmit.isEnabled = !viewBinding.contentView.etCaptcha.text.isBlank()
    }

    private fun onClickSubmit() {
        val captcha = viewBinding.contentView.etCaptcha.text.toString().trimToEmpty()
        if (captcha.isEmpty()) {
            showText(this, "请填写验证码")
            return
        }
        // The answer comes back through the checkCaptchaState observer, not as a return value.
        appViewModel.checkCaptcha(captcha)
    }
}

/*
 * Lets the user replace their phone number by entering a new number, requesting an SMS code for
 * it, then submitting the number with that code. onCreate wires the input listeners and starts
 * observing two AccountViewModel LiveData streams. Clicks call view model methods, and the results
 * come back through those observers. The observers drive the shared progress dialog, the toasts, a
 * 60-second resend countdown, and the captcha screen on error code 15501. The number checked when
 * the code is requested is kept in mPhoneNumber, and submit sends that number, so a code must be
 * requested first.
 */
package com.jalvotro.mtwa.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.util.Log
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.commons.text.trimToEmpty
import com.jalvotro.mtwa.databinding.ActivityChangePhoneNumberBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.AccountViewModel
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import com.jalvotro.mtwa.utils.PhoneNumberUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Title: ChangePhoneNumberActivity
 * Description: 更换手机号码
 */

@AndroidEntryPoint(BaseActivity::class)
class ChangePhoneNumberActivity : Hilt_ChangePhoneNumberActivity() {
    
    companion object {
        private const val TAG = "ChangePhoneNumberActivity"
        /**
         * Resend lockout of 60000 ms, ticking every 1000 ms, so the button label counts down whole
         * seconds.
         */
        private const val COUNT_DOWN_TIMER_MILLIS_IN_FUTURE: Long = 60000
        private const val COUNT_DOWN_TIMER_INTERVAL: Long = 1000
    }
    
    private lateinit var viewBinding: ActivityChangePhoneNumberBinding
    
    private lateinit var progressDialog: ProgressDialog
    
    private val accountViewModel: AccountViewModel by viewModels()
    
    /**
     * Registered at construction, as the result API requires before the activity starts. An OK
     * result does nothing here, so after the captcha the user has to tap again to repeat the
     * request.
     */
    private val captchaLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) Log.e(TAG, "用户取消Captcha验证")
    }
    
    /**
     * Set only after the number passes validation in onClickGetSmsCode. Editing the field later
     * does not change it, so submit uses the last number a code was requested for.
     */
    private var mPhoneNumber: String? = null
    
    private var countDownTimer: CountDownTimer? = null
    /**
     * Becomes true on the first tick and false on finish, and onDestroy reads it to decide whether
     * to cancel the timer.
     */
    private var isCountingDown = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityChangePhoneNumberBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()
        
        progressDialog = progressDialog()
        
        with(viewBinding.contentView) {
            etMobile.setOnFocusChangeListener { v, hasFocus ->
                val editText = v as EditText
                // The clear icon shows only while the field both has text and has focus.
                ivClearMobile visible (editText.text.toString().isNotEmpty() && hasFocus)
                itemMobile.isActivated = hasFocus
            }
    
            etMobile.addTextChangedListener(object : TextWatcherAdapter() {
    
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    // The watcher shows the icon on any non-empty text, whatever the focus, then
                    // rechecks whether submit is enabled.
                    ivClearMobile visible (s.toString().isNotEmpty())
                    onInputTextChanged()
                }
            })
    
            ivClearMobile.setOnClickListener { etMobile.text = null }
    
            etSmsCode.setOnFocusChangeListener { _, hasFocus -> itemSmsCode.isActivated = hasFocus }
            etSmsCode.addTextChangedListener(object : TextWatcherAdapter() {
    
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    onInputTextChanged()
                }
            })
            
            vGetSms.setOnClickListener { onClickGetSmsCode() }
            
            button.setOnClickListener { onClickSubmit() }
        }
        
        // Both observers are attached here, in onCreate, so the first click already has a listener
        // for its result.
        setupGetChangePhoneNumberSmsCode()
        setupChangePhoneNumber()
    }
    
    /**
     * 初始化获取变更手机号码短信验证码流程
     */
    private fun setupGetChangePhoneNumberSmsCode() {
        accountViewModel.changePhoneNumberSmsCode.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // SUCCESS carries a boolean: false or null counts as a failed send, and the
                    // countdown does not start.
                    if (it.data.isTrue()) {
                        onSendSmsCodeCompleted()
                        showText(this, "短信验证码已发送到你的手机，请注意查收")
                    } else showText(this, "短信验证码发送失败")
                }
                // LOADING and the two other states share one progressDialog, which is why each
                // terminal state dismisses it.
                Status.LOADING -> progressDialog.show(R.string.progress_message_send_sms)
                Status.ERROR -> {
                    progressDialog.dismiss()
                    // 15501: 需要进行Captcha人机验证
                    if (it.errorCode == 15501) {
                        openCaptcha()
                    } else showText(this, it.errorMsg)
                }
            }
        }
    }
    
    /**
     * 初始化变更手机号码流程
     */
    private fun setupChangePhoneNumber() {
        // Mirrors the SMS observer, but a true result closes the activity.
        accountViewModel.changePhoneNumber.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    if (it.data.isTrue()) {
                        showText(this, "手机号变更成功")
                        finish()
                    } else showText("手机号变更失败", it.errorMsg)
                }
                Status.LOADING -> progressDialog.show(R.string.progress_message_submitting)
                Status.ERROR -> {
                    progressDialog.dismiss()
                    // Same captcha trigger as in the SMS flow. Any other error code shows the
                    // server message.
                    if (it.errorCode == 15501) {
                        openCaptcha()
                    } else showText(this, it.errorMsg)
                }
            }
        }
    }
    
    override fun onDestroy() {
        countDownTimer?.let {
            // A timer that has already finished is nulled in onFinish, so this cancels only a live
            // countdown and keeps its callbacks from touching views after destroy.
            if (isCountingDown) {
                it.cancel()
                isCountingDown = false
            }
        }
        super.onDestroy()
    }
    
    /**
     * 输入内容改变时调用
     */
    private fun onInputTextChanged() {
        with(viewBinding.contentView) {
            val mobile = etMobile.text.toString()
            val smsCode = etSmsCode.text.toString()
            // This is only an enable gate on blank input. Format and length checks happen in
            // onClickSubmit.
            button.isEnabled = mobile.isNotBlank() && smsCode.isNotBlank()
        }
    }
    
    /**
     * 获取短信验证码
     */
    private fun onClickGetSmsCode() {
        // Trimmed before validation, so a number with surrounding spaces still passes and is
        // stored trimmed.
        val mobile = viewBinding.contentView.etMobile.text.toString().trimToEmpty()
        if (mobile.isBlank() || !PhoneNumberUtils.isPhoneNum(mobile)) {
            showText(this, "请输入正确的手机号码")
            return
        }
        // Stored before the dialog, so it is kept even if the user taps cancel.
        mPhoneNumber = mobile
        showAlertDialog {
            it.setTitle("确认手机号码")
                .setMessage("我们将发送验证码短信到这个手机号码:\n${mobile}")
                .setPositiveButton("确定") { _, _ ->
                    accountViewModel.getChangePhoneNumberSmsCode(mobile)
                }
                .setNegativeButton("取消") { _, _ -> }
        }
    }
    
    /**
     * 发送短信验证码完成时调用
     */
    private fun onSendSmsCodeCompleted() {
        val vGetSms = viewBinding.contentView.vGetSms
        // Clickability is restored only in onFinish, which blocks repeat requests for the full 60
        // s.
        vGetSms.isClickable = false
        countDownTimer = object : CountDownTimer(COUNT_DOWN_TIMER_MILLIS_IN_FUTURE,
                COUNT_DOWN_TIMER_INTERVAL) {
            
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                isCountingDown = true
                // Integer division truncates. For example, 45800 ms remaining shows 45.
                vGetSms.text = getString(R.string.register_waiting_seconds,
                        (millisUntilFinished / 1000).toInt())
            }
            
            override fun onFinish() {
                isCountingDown = false
                vGetSms.text = "获取短信验证码"
                vGetSms.isClickable = true
                // Cleared so that onDestroy skips a timer that has already finished.
                countDownTimer = null
            }
            
        }.apply {
            start()
        }
    }
    
    /**
     * 点击提交时调用
     */
    private fun onClickSubmit() {
        val smsCode = viewBinding.contentView.etSmsCode.text.toString().trimToEmpty()
        // Rejects empty codes and codes over 10 characters. A 6-digit code passes.
        if (smsCode.isBlank() || smsCode.length > 10) {
            showText(this, "请填写正确的短信验证码")
            return
        }
        // Without a prior valid code request, submission stops here.
        val phoneNumber = mPhoneNumber ?: run {
            showText(this, "请先获取短信验证码")
            return
        }
        accountViewModel.submitChangePhoneNumber(phoneNumber, smsCode)
    }
    
    /**
     * 打开Captcha人机验证页面
     */
    private fun openCaptcha() {
        val options = ActivityOptionsCompat.makeCustomAnimation(this,
                R.anim.image_selection_open_enter, R.anim.image_selection_open_exit)
        // Launched through captchaLauncher, with the custom enter and exit animations as the
        // transition.
        captchaLauncher.launch(intentOf(this, CaptchaActivity::class), options)
    }
}

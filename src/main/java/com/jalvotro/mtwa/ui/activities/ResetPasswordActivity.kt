/*
 * Drives a three-field password reset form made of a mobile number, an SMS code and a new
 * password, backed by RegisterViewModel. Text watchers keep the submit button and clear icons in
 * step with the fields. Requesting a code goes through a confirmation dialog, then the view model,
 * and a successful send starts a 60-second cooldown on the request control. Submitting validates
 * locally before calling the view model. Both observers show a progress dialog while loading, and
 * error code 15501 from either request opens CaptchaActivity instead of showing a message.
 */
package com.jalvotro.mtwa.ui.activities

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.commons.text.trimToEmpty
import com.jalvotro.mtwa.databinding.ActivityResetPasswordBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.RegisterViewModel
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import com.jalvotro.mtwa.utils.PhoneNumberUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * 重置密码
 */
@AndroidEntryPoint(BaseActivity::class)
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {
  private lateinit var mViewBinding: ActivityResetPasswordBinding
  private val mRegisterViewModel: RegisterViewModel by viewModels()
  /**
   * Registered as a field initializer, so it exists before the activity starts, as the result API
   * needs. Only a non-OK result is handled, by logging it, and neither request is sent again from
   * here.
   */
  private val mCaptchaLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode != RESULT_OK) {
      // 用户取消操作
      Log.e(TAG, "用户取消captcha验证")
    }
  }

  /**
   * Becomes true only on the first onTick, not when the timer is created, and onDestroy relies on
   * it to decide whether to cancel.
   */
  private var mIsCountingDown = false
  private var mMobile: String? = null
  private var mSmsCode: String? = null
  private var mPassword: String? = null
  /**
   * Non-null from onSendSmsCodeCompleted until onFinish clears it.
   */
  private var mCountDownTimer: CountDownTimer? = null
  private lateinit var progressDialog: ProgressDialog

  companion object {
    private const val TAG = "ResetPasswordActivity"
    /**
     * Cooldown length in milliseconds, with one tick per COUNT_DOWN_TIMER_INTERVAL, so the label
     * counts down about 60 steps.
     */
    private const val COUNT_DOWN_TIMER_MILLIS_IN_FUTURE: Long = 60000
    private const val COUNT_DOWN_TIMER_INTERVAL: Long = 1000
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mViewBinding = ActivityResetPasswordBinding.inflate(layoutInflater)
    setContentView(mViewBinding.root)
    setupBackButton()
    setupTitle()
    // Must be assigned before the observers below can receive LOADING, because they call show on
    // it.
    progressDialog = progressDialog()

    mViewBinding.contentView.run {
      // On focus change the clear icon appears only when the field is focused and non-empty, while
      // the text watcher below shows it whenever there is text, whatever the focus.
      etMobile.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        val v = view as EditText
        ivClearMobile.visible(v.text.toString().isNotEmpty() && hasFocus)
        itemMobile.isActivated = hasFocus
      }
      // Each of the three watchers calls onInputTextChanged, so the button state follows every
      // edit of any field.
      etMobile.addTextChangedListener(object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
          super.afterTextChanged(s)
          ivClearMobile.visible(s.toString().isNotEmpty())
          onInputTextChanged()
        }
      })
      ivClearMobile.setOnClickListener {
        etMobile.setText(null)
      }
      etSmsCode.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        itemSmsCode.isActivated = hasFocus
      }
      etSmsCode.addTextChangedListener(object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
          super.afterTextChanged(s)
          onInputTextChanged()
        }
      })
      vGetSms.setOnClickListener {
        onClickGetSmsCode()
      }
      etPassword.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        val v = view as EditText
        ivClearPassword.visible(v.text.toString().isNotEmpty() && hasFocus)
        itemPassword.isActivated = hasFocus
      }
      etPassword.addTextChangedListener(object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
          super.afterTextChanged(s)
          ivClearPassword.visible(s.toString().isNotEmpty())
          onInputTextChanged()
        }
      })
      ivClearPassword.setOnClickListener {
        etPassword.setText(null)
      }
      button.setOnClickListener {
        onClickSubmit()
      }
    }

    // Observers are attached after the views are wired, and their Status callbacks assume
    // mViewBinding is already inflated.
    setupGetResetPasswordSmsCode()
    setupResetPassword()
  }

  override fun onDestroy() {
    // A timer that was created but has not ticked yet has mIsCountingDown false, so it is not
    // cancelled here.
    if (mCountDownTimer != null && mIsCountingDown) {
      mCountDownTimer?.cancel()
      mIsCountingDown = false
    }
    super.onDestroy()
  }

  private fun onInputTextChanged() {
    mViewBinding.contentView.run {
      // Enabled only when all three fields hold non-whitespace text, for example mobile "138",
      // code "1" and password " x" enable it, and the stricter checks run in onClickSubmit.
      button.isEnabled = (
          !etMobile.text.isNullOrBlank()
              && !etPassword.text.isNullOrBlank()
              && !etSmsCode.text.isNullOrBlank())
    }
  }

  private fun onClickGetSmsCode() {
    mViewBinding.contentView.run {
      val mobileNum = etMobile.text.toString().trimToEmpty()
      if (mobileNum.isEmpty()) {
        showText(this@ResetPasswordActivity, "请填写手机号")
      } else {
        // Format is checked here with PhoneNumberUtils, unlike onClickSubmit, which only checks
        // that the length is 11.
        if (!PhoneNumberUtils.isPhoneNum(mobileNum)) {
          showText(this@ResetPasswordActivity, "请输入正确的手机号码")
        } else {
          showAlertDialog {
            setTitle("确认手机号码")
              .setMessage(String.format(Locale.CHINA,
                "我们将发送验证码短信到这个手机号码:\n%s", mobileNum))
              .setPositiveButton("确定") { _, _ ->
                reqSms()
              }.setNegativeButton("取消") { _, _ -> }
          }
        }
      }
    }
  }

  private fun reqSms() {
    mViewBinding.contentView.run {
      // Reads the field again, since its text may have changed while the confirmation dialog was
      // open.
      val mobile = etMobile.text.toString().trimToEmpty()
      if (mobile.isEmpty()) {
        showText(this@ResetPasswordActivity, "请填写手机号")
      } else {
        mRegisterViewModel.getResetPasswordSmsCode(mobile)
      }
    }
  }

  /**
   * 设置重置密码请求监听
   */
  private fun setupResetPassword() {
    mRegisterViewModel.run {
      // LOADING shows the progress dialog, and both SUCCESS and ERROR dismiss it before acting on
      // the result.
      submitResetPassword.observe(this@ResetPasswordActivity) {
        when (it.status) {
          Status.LOADING -> {
            progressDialog.show(R.string.progress_message_submitting)
          }
          Status.SUCCESS -> {
            progressDialog.dismiss()
            // A SUCCESS status is still treated as failure unless its data is true.
            if (it.data.isTrue()) {
              onResetPasswordCompleted()
            } else {
              showText(this@ResetPasswordActivity, "重置密码失败")
            }
          }
          Status.ERROR -> {
            progressDialog.dismiss()
            // This code does not show errorMsg and opens the captcha screen, and the captcha
            // result does not resubmit the reset.
            if (15501 == it.errorCode) {
              openCaptcha()
            } else {
              showText(this@ResetPasswordActivity, it.errorMsg)
            }
          }
        }
      }
    }
  }

  /**
   * 设置发送重置密码验证码短信的监听
   */
  private fun setupGetResetPasswordSmsCode() {
    mRegisterViewModel.run {
      resetPasswordSmsCode.observe(this@ResetPasswordActivity) {
        when (it.status) {
          Status.LOADING -> {
            progressDialog.show(R.string.progress_message_send_sms)
          }
          Status.SUCCESS -> {
            progressDialog.dismiss()
            // Only a confirmed send starts the cooldown, so a failed send leaves the control
            // clickable.
            if (it.data.isTrue()) {
              onSendSmsCodeCompleted()
              showText(this@ResetPasswordActivity, "短信验证码已发送到你的手机，请注意查收")
            } else {
              showText(this@ResetPasswordActivity, "短信验证码发送失败")
            }
          }
          Status.ERROR -> {
            progressDialog.dismiss()
            if (15501 == it.errorCode) {
              openCaptcha()
            } else {
              showText(this@ResetPasswordActivity, it.errorMsg)
            }
          }
        }
      }
    }
  }

  /**
   * 获取短信验证码请求完成后调用
   */
  private fun onSendSmsCodeCompleted() {
    mViewBinding.contentView.run {
      // 禁用获取短信验证码点击
      vGetSms.isClickable = false
      // Each tick shows whole seconds by integer division, for example 59,870 ms left gives 59870
      // / 1000 = 59.
      mCountDownTimer = object : CountDownTimer(
        COUNT_DOWN_TIMER_MILLIS_IN_FUTURE,
        COUNT_DOWN_TIMER_INTERVAL) {
        override fun onTick(millis: Long) {
          mIsCountingDown = true
          vGetSms.text = String.format(
            Locale.CHINA, "%d秒种后再试", millis / COUNT_DOWN_TIMER_INTERVAL)
        }

        override fun onFinish() {
          mIsCountingDown = false
          vGetSms.text = "获取短信验证码"
          vGetSms.isClickable = true
          // Clearing the reference lets the next successful send create a fresh timer, and it also
          // stops onDestroy from cancelling a finished timer.
          mCountDownTimer = null
        }
      }
      mCountDownTimer?.start()
    }
  }

  /**
   * 重置密码操作完成
   */
  private fun onResetPasswordCompleted() {
    showText(this, "密码重置成功")
    // Closes the screen right after the toast, with no result sent back to the caller.
    finish()
  }

  private fun onClickSubmit() {
    mViewBinding.contentView.run {
      mMobile = etMobile.text.toString().trimToEmpty()
      if (mMobile.isNullOrBlank()) {
        showText(this@ResetPasswordActivity, "请填写手机号")
      } else if (11 != mMobile!!.length) {
        showText(this@ResetPasswordActivity, "请填写正确的手机号")
      } else {
        mSmsCode = etSmsCode.text.toString()
        // The SMS code is not trimmed, so it must hold non-whitespace text and be at most 10
        // characters long, spaces included.
        if (mSmsCode.isNullOrBlank() || 10 < mSmsCode!!.length) {
          showText(this@ResetPasswordActivity, "请填写正确的短信验证码")
        } else {
          mPassword = etPassword.text.toString()
          // isNullOrEmpty lets a whitespace-only password through, while more than 16 characters,
          // for example 17, is rejected.
          if (mPassword.isNullOrEmpty()) {
            showText(this@ResetPasswordActivity, "请填写密码")
          } else if (16 < mPassword!!.length) {
            showText(this@ResetPasswordActivity, "密码长度不能超过16位")
          } else {
            mRegisterViewModel.submitResetPassword(
              phoneNumber = mMobile!!,
              password = mPassword!!,
              smsCode = mSmsCode!!)
          }
        }
      }
    }
  }

  /**
   * 调起验证码
   */
  private fun openCaptcha() {
    // Runs through mCaptchaLauncher with custom enter and exit animations, so the result arrives
    // in the callback defined on that field.
    mCaptchaLauncher.launch(
      intentOf(this, CaptchaActivity::class),
      ActivityOptionsCompat.makeCustomAnimation(this,
        R.anim.image_selection_open_enter, R.anim.image_selection_open_exit))
  }
}

/*
 * Collects a nickname, mobile number, SMS code and password for registration and hands them to the
 * hosting RegisterCallback. The mobile field drives an SMS request through
 * RegisterViewModel.getSmsCode, whose smsCode result is observed to show progress and messages and
 * to start a 60-second resend countdown. Submission checks each field in order, stops at the first
 * failure with a short message, and otherwise passes all four values to the callback. The view
 * binding, the countdown timer and its isCountingDown flag form the state that the view and
 * fragment lifecycle methods create and release.
 */
package com.jalvotro.mtwa.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.jalvotro.mtwa.ui.base.BaseFragment
import androidx.fragment.app.viewModels
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.commons.text.trimToEmpty
import com.jalvotro.mtwa.commons.text.trimToNull
import com.jalvotro.mtwa.databinding.FragmentRegisterPhoneNumberBinding
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.repository.vo.UiState
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.viewcallback.RegisterCallback
import com.jalvotro.mtwa.ui.viewmodel.RegisterViewModel
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import com.jalvotro.mtwa.utils.PhoneNumberUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * The hosting context must implement [RegisterCallback] interface.
 */
@AndroidEntryPoint(BaseFragment::class)
class RegisterPhoneNumberFragment : Hilt_RegisterPhoneNumberFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the viewBinding getter throws outside
     * that window.
     */
    private var _viewBinding: FragmentRegisterPhoneNumberBinding? = null
    private val viewBinding get() = _viewBinding!!

    private val registerViewModel: RegisterViewModel by viewModels()
    private lateinit var progressDialog: ProgressDialog

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set true on each tick and false when the countdown finishes or is cancelled; onDestroy reads
     * it to decide whether to cancel.
     */
    private var isCountingDown = false
    /**
     * Set in onAttach from the hosting context and cleared in onDetach; submission goes through
     * it.
     */
    private var mListener: RegisterCallback? = null
    private var mMobile: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentRegisterPhoneNumberBinding
            .inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, no longer holds the
        // destroyed view hierarchy. A running countdown is stopped first, since its callbacks
        // write to the view.
        countDownTimer?.cancel()
        countDownTimer = null
        isCountingDown = false
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created per view, so each new view gets its own dialog for the SMS request progress.
        progressDialog = progressDialog()

        viewBinding.etNickname.apply {
            // The focus listener also sets itemNickname.isActivated, which the text watcher below
            // reads as the focus state.
            setOnFocusChangeListener { v, hasFocus ->
                val str = (v as EditText).text.toString()
                viewBinding.ivClearNickname.visibility =
                    if (str.isNotEmpty() && hasFocus) View.VISIBLE else View.INVISIBLE
                viewBinding.itemNickname.isActivated = hasFocus
            }
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    val str = s.toString()
                    // Unlike the mobile and password fields, the nickname clear icon needs both
                    // focus (via isActivated) and non-empty text.
                    viewBinding.ivClearNickname.visibility =
                        if (viewBinding.itemNickname.isActivated && str.isNotEmpty()) View.VISIBLE
                        else View.INVISIBLE
                }
            })
        }

        viewBinding.ivClearNickname.setOnClickListener {
            // Emptying the field fires the text watcher, which then hides the clear icon.
            viewBinding.etNickname.setText(null)
        }

        viewBinding.etMobile.apply {
            setOnFocusChangeListener { v, hasFocus ->
                val str = (v as EditText).text.toString()
                viewBinding.ivClearMobile.visibility =
                    if (str.isNotEmpty() && hasFocus) View.VISIBLE else View.INVISIBLE
                viewBinding.itemMobile.isActivated = hasFocus
            }
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    val str = s.toString()
                    // Shows the icon for any non-empty text, whether or not the field has focus.
                    viewBinding.ivClearMobile.visibility =
                        if (str.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                }
            })
        }

        viewBinding.ivClearMobile.setOnClickListener {
            viewBinding.etMobile.setText(null)
        }

        viewBinding.etSmsCode.setOnFocusChangeListener { _, hasFocus ->
            viewBinding.itemSmsCode.isActivated = hasFocus
        }

        viewBinding.vGetSms.setOnClickListener { onClickGetSmsCode() }

        viewBinding.etPassword.apply {
            setOnFocusChangeListener { v, hasFocus ->
                val str = (v as EditText).text.toString()
                viewBinding.ivClearPassword.visibility =
                    if (str.isNotEmpty() && hasFocus) View.VISIBLE else View.INVISIBLE
                viewBinding.itemPassword.isActivated = hasFocus
            }
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    val str = s.toString()
                    viewBinding.ivClearPassword.visibility =
                        if (str.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                }
            })
        }

        viewBinding.ivClearPassword.setOnClickListener {
            viewBinding.etPassword.setText(null)
        }

        viewBinding.button.setOnClickListener { onClickSubmit() }

        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed and the
        // binding is null.
        registerViewModel.smsCode.observe(viewLifecycleOwner) {
            onGetSmsCodeResourceChanged(it)
        }
    }

    override fun onDestroy() {
        // Cancels only when a tick has marked the timer running.
        countDownTimer?.apply {
            if (isCountingDown) {
                cancel()
                isCountingDown = false
            }
        }
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so every later use of mListener can assume the host implements the
        // callback.
        if (context !is RegisterCallback) {
            throw RuntimeException("$context must implement RegistrationCallback")
        }
        mListener = context
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Checks for an empty value, then the PhoneNumberUtils.isPhoneNum result, and only then asks
     * the user to confirm the number before any request is sent.
     */
    private fun onClickGetSmsCode() {
        val mobile = viewBinding.etMobile.text.toString().trimToEmpty()
        if (mobile.isEmpty()) {
            showText("请填写手机号")
            return
        }

        if (!PhoneNumberUtils.isPhoneNum(mobile)) {
            showText("请输入正确的手机号码")
            return
        }

        showAlertDialog {
            it.setTitle("确认手机号码")
                .setMessage(String.format(Locale.CHINA, "我们将发送验证码短信到这个手机号码:\n%s", mobile))
                .setPositiveButton("确定") { _, _ ->
                    reqSms()
                }
                .setNegativeButton("取消") { _, _ -> }
        }
    }

    /**
     * Reads the mobile field again when the user confirms, rather than reusing the value shown in
     * the dialog, and sends the trimToNull result only when it is non-blank.
     */
    internal fun reqSms() {
        val phoneNumber = viewBinding.etMobile.text.toString().trimToNull()
        if (!phoneNumber.isNullOrBlank()) {
            Log.d(TAG, "phoneNumber=$phoneNumber")
            registerViewModel.getSmsCode(phoneNumber)
        }
    }

    /**
     * Checks run nickname, mobile, SMS code, password, and the first failure shows a message and
     * returns, so later fields are not checked.
     */
    private fun onClickSubmit() {
        val nickname = viewBinding.etNickname.text.toString().trimToEmpty()
        if (nickname.isEmpty()) {
            showText("请填写昵称")
            return
        }

        val phoneNumber = viewBinding.etMobile.text.toString().trimToNull()
        if (!phoneNumber.isNullOrBlank()) {
            // Only the length is checked here, not isPhoneNum: a 10-character value such as
            // 1380013800 is rejected, while any 11-character value passes.
            if (COUNTRY_PHONE_NUMBER_LENGTH != phoneNumber.length) {
                showText("请填写正确的手机号")
                return
            }
        } else {
            showText("请填写手机号")
            return
        }

        val smsCode = viewBinding.etSmsCode.text.toString()
        // Rejects only blank codes or codes longer than 10 characters; a 6-digit code passes.
        if (smsCode.isBlank() || SMS_CODE_LENGTH < smsCode.length) {
            showText("请填写正确的短信验证码")
            return
        }

        val password = viewBinding.etPassword.text.toString()
        if (password.isBlank()) {
            showText("请填写密码")
            return
        }

        // A 16-character password is accepted; 17 characters is rejected.
        if (PASSWORD_LENGTH < password.length) {
            showText("密码长度不能超过16位")
            return
        }

        mMobile = phoneNumber
        // If the fragment has been detached, mListener is null and the safe call does nothing.
        mListener?.onPhoneNumberCompleted(nickname, phoneNumber, password, smsCode)
    }

    /**
     * Maps the SMS request state onto the progress dialog and messages; any other status is
     * ignored.
     */
    private fun onGetSmsCodeResourceChanged(resource: UiState<Boolean>) {
        when (resource.status) {
            Status.LOADING -> {
                progressDialog.show(R.string.progress_message_send_sms)
            }
            Status.SUCCESS -> {
                progressDialog.dismiss()

                // Only a data value of true starts the countdown; false or null is reported as a
                // failed send.
                if (resource.data == true) {
                    onSendSmsCodeCompleted()
                    showText("短信验证码已发送到你的手机，请注意查收")
                } else {
                    showText("短信验证码发送失败")
                }
            }
            Status.ERROR -> {
                progressDialog.dismiss()
                showText("发送验证码失败: ${resource.errorMsg}")
            }
            else -> {}
        }
    }

    private fun onSendSmsCodeCompleted() {
        // Stays unclickable until onFinish, so no second request can start during the countdown.
        viewBinding.vGetSms.isClickable = false
        countDownTimer = object : CountDownTimer(
            COUNT_DOWN_TIMER_MILLIS_IN_FUTURE,
            COUNT_DOWN_TIMER_INTERVAL
        ) {

            override fun onTick(millisUntilFinished: Long) {
                isCountingDown = true
                // Integer division truncates: with 59,998 ms left the button shows 59 seconds.
                val sec = (millisUntilFinished / 1000).toInt()
                viewBinding.vGetSms.text = getString(R.string.register_waiting_seconds, sec)
            }

            override fun onFinish() {
                isCountingDown = false
                viewBinding.vGetSms.text = "获取短信验证码"
                viewBinding.vGetSms.isClickable = true
                // Clearing the reference lets onDestroy and onDestroyView find no timer once it
                // has finished.
                countDownTimer = null
            }
        }.apply { start() }
    }

    companion object {
        private const val TAG = "RegisterPhoneNumberFragment"

        /**
         * A 60-second countdown that ticks once per second.
         */
        private const val COUNT_DOWN_TIMER_MILLIS_IN_FUTURE = 60_000L
        private const val COUNT_DOWN_TIMER_INTERVAL = 1_000L

        /**
         * Used as the exact length for the mobile number and as upper bounds for the SMS code and
         * password.
         */
        private const val COUNTRY_PHONE_NUMBER_LENGTH = 11
        private const val SMS_CODE_LENGTH = 10
        private const val PASSWORD_LENGTH = 16
    }
}

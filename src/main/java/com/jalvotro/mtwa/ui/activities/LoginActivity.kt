/*
 * Drives a login screen with phone-number/password login and WeChat login, both allowed only while
 * the agreement box is checked. Listeners on the two fields keep their clear icons and the phone
 * login button's enabled state in step with the input. Clicks check the input and pass it to
 * LoginViewModel, whose two LiveData streams are observed from onCreate. Those observers show a
 * progress dialog while loading and, on success with non-null data, open MainActivity with a fade
 * and finish this screen. WeChat login comes back through onNewIntent with an auth code, which is
 * passed to the view model.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.commons.text.isNoneBlank
import com.jalvotro.mtwa.databinding.ActivityLoginBinding
import com.jalvotro.mtwa.db.entity.LoginInfoEntity
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.showTextAtCenter
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.LoginViewModel
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import com.jalvotro.mtwa.utils.PhoneNumberUtils
import com.jalvotro.mtwa.utils.UIHelper
import com.jalvotro.mtwa.wxapi.wx.WxApi
import dagger.hilt.android.AndroidEntryPoint

/**
 * 登录界面
 */
@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    /**
     * Assigned in onCreate; the listeners and changeLoginButtonState read it, so calling them
     * before onCreate would throw.
     */
    private lateinit var viewBinding: ActivityLoginBinding

    private val loginViewModel by viewModels<LoginViewModel>()

    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        // Must be created before setupPhoneNumberLogin and setupWechatLogin register their
        // observers, because both observers call show and dismiss on it.
        progressDialog = progressDialog()

        viewBinding.contentView.also {
            it.ivAccountClear.setOnClickListener { _ ->
                it.etAccount.text = null
            }
            it.ivPasswordClear.setOnClickListener { _ ->
                it.etPassword.text = null
            }
            it.etAccount.setOnFocusChangeListener { _, hasFocus ->
                it.itemAccount.isActivated = hasFocus
                // The clear icon shows only when the field is focused and non-blank, so focusing
                // an empty field keeps it hidden.
                it.ivAccountClear.visible(hasFocus && it.etAccount.text.toString().isNotBlank())
            }
            it.etPassword.setOnFocusChangeListener { _, hasFocus ->
                it.itemPassword.isActivated = hasFocus
                val text = it.etPassword.text.toString()
                it.ivPasswordClear.visible(hasFocus && text.isNotBlank())
            }
            it.etAccount.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    // Unlike the focus listener, this check ignores focus and looks only at the
                    // new text.
                    it.ivAccountClear.visible(s.toString().isNotBlank())
                    // Runs after every edit, so the button state always matches the current text
                    // of both fields.
                    changeLoginButtonState()
                }
            })
            it.etPassword.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    it.ivPasswordClear.visible(s.toString().isNotBlank())
                    changeLoginButtonState()
                }
            })
            // The box itself is not part of the enabled check; the agreement is enforced when the
            // buttons are clicked.
            it.cbAgreement.setOnCheckedChangeListener { _, _ ->
                changeLoginButtonState()
            }
            it.buttonRegisterUser.setOnClickListener { _ ->
                openRegisterUI()
            }
            it.buttonWechatLogin.setOnClickListener { _ ->
                onClickWechatLoginBtn()
            }
            it.buttonPhoneNumberLogin.setOnClickListener { _ ->
                onClickPhoneNumberLogin()
            }
            it.buttonForgotPassword.setOnClickListener { _ ->
                startActivity(ResetPasswordActivity::class)
            }
        }

        // The observers use this activity as lifecycle owner, so results are delivered only while
        // the screen is active.
        setupPhoneNumberLogin()
        setupWechatLogin()

        val tvAgreementText = viewBinding.contentView.tvAgreementText
        UIHelper.setAgreement(this, tvAgreementText, R.string.login_user_agreement_privacy_text)
    }

    /**
     * Enables phone login only when both fields are non-blank; for example, account "13800000000"
     * with an empty password leaves the button disabled.
     */
    fun changeLoginButtonState() {
        val content = viewBinding.contentView
        content.buttonPhoneNumberLogin.isEnabled = arrayOf(
            content.etAccount.text.toString(),
            content.etPassword.text.toString()
        )
            .isNoneBlank()
    }

    private fun openRegisterUI() {
        val intent = intentOf(RegisterActivity::class)
        startActivity(intent)
    }

    /**
     * 设置手机号码登录
     */
    private fun setupPhoneNumberLogin() {
        loginViewModel.phoneNumberLogin.observe(this) {
            // LOADING shows the dialog, and SUCCESS and ERROR dismiss it; any other status is
            // ignored.
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // If data is null, the dialog is still dismissed but no navigation happens.
                    onLoginCompleted(it.data, "phoneNumber")
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_login)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    Log.e(TAG, "errorMsg:${it.errorMsg}")
                    showText(it.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * 设置微信登录
     */
    private fun setupWechatLogin() {
        loginViewModel.wechatLogin.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onLoginCompleted(it.data, "wechat")
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_login)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(it.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * 登录返回后处理方法
     */
    private fun onLoginCompleted(dtoLoginInfo: LoginInfoEntity?, loginType: String) {
        // A null entity returns without navigating and without a message, so the user stays on
        // this screen.
        dtoLoginInfo ?: return
        Log.d(TAG, "login success, loginType=$loginType")
        onLoginCompleted()
    }

    /**
     * 登录完成后的跳转
     */
    private fun onLoginCompleted() {
        // Fade animations for the move to the main screen.
        val bundle = ActivityOptionsCompat.makeCustomAnimation(
            this, android.R.anim.fade_in, android.R.anim.fade_out
        )
        startActivity(MainActivity::class, bundle.toBundle())
        // Removes the login screen, so going back from MainActivity does not return here.
        ActivityCompat.finishAfterTransition(this)
    }

    /**
     * 单击手机号登录按键
     */
    private fun onClickPhoneNumberLogin() {
        val content = viewBinding.contentView
        // The agreement check comes first, so even valid input is rejected while the box is
        // unchecked.
        if (!content.cbAgreement.isChecked) {
            showText(R.string.login_user_agreement_check_tip)
            return
        }
        val account = content.etAccount.text.toString()
        val password = content.etPassword.text.toString()
        if (account.isBlank()) {
            content.etAccount.error = getString(R.string.mobile_input_hint_please)
            return
        }
        // The format is checked only after the blank check, so an empty field gets the hint
        // message rather than the format message.
        if (PhoneNumberUtils.isNotPhoneNumber(account)) {
            content.etAccount.error = "请输入正确的手机号"
            return
        }
        if (password.isBlank()) {
            content.etPassword.error = getString(R.string.password_input_hint_please)
            return
        }

        // The result arrives later through the phoneNumberLogin observer, not as a return value.
        loginViewModel.loginByPhoneNumber(account, password)
    }

    /**
     * 单击微信登录按键
     */
    private fun onClickWechatLoginBtn() {
        if (!viewBinding.contentView.cbAgreement.isChecked) {
            showTextAtCenter(R.string.login_user_agreement_check_tip)
            return
        }

        val wxApi = WxApi(applicationContext)
        // Only sends the request; nothing here waits for a result, and the login continues when an
        // auth code reaches onNewIntent.
        val loginReqResult = wxApi.loginReq()
        Log.d(TAG, "wx login req result - $loginReqResult")
    }

    override fun finish() {
        super.finish()
        // The close animations match the open animations used in openLoginUI.
        overridePendingTransition(R.anim.image_selection_close_enter, R.anim.image_selection_close_exit)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra gives null and is ignored; a blank code is logged but not sent to the
        // view model.
        val wxAuthCode = intent.getStringExtra("EXTRA_PARAM_WX_AUTH_CODE")
        if (wxAuthCode != null) {
            Log.d(TAG, "wxAuthCode received")
            if (wxAuthCode.isNotBlank()) {
                loginViewModel.loginByWechat(wxAuthCode)
            }
        }
    }

    companion object {
        private const val TAG = "LoginActivity"

        /**
         * Starts the login screen from any activity using the open animations, which pair with the
         * close animations in finish.
         */
        fun openLoginUI(activity: Activity) {
            val bundle = ActivityOptionsCompat.makeCustomAnimation(
                activity.applicationContext,
                R.anim.image_selection_open_enter, R.anim.image_selection_open_exit
            )
            activity.startActivity(LoginActivity::class, bundle.toBundle())
        }
    }
}

/*
 * Drives the sign-up screen: it reads nickname, mobile, SMS code, password and invitation fields,
 * checks them locally, and hands them with an optional cropped avatar URI to RegisterViewModel.
 * Two LiveData streams from the view model, one for the SMS request and one for the submission,
 * are observed from onCreate and share one progress dialog. On one error code they open the
 * captcha screen, and after a sent SMS they start a 60-second countdown that locks the SMS button.
 * The avatar comes from a chain of two launched activities, picker then cropper, and the result
 * waits in mAvatarUri until submit. The result launchers are fields, so they are registered before
 * the activity starts, as the Activity Result API requires.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.util.Log
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.commons.text.trimToEmpty
import com.jalvotro.mtwa.databinding.ActivityRegisterBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.repository.vo.UiState
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.showTextAtCenter
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.RegisterViewModel
import com.jalvotro.mtwa.ui.widget.TextWatcherAdapter
import com.jalvotro.mtwa.utils.PhoneNumberUtils
import com.jalvotro.mtwa.utils.UIHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class RegisterActivity : Hilt_RegisterActivity() {

    companion object {
        private const val TAG = "RegisterActivity"

        /**
         * The countdown lasts 60 seconds and ticks once per second, so the SMS button counts down
         * from about 59 before it unlocks.
         */
        private const val COUNT_DOWN_TIMER_MILLIS_IN_FUTURE = 60000L
        private const val COUNT_DOWN_TIMER_INTERVAL = 1000L
    }

    private lateinit var viewBinding: ActivityRegisterBinding
    /**
     * Set by onSendSmsCodeCompleted and nulled in onFinish; onDestroy cancels it so that no tick
     * writes to the views after destruction.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Becomes true on the first onTick, not when the timer starts, and false again on finish or
     * destroy.
     */
    private var isCountingDown = false
    private val registerViewModel: RegisterViewModel by viewModels()

    /**
     * Holds the cropped avatar; it stays null if no crop finished, and it goes to submitRegister
     * either way.
     */
    private var mAvatarUri: Uri? = null

    /**
     * Assigned in onCreate before the observers are registered, because both observers show and
     * dismiss it.
     */
    private lateinit var progressDialog: ProgressDialog


    /**
     * Only a cancelled captcha is logged; on success no SMS request or submission is repeated
     * here, so the user has to trigger it again.
     */
    private val mCaptchaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode != RESULT_OK) {
            Log.e(TAG, "用户取消Captcha验证")
        }
    }

    /**
     * First step of the avatar chain: a picked image is passed on to the crop screen.
     */
    private val mAvatarPickerResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onPickAvatarCallback(result.resultCode, result.data)
    }

    /**
     * Second step: the crop result becomes mAvatarUri and the avatar preview.
     */
    private val avatarCropResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onAvatarCropCallback(result.resultCode, result.data)
    }

    override fun onDestroy() {
        // The timer is cancelled only once a tick has set isCountingDown; a finished timer has
        // already nulled itself.
        if (null != countDownTimer && isCountingDown) {
            countDownTimer!!.cancel()
            isCountingDown = false
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()

        progressDialog = progressDialog()

        // Each input row pairs a focus listener with a text watcher: focus sets the row's
        // activated state and shows the clear icon only when the field has both text and focus,
        // and the watcher rechecks on every edit, reading isActivated as the focus flag.
        viewBinding.contentView.etInvitation.setOnFocusChangeListener { v, hasFocus ->
            val et = v as EditText
            val text = et.text.toString()
            viewBinding.contentView.ivClearInvitation.visible(text.isNotEmpty() && hasFocus)
            viewBinding.contentView.itemInvitation.isActivated = hasFocus
        }
        viewBinding.contentView.etInvitation.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                viewBinding.contentView.ivClearInvitation.visible(viewBinding.contentView.itemInvitation.isActivated && s.isNotEmpty())
            }
        })
        viewBinding.contentView.ivClearInvitation.setOnClickListener {
            viewBinding.contentView.etInvitation.setText(null)
        }
        viewBinding.contentView.etNickname.setOnFocusChangeListener { v, hasFocus ->
            val et = v as EditText
            val text = et.text.toString()
            viewBinding.contentView.ivClearNickname.visible(text.isNotEmpty() && hasFocus)
            viewBinding.contentView.itemNickname.isActivated = hasFocus
        }
        viewBinding.contentView.etNickname.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                viewBinding.contentView.ivClearNickname.visible(viewBinding.contentView.itemNickname.isActivated && s.isNotEmpty())
            }
        })
        viewBinding.contentView.ivClearNickname.setOnClickListener {
            viewBinding.contentView.etNickname.setText(null)
        }
        viewBinding.contentView.etMobile.setOnFocusChangeListener { v, hasFocus ->
            val et = v as EditText
            val text = et.text.toString()
            viewBinding.contentView.ivClearMobile.visible(text.isNotEmpty() && hasFocus)
            viewBinding.contentView.itemMobile.isActivated = hasFocus
        }
        // Unlike the invitation and nickname watchers, this one ignores the activated state, so
        // the clear icon shows whenever the field has text, even without focus.
        viewBinding.contentView.etMobile.addTextChangedListener(object: TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                viewBinding.contentView.ivClearMobile.visible(s.isNotEmpty())
            }
        })
        viewBinding.contentView.ivClearMobile.setOnClickListener {
            viewBinding.contentView.etMobile.setText(null)
        }
        // The SMS field has no clear icon; focus only toggles the row highlight.
        viewBinding.contentView.etSmsCode.setOnFocusChangeListener { _, hasFocus ->
            viewBinding.contentView.itemSmsCode.isActivated = hasFocus
        }
        viewBinding.contentView.vGetSms.setOnClickListener {
            onClickGetSmsCode()
        }
        viewBinding.contentView.etPassword.setOnFocusChangeListener { v, hasFocus ->
            val et = v as EditText
            val text = et.text.toString()
            viewBinding.contentView.ivClearPassword.visible(text.isNotEmpty() && hasFocus)
            viewBinding.contentView.itemPassword.isActivated = hasFocus
        }
        // Like the mobile watcher, this shows the clear icon for any non-empty text, whatever the
        // focus.
        viewBinding.contentView.etPassword.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                viewBinding.contentView.ivClearPassword.visible(s.isNotEmpty())
            }
        })
        viewBinding.contentView.ivClearPassword.setOnClickListener {
            viewBinding.contentView.etPassword.setText(null)
        }
        viewBinding.contentView.button.setOnClickListener {
            onClickSubmit()
        }
        viewBinding.contentView.ivAvatar.setOnClickListener {
            onClickAvatar()
        }

        // observe
        setupGetSmsCode()
        setupSubmitRegister()

        // init
        UIHelper.setAgreement(this, viewBinding.contentView.tvAgreementText, R.string.register_user_agreement_privacy_text)
    }

    private fun setupGetSmsCode() {
        // LOADING shows the dialog with the SMS message; SUCCESS and ERROR both dismiss it before
        // acting on the result.
        registerViewModel.smsCode.observe(this) { state: UiState<Boolean> ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()

                    if (state.data.isTrue()) {
                        // The countdown starts only when the view model reports true; a false
                        // result leaves the button clickable.
                        onSendSmsCodeCompleted()
                        showText(this, "短信验证码已发送到你的手机，请注意查收")
                    } else {
                        showText(this, "短信验证码发送失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_send_sms)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()

                    // this error code asks for captcha verification
                    if (15501 == state.errorCode) {
                        openCaptcha()
                    } else {
                        showText(this, state.errorMsg)
                    }
                }
                else -> {}
            }
        }
    }

    private fun setupSubmitRegister() {
        registerViewModel.submitRegister.observe(this) { state: UiState<Boolean> ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()

                    // Only a true result closes the screen; false keeps the form so the user can
                    // retry.
                    if (state.data.isTrue()) {
                        showText(this, "注册成功")
                        finish()
                    } else {
                        showText(this, "注册失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_submitting)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()

                    // this error code asks for captcha verification
                    if (15501 == state.errorCode) {
                        openCaptcha()
                    } else {
                        showText(this, state.errorMsg)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 提交注册
     */
    private fun onClickSubmit() {
        // 1. 验证昵称
        val nickname = viewBinding.contentView.etNickname.text.toString().trim()
        // The nickname is trimmed first, so input such as "   " counts as blank and is rejected.
        when {
            nickname.isBlank() -> {
                showText(this, "请填写昵称")
                return
            }
        }

        // 2. 验证手机号是否合法
        val mobile = viewBinding.contentView.etMobile.text.toString().trimToEmpty()
        // The same mobile check as onClickGetSmsCode: a trimmed, non-blank value that
        // PhoneNumberUtils accepts.
        if (mobile.isBlank() || !PhoneNumberUtils.isPhoneNum(mobile)) {
            showText(this, "请输入正确的手机号码")
            return
        }

        // 3. 短信验证码
        val smsCode = viewBinding.contentView.etSmsCode.text.toString().trimToEmpty()
        // Any non-empty code of up to 10 characters passes: "123456" is accepted and an
        // 11-character code is rejected; there is no minimum beyond one character.
        if (smsCode.isBlank() || 10 < smsCode.length) {
            showText(this, "请填写正确的短信验证码")
            return
        }

        // 4. 验证密码是否合法
        val password = viewBinding.contentView.etPassword.text.toString()
        when {
            password.isBlank() -> {
                showText(this, "请填写密码")
                return
            }
            16 < password.length -> {
                showText(this, "密码长度不能超过16位")
                return
            }
        }

        // The invitation code is neither trimmed nor checked and may be empty.
        val invitation = viewBinding.contentView.etInvitation.text.toString()

        // 5. 阅读并同意《服务协议》
        if (!viewBinding.contentView.cbAgreement.isChecked) {
            showTextAtCenter(R.string.login_user_agreement_check_tip)
            return
        }

        // Nothing here guards against a pending request, so every tap that passes the checks calls
        // the view model again.
        registerViewModel.submitRegister(
            phoneNumber = mobile,
            password = password,
            smsCode = smsCode,
            nickname = nickname,
            avatar = mAvatarUri,
            invitationCode = invitation
        )
    }

    /**
     * 获取短信验证码
     */
    private fun onClickGetSmsCode() {
        // 验证手机号是否合法
        val mobile = viewBinding.contentView.etMobile.text.toString().trimToEmpty()
        if (mobile.isBlank() || !PhoneNumberUtils.isPhoneNum(mobile)) {
            showText(this, "请输入正确的手机号码")
            return
        }

        // The number is confirmed in a dialog first; only the positive button sends the request,
        // and the negative button just closes it.
        showAlertDialog {
            it.setTitle("确认手机号码")
            it.setMessage("我们将发送验证码短信到这个手机号码:\n$mobile")
            it.setPositiveButton("确定") { _, _ ->
                reqSms()
            }
            it.setNegativeButton("取消") { _, _ ->

            }
        }
    }

    /**
     * 请求手机短信验证码
     */
    fun reqSms() {
        // The field is read again here rather than reusing the number shown in the dialog, and
        // only blankness is rechecked.
        val phoneNumber = viewBinding.contentView.etMobile.text.toString().trimToEmpty()
        if (phoneNumber.isBlank()) {
            return
        }
        Log.d(TAG, "phoneNumber=$phoneNumber")
        registerViewModel.getSmsCode(phoneNumber)
    }

    // 短信验证码发送后，禁用短信验证码获取按钮，
    // 并设置60秒的CountDownTimer
    private fun onSendSmsCodeCompleted() {
        // The button is blocked through isClickable, not isEnabled, until onFinish restores it.
        viewBinding.contentView.vGetSms.isClickable = false
        countDownTimer = object : CountDownTimer(
            COUNT_DOWN_TIMER_MILLIS_IN_FUTURE,
            COUNT_DOWN_TIMER_INTERVAL
        ) {
            override fun onTick(millisUntilFinished: Long) {
                isCountingDown = true
                // Integer division turns, for example, 59_500 ms into 59 for the label.
                val timeLeft = (millisUntilFinished / 1000).toInt()
                viewBinding.contentView.vGetSms.text = getString(R.string.register_waiting_seconds, timeLeft)
            }

            override fun onFinish() {
                isCountingDown = false
                viewBinding.contentView.vGetSms.text = "获取短信验证码"
                viewBinding.contentView.vGetSms.isClickable = true
                // Clearing the reference lets onDestroy skip cancelling a timer that has already
                // finished.
                countDownTimer = null
            }
        }
        countDownTimer!!.start()
    }

    private fun openCaptcha() {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            this,
            R.anim.image_selection_open_enter,
            R.anim.image_selection_open_exit
        )
        // The captcha screen opens with custom enter and exit animations through the captcha
        // launcher.
        mCaptchaLauncher.launch(intentOf(this, CaptchaActivity::class), options)
    }

    /**
     * 点击更换头像事件处理
     */
    private fun onClickAvatar() {
        // The picker returns through mAvatarPickerResultLauncher to onPickAvatarCallback.
        PhotoPickerActivity.open(this, mAvatarPickerResultLauncher, false, 1)
    }

    /**
     * Process returned data after picking avatar image and select one of images
     *
     * @param resultCode the result code
     * @param result     the result, if user didn't select any image this param may be null
     */
    private fun onPickAvatarCallback(resultCode: Int, result: Intent?) {
        if (Activity.RESULT_OK == resultCode && null != result) {
            // Only the first picked item is used; an empty list or a null URI ends the chain
            // without a message.
            val mediaList = PhotoPickerActivity.getResult(result)
            if (mediaList.isEmpty()) {
                return
            }
            val mediaAttachment = mediaList[0]
            val uri = mediaAttachment.uri ?: return
            Log.d(TAG, "avatar img uri = $uri")
            AvatarCropActivity.openWithUri(this, uri, avatarCropResultLauncher)
        } else {
            Log.d(TAG, "Activity.RESULT_OK != resultCode || null == data")
        }
    }

    /**
     * 裁切头像返回结果
     */
    private fun onAvatarCropCallback(resultCode: Int, result: Intent?) {
        if (Activity.RESULT_OK == resultCode && null != result) {
            // A crop that returns no URI shows a message and leaves any earlier mAvatarUri in
            // place.
            val uri = AvatarCropActivity.getResult(result) ?: run {
                showText(this, "头像剪切未返回结果")
                return
            }
            mAvatarUri = uri
            // Coil loads the cropped image into the avatar view with a circle crop; enqueue runs
            // asynchronously and does not block this callback.
            with(viewBinding.contentView.ivAvatar) {
                val imageLoader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(uri)
                    .target(this)
                    .transformations(CircleCropTransformation())
                    .build()
                imageLoader.enqueue(request)
            }
        } else {
            Log.d(TAG, "Activity.RESULT_OK != resultCode || null == data")
        }
    }
}

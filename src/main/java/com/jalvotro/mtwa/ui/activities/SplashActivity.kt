/*
 * Drives the app's startup screen through a fixed chain of steps. First it checks privacy consent,
 * then runs a one-time app initialization, then loads app parameters, then logs in as a guest if
 * there is no login. After a fixed delay it opens MainActivity with a fade. Each network-backed
 * step attaches its LiveData observer before calling the ViewModel, so LOADING shows the progress
 * view and SUCCESS or ERROR hides it. The main-thread handler holds the pending navigation and is
 * cleared when the activity is destroyed.
 */
package com.jalvotro.mtwa.ui.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivitySplashBinding
import com.jalvotro.mtwa.extensions.checkPrivacy
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.extensions.isInitApp
import com.jalvotro.mtwa.extensions.isLogin
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.extensions.setPrivacy
import com.jalvotro.mtwa.repository.dto.DTOAppParams
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.thirdparty.ThirdPartySDK
import com.jalvotro.mtwa.ui.dialog.PrivacyAgreementDialogFragment
import com.jalvotro.mtwa.ui.dialog.listeners.OnPrivacyAgreementListener
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.AppViewModel
import com.jalvotro.mtwa.ui.viewmodel.LoginViewModel
import com.jalvotro.mtwa.utils.UIHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity(), OnPrivacyAgreementListener {

    /**
     * Delay in milliseconds between a confirmed login and navigation, so the splash shows for at
     * least 1500 ms after the last step.
     */
    private val minSplashTimeWhenNoAD = 1500

    /**
     * Bound to the main looper, so the delayed toNextUI call runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var viewBinding: ActivitySplashBinding

    private val loginViewModel: LoginViewModel by viewModels()
    private val appViewModel: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UIHelper.setupSplashFullScreen(this)
        viewBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        Log.d(TAG, "检查用户是否同意隐私政策条款")
        // Without stored consent the flow pauses here, and it resumes only through the dialog's
        // onPrivacyAgreementOk or onPrivacyAgreementCancel callbacks.
        if (applicationContext.checkPrivacy()) {
            Log.d(TAG, "已同意隐私条款")
            initApp()
        } else {
            Log.d(TAG, "还未同意隐私条款，显示隐私条款确认对话框.")
            PrivacyAgreementDialogFragment().show(supportFragmentManager, "dialog_privacy_agreement")
        }
    }

    private fun initApp() {
        Log.d(TAG, "初始化APP")
        // A stored init flag skips straight to parameter loading, so initialization runs once per
        // install.
        if (applicationContext.isInitApp()) {
            Log.d(TAG, "APP已初始化过")
            loadAppParams()
        } else {
            Log.d(TAG, "还未初始化APP")
            // The observer is registered before the request starts so it receives the LOADING
            // state as well as the result.
            setupInitApp()
            appViewModel.initApp()
        }
    }

    private fun setupInitApp() {
        appViewModel.initApp.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // Success here means the SUCCESS status and a data value that isTrue accepts.
                    // Any other data counts as a failed initialization.
                    onInitAppCallback(it.data.isTrue)
                }
                Status.LOADING -> {
                    showProgress(getString(R.string.progress_message_initializing))
                }
                Status.ERROR -> {
                    hideProgress()
                    // An error goes to the same failure path as a false result.
                    onInitAppCallback(false)
                }
                else -> {}
            }
        }
    }

    private fun onInitAppCallback(init: Boolean) {
        if (init) {
            Log.d(TAG, "初始化成功")
            loadAppParams()
        } else {
            Log.e(TAG, "初始化失败")
            showAlertDialog {
                setMessage("应用初始化失败")
                setPositiveButton(  R.string.dialog_button_ok) { _, _ -> finish() }
                // Because the dialog can't be cancelled, the OK button is the only way out, and it
                // closes the activity.
                setCancelable(false)
            }
        }
    }

    private fun loadAppParams() {
        Log.d(TAG, "加载应用参数")
        setupLoadAppParams()
        appViewModel.loadAppParams()
    }

    private fun setupLoadAppParams() {
        appViewModel.loadAppParams.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    onLoadAppParamsCompleted(it.data)
                }
                Status.LOADING -> {
                    showProgress(getString(R.string.progress_message_initializing))
                }
                Status.ERROR -> {
                    hideProgress()
                    // An error while loading parameters shows the message and ends the chain, so
                    // login and navigation don't happen.
                    showText(this, it.errorMsg)
                }
                else -> {}
            }
        }
    }

    private fun onLoadAppParamsCompleted(dtoAppParams: DTOAppParams?) {
        // Missing parameters are reported but don't block startup, and the flow still moves on to
        // login.
        if (null == dtoAppParams) {
            Log.e(TAG, "加载应用参数失败")
            showText(this, "加载应用参数失败")
        } else {
            Log.d(TAG, "加载应用参数成功")
        }
        login()
    }

    private fun login() {
        Log.d(TAG, "检查是否登录")
        // An existing login skips the guest request and goes straight to the timed navigation.
        if (applicationContext.isLogin()) {
            Log.d(TAG, "已登录")
            startSplash()
        } else {
            Log.d(TAG, "还未登录，以游客身份登录")
            setupGuestLogin()
            loginViewModel.loginByGuest()
        }
    }

    private fun setupGuestLogin() {
        loginViewModel.guestLogin.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // A SUCCESS status with null data hides the progress but doesn't navigate.
                    if (it.data != null) {
                        startSplash()
                    }
                }
                Status.LOADING -> {
                    showProgress(getString(R.string.progress_message_initializing))
                }
                Status.ERROR -> {
                    hideProgress()
                    showText(this, it.errorMsg)
                }
                else -> {}
            }
        }
    }

    private fun startSplash() {
        // For example, navigation fires 1500 ms after this call, unless onDestroy removes it
        // first.
        handler.postDelayed({ toNextUI() }, minSplashTimeWhenNoAD.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, so toNextUI can't start MainActivity after
        // this activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Returning true consumes these keys, so Back doesn't leave the splash while startup
            // is running.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun toNextUI() {
        val compat = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out)
        startActivity(intentOf(this, MainActivity::class), compat.toBundle())
        // Finishing after the transition keeps the fade animation and removes the splash from the
        // back stack.
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onPrivacyAgreementOk() {
        // Consent is saved before the SDK starts and before initialization, so later launches skip
        // the dialog.
        applicationContext.setPrivacy(true)
        ThirdPartySDK.initOnPrivacyAgreementAgreed(applicationContext)
        initApp()
    }

    override fun onPrivacyAgreementCancel() {
        // Declining the privacy terms closes the app's entry screen without any initialization.
        finish()
    }

    private fun showProgress(text: String) {
        viewBinding.progress.visible()
        viewBinding.tvProgressText.text = text
    }

    private fun hideProgress() {
        viewBinding.progress.gone()
        // The text is cleared so a later showProgress call starts from an empty label.
        viewBinding.tvProgressText.text = null
    }

    companion object {
        private const val TAG = "SplashActivity"
    }

}

/*
 * Presents the app's settings screen: it routes taps to account, system notification settings,
 * about, feedback, customer-service chat and logout. Logout first asks for confirmation, then
 * calls LoginViewModel.logout, whose LiveData state drives a progress dialog. On success the app's
 * launch intent is restarted in a cleared task so that no earlier screens survive.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivitySettingsBinding
import com.jalvotro.mtwa.extensions.loginInfo
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.viewmodel.LoginViewModel
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.wxapi.wx.WxApi
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class SettingsActivity : Hilt_SettingsActivity() {

    private lateinit var viewBinding: ActivitySettingsBinding
    /**
     * Assigned in onCreate before setupLogout, because the logout observer shows and dismisses it.
     */
    private lateinit var progressDialog: ProgressDialog

    private val loginViewModel by viewModels<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        progressDialog = progressDialog()

        viewBinding.contentView.run {
            itemAccount.setOnClickListener {
                onClickAccountItem()
            }
            itemMsgNotify.setOnClickListener {
                onClickNotifySettingsItem()
            }
            itemAbout.setOnClickListener {
                startActivity(AboutActivity::class)
            }
            itemFeedback.setOnClickListener {
                startActivity(FeedbackActivity::class)
            }
            itemKf.setOnClickListener {
                onClickItemKf()
            }
            buttonLogout.setOnClickListener {
                onClickItemLogout()
            }

            // Guests cannot log out; this is checked once at creation, so a role change while the
            // screen is open is not reflected.
            buttonLogout.isEnabled = !RoleUtils.isGuest(applicationContext.loginInfo)
        }

        setupLogout()
    }

    private fun setupLogout() {
        // Tied to this activity's lifecycle: LOADING shows the dialog, SUCCESS dismisses it and
        // restarts the app, ERROR logs and shows the message, and any other status is ignored.
        loginViewModel.logout.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onLogoutCompleted()
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_logout)
                }
                Status.ERROR -> {
                    Log.e(TAG, state.errorMsg)
                    progressDialog.dismiss()
                    showText(state.errorMsg)
                }
                else -> {}
            }
        }
    }

    private fun onLogoutCompleted() {
        val context: Context = this
        val options = ActivityOptionsCompat.makeCustomAnimation(
            context,
            android.R.anim.fade_in, android.R.anim.fade_out,
        )
        // With no launch intent, the method returns and the settings screen simply stays open
        // after logout.
        val restartIntent = packageManager.getLaunchIntentForPackage(packageName)
            ?: return
        // Relaunch the app in a fresh task
        restartIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        ActivityCompat.startActivity(context, restartIntent, options.toBundle())
        // Finishes this screen after the fade transition; CLEAR_TASK already removes the old
        // task's activities.
        ActivityCompat.finishAfterTransition(this)
    }

    private fun onClickAccountItem() {
        AccountActivity.openAccountUI(this)
    }

    private fun onClickNotifySettingsItem() {
        // Opens the system notification page for this package; the channel extra names
        // "notification_settings" as the channel to show.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            ).putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, "notification_settings")
        startActivity(intent)
    }

    private fun onClickItemKf() {
        WxApi(applicationContext)
            .openCustomerServiceChat()
    }

    private fun onClickItemLogout() {
        // Cancel does nothing; only OK starts logout, whose progress arrives through the observer
        // above.
        showAlertDialog {
            setMessage(R.string.dialog_message_logout)
            setNegativeButton(R.string.dialog_button_cancel) { _, _ -> }
            setPositiveButton(R.string.dialog_button_ok) { _, _ ->
                loginViewModel.logout()
            }
        }
    }

    companion object {
        private const val TAG = "SettingsActivity"

        /**
         * Entry point for other screens; takes only an Activity and passes no extras.
         */
        fun openUI(activity: Activity) {
            activity.startActivity(SettingsActivity::class)
        }
    }
}

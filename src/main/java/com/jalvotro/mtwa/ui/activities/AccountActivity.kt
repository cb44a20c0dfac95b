/*
 * Shows account settings for a logged-in user: a masked phone number plus entries for changing the
 * phone number or password and for deleting the account. The companion entry point checks the
 * current login first and sends guests to the login screen instead of here.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Bundle
import com.jalvotro.mtwa.beans.LoginInfo
import com.jalvotro.mtwa.commons.text.trimToNull
import com.jalvotro.mtwa.databinding.ActivityAccountBinding
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.ui.activities.ui.utils.ActivityUtils.startActivity
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.utils.RoleUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseSingleActionbarActivity::class)
class AccountActivity : Hilt_AccountActivity() {

    private lateinit var viewBinding: ActivityAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupBackButton()
        setupTitle()

        with(viewBinding.contentView){
            itemChangePhoneNumber.setOnClickListener { startActivity(this@AccountActivity, ChangePhoneNumberActivity::class) }
            itemChangePassword.setOnClickListener { startActivity(this@AccountActivity, ChangePasswordActivity::class) }
            buttonDeleteAccount.setOnClickListener { startActivity(this@AccountActivity, DeleteAccountActivity::class) }
        }

        // Login info is read only once, at creation, so changes made in the sub-screens show only
        // after the activity is recreated.
        updateView(getLoginInfo())
    }

    private fun updateView(loginInfoEntity: LoginInfo?) {
        if (loginInfoEntity == null) return
        // When trimToNull yields null, the label keeps its layout text.
        val phoneNumber = loginInfoEntity.phoneNumber.trimToNull() ?: return
        // Replaces the characters at indices 3 through 6: for example, 12345678901 becomes
        // 123****8901.
        val formatted = phoneNumber.replaceRange(3, 7, "****")
        viewBinding.contentView.tvPhoneNumber.text = formatted
    }

    companion object {
        fun openAccountUI(activity: Activity) {
            if (RoleUtils.isGuest(activity.getLoginInfo())) {
                // 游客身份
                LoginActivity.openLoginUI(activity)
            } else {
                startActivity(activity, AccountActivity::class)
            }
        }
    }

}

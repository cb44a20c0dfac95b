/*
 * Clickable text span that opens WebViewActivity on the user agreement page or the privacy policy
 * page, as chosen by the type passed in.
 */
package com.jalvotro.mtwa.ui.dialog.listeners

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.jalvotro.mtwa.ui.activities.WebViewActivity

/**
 * 用户协议/隐私政策页面跳转
 */
class UserAgreementPrivacyClickListener(
    private val activity: Activity,
    private val type: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A type other than AGREEMENT or PRIVACY makes the click do nothing.
        if (AGREEMENT == type) {
            WebViewActivity.openPage(
                activity,
                "http://www.app.example/agreement/service"
            )
        } else if (PRIVACY == type) {
            WebViewActivity.openPage(
                activity,
                "http://www.app.example/agreement/privacy"
            )
        }

    }

    /**
     * Values accepted as the type constructor argument.
     */
    companion object {
        const val AGREEMENT = 1 // 用户协议
        const val PRIVACY = 2   // 隐私政策
    }

}

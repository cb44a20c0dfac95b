/*
 * Receives completed registration steps: phone details with password and SMS code, or a nickname.
 */
package com.jalvotro.mtwa.ui.viewcallback

interface RegisterCallback {
    fun onPhoneNumberCompleted(
        nickname: String,
        mobile: String,
        password: String,
        smsCode: String
    )

    fun onUserInfoCompleted(nickname: String)
}

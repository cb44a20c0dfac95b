/*
 * Shared extra keys for passing values between screens: six generic parameter slots, a result
 * slot, a WeChat auth code and a payment UI callback.
 */
package com.jalvotro.mtwa.types

object Intents {
    const val EXTRA_PARAM1 = "com.jalvotro.mtwa.extra.PARAM1"
    const val EXTRA_PARAM2 = "com.jalvotro.mtwa.extra.PARAM2"
    const val EXTRA_PARAM3 = "com.jalvotro.mtwa.extra.PARAM3"
    const val EXTRA_PARAM4 = "com.jalvotro.mtwa.extra.PARAM4"
    const val EXTRA_PARAM5 = "com.jalvotro.mtwa.extra.PARAM5"
    const val EXTRA_PARAM6 = "com.jalvotro.mtwa.extra.PARAM6"
    const val EXTRA_RESULT = "EXTRA_RESULT"
    const val EXTRA_PARAM_WX_AUTH_CODE = "EXTRA_PARAM_WX_AUTH_CODE"
    const val EXTRA_PARAM_PAY_UI_CALLBACK = "EXTRA_PARAM_PAY_UI_CALLBACK"
}

package com.jalvotro.mtwa.wxapi.utils

object Util {

    /**
     * A unique transaction for one request to WeChat, prefixed with its type.
     */
    fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}

/*
 * String constants naming the account kinds: anonymous, phone number, WeChat, QQ and email.
 */
package com.jalvotro.mtwa.types

/**
 * 账户类型
 */
object AccountTypes {
    const val ANONYMOUS = "ANONYMOUS"

    /**
     * 手机号码账户
     */
    const val PHONE_NUMBER = "PHONE_NUMBER"

    /**
     * 微信账户
     */
    const val WECHAT = "WECHAT"

    /**
     * QQ账户
     */
    const val QQ = "QQ"

    const val EMAIL = "EMAIL"
}

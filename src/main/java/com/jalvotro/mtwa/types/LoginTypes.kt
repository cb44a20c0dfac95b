package com.jalvotro.mtwa.types

/**
 * 登录时所用的用户类型
 */
object LoginTypes {
    /**
     * 游客用户
     */
    const val GUEST = "guest"
    /**
     * 微信用户
     */
    const val WECHAT = "wechat"
    /**
     * 手机号码用户
     */
    const val PHONE_NUMBER = "phoneNumber"
}

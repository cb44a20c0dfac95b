package com.jalvotro.mtwa.ui.vo

/**
 * What the profile screen shows of the user.
 */
data class UserInfo(
    val nickname: String,
    val avatar: String
)

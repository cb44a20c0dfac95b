/*
 * Records one wallet entry, with an optional id and remark, a signed-as-stored amount and the time
 * it was logged.
 */
package com.jalvotro.mtwa.ui.vo

import java.util.Date

data class WalletLog(
    val id: String?,
    val userId: String,
    val amount: Int,
    val remark: String?,
    val logTime: Date
)

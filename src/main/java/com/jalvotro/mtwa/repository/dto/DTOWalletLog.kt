/*
 * One wallet log entry with an integer amount, a remark and a log time.
 */
package com.jalvotro.mtwa.repository.dto

class DTOWalletLog {
    var id: String? = null
    var userId: String? = null
    var amount: Int = 0
    var remark: String? = null
    var logTime: Long = 0
}

/*
 * Result of a VIP order: its id and the month count.
 */
package com.jalvotro.mtwa.repository.dto

class DTOVipOrderResult {
    var orderId: String? = null
    var monthCount: Int = 0
}

/*
 * Mutable holder for an order id with coin count and integer price.
 */
package com.jalvotro.mtwa.repository.dto

class DTOCoinOrderResult {
    var orderId: String? = null
    var coinCount: Int = 0
    var price: Int = 0
}

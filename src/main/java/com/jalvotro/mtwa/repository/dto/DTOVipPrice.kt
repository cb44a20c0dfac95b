/*
 * One VIP price option; monthCount alone has a private setter, so outside code can only read it.
 */
package com.jalvotro.mtwa.repository.dto

class DTOVipPrice {
    var priceId: String? = null
    var title: String? = null
    var monthCount: Int = 0
        private set
    var originalPrice: Int = 0
    var discountPrice: Int = 0
    var lto: Int = 0
    var sort: Int = 0
}

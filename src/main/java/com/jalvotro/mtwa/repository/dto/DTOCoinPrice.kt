/*
 * One coin price option: coin count, integer prices, lto and sort.
 */
package com.jalvotro.mtwa.repository.dto

class DTOCoinPrice {
    var priceId: String? = null
    var coinCount: Int = 0
    var originalPrice: Int = 0
    var discountPrice: Int = 0
    var sort: Int = 0
    var lto: Int = 0
}

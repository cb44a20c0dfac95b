/*
 * Holds one coin package: its id, coin count, original and discount prices, sort order and lto.
 */
package com.jalvotro.mtwa.ui.vo

data class CoinPrice(
    val priceId: String,
    val coinCount: Int,
    val originalPrice: Int,
    val discountPrice: Int,
    val sort: Int,
    val lto: Int
)

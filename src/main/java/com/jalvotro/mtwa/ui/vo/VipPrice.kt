/*
 * Holds one VIP plan: its id, optional title, length in months, two prices, lto and sort order.
 */
package com.jalvotro.mtwa.ui.vo

data class VipPrice(
    val priceId: String,
    val title: String?,
    val monthCount: Int,
    val originalPrice: Int,
    val discountPrice: Int,
    val lto: Int,
    val sort: Int
)

package com.jalvotro.mtwa.repository.dto

/**
 * An article item with its download prices and fee tags.
 */
class DTOArticleDetail : DTOArticleItem() {
    var vipFee: Int = 0
    var vipDiscount: Double = 0.0
    var feeTags: Array<String> = arrayOf()
}

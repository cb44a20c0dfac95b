/*
 * One square section with its sort value and an optional article list.
 */
package com.jalvotro.mtwa.repository.dto

class DTOSquareItem {
    var code: String? = null
    var name: String? = null
    var icon: String? = null
    var sort: Int = 0
    var articles: List<DTOArticleItem>? = null
}

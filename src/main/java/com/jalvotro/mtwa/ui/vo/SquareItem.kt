package com.jalvotro.mtwa.ui.vo

/**
 * A topic of the square with its latest articles.
 */
data class SquareItem(
    val code: String,
    val name: String,
    val icon: String,
    val sort: Int,
    val articles: List<ArticleItem>
)

/*
 * Holds one article record and is open so DTOArticleDetail can add its price fields. Counts
 * default to 0, flags to false and text fields to null when they are not filled in.
 */
package com.jalvotro.mtwa.repository.dto

open class DTOArticleItem {
    var articleId: String? = null
    var title: String? = null
    var text: String? = null
    var cover: String? = null
    var imageUrls: String? = null
    var imageThumbUrls: String? = null
    var imageCount: Int = 0
    var state: Int = 0
    var userId: String? = null
    var username: String? = null
    var userAvatar: String? = null
    var updateTime: Long = 0
    var logTime: Long = 0
    var isLike: Boolean = false
    var isFavorite: Boolean = false
    var isFollow: Boolean = false
    var likeCount: Int = 0
    var favCount: Int = 0
    var downloadCount: Int = 0
    var shareCount: Int = 0
    var fee: Int = 0
}

/*
 * Mutable holder for an article's audit state and remark text.
 */
package com.jalvotro.mtwa.repository.dto

class DTOArticleAuditLog {
    var articleId: String? = null
    var state: Int = 0
    var remark: String? = null
}

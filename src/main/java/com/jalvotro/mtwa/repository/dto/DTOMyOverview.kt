/*
 * Per-user totals record; each count defaults to 0 when not filled in.
 */
package com.jalvotro.mtwa.repository.dto

class DTOMyOverview {
    var userId: String? = null
    var likeCount: Int = 0
    var favCount: Int = 0
    var downloadCount: Int = 0
    var followCount: Int = 0
    var fansCount: Int = 0
    var browseCount: Int = 0
}

/*
 * Per-uid counters for likes, favorites, downloads, follows, fans and browses, each starting at
 * zero.
 */
package com.jalvotro.mtwa.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "my_overview")
class MyOverviewEntity {
    @PrimaryKey
    lateinit var uid: String
    var likeCount: Int = 0
    var favCount: Int = 0
    var downloadCount: Int = 0
    var followCount: Int = 0
    var fansCount: Int = 0
    var browseCount: Int = 0
}

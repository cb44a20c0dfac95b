/*
 * Tracks one download by id: source URL, display name, bytes read, expected length and an integer
 * status.
 */
package com.jalvotro.mtwa.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "download")
class DownloadTaskEntity {
    @PrimaryKey
    lateinit var id: String
    var fileUrl: String? = null
    var displayName: String? = null
    var bytesRead: Long = 0L
    var contentLength: Long = 0L
    var status: Int = 0
}

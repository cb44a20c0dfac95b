/*
 * One row per package and version code, holding the update's text, URLs, size and update policy.
 */
package com.jalvotro.mtwa.db.entity

import androidx.room.Entity

@Entity(
    tableName = "app_version_info",
    primaryKeys = [
        "packageName",
        "versionCode",
    ],
)
class AppVersionInfoEntity {
    /**
     * Part of the primary key and lateinit, so it must be set before saving.
     */
    lateinit var packageName: String
    var versionCode: Int = 0
    var versionName: String? = null
    var versionInfo: String? = null
    var pageUrl: String? = null
    var apkUrl: String? = null
    var fileSize: String? = null
    var minVersionCode: Int? = null
    var forceUpdate: String? = null
    var updateTime: Long = 0
}

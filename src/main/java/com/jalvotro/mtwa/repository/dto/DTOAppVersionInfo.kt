/*
 * Holds a version record; versionCode and updateTime default to 0 when unset, while minVersionCode
 * stays null.
 */
package com.jalvotro.mtwa.repository.dto

class DTOAppVersionInfo {
    var packageName: String? = null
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

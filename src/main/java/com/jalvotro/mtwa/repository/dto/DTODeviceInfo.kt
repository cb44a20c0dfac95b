/*
 * Mutable holder of device, OS and app version details, plus a token and log time. Numbers default
 * to 0 and strings to null, so unset fields read as those defaults.
 */
package com.jalvotro.mtwa.repository.dto

class DTODeviceInfo {
    var deviceToken: String? = null
    var appVersionCode: Int = 0
    var appVersionName: String? = null
    var osVersionCode: Int = 0
    var osVersionName: String? = null
    var deviceModel: String? = null
    var manufacturer: String? = null
    var deviceBrand: String? = null
    var deviceBoard: String? = null
    var deviceDisplay: String? = null
    var deviceFingerprint: String? = null
    var displaySize: String? = null
    var logTime : Long = 0
}

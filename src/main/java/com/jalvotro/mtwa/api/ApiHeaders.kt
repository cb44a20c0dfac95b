/*
 * Names of the headers the two interceptors add to each request. The login token header is also
 * redacted from logs.
 */
package com.jalvotro.mtwa.api

object ApiHeaders {
    const val HEADER_UID = "Uid"
    const val HEADER_LOGIN_TOKEN = "LoginToken"
    const val HEADER_OS = "OS"
    const val HEADER_CLIENT_VERSION = "ClientVersion"
    const val HEADER_DEVICE_TOKEN = "DeviceToken"
    const val HEADER_PUBLISH_CHANNEL = "PublishChannel"
}

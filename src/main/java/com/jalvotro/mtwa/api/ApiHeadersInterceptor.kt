/*
 * Adds the OS, app version code, device token and publish channel to each outgoing request. These
 * values are read again from the Context for every request.
 */
package com.jalvotro.mtwa.api

import android.content.Context
import com.jalvotro.mtwa.extensions.getVersionCode
import com.jalvotro.mtwa.utils.Utils
import okhttp3.Interceptor
import okhttp3.Response

class ApiHeadersInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val clientVersion = context.getVersionCode().toString()
        val deviceToken = Utils.getDeviceToken(context)
        val publishChannel = Utils.getPublishChannel(context)
        // header() replaces any existing value with the same name, so these values win over ones
        // set earlier.
        return chain.proceed(
            chain.request().newBuilder()
                .header(ApiHeaders.HEADER_OS, "Android")
                .header(ApiHeaders.HEADER_CLIENT_VERSION, clientVersion)
                .header(ApiHeaders.HEADER_DEVICE_TOKEN, deviceToken)
                .header(ApiHeaders.HEADER_PUBLISH_CHANNEL, publishChannel)
                .build()
        )
    }
}

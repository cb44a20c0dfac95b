/*
 * Adds the user id and login token from the stored login info to each request.
 */
package com.jalvotro.mtwa.api

import android.content.Context
import com.jalvotro.mtwa.extensions.getLoginInfo
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val loginInfo = context.getLoginInfo()
        // If there is no login info, both headers are still sent, but empty.
        val uid = loginInfo?.uid ?: ""
        val token = loginInfo?.accessToken ?: ""
        return chain.proceed(
            chain.request().newBuilder()
                .header(ApiHeaders.HEADER_UID, uid)
                .header(ApiHeaders.HEADER_LOGIN_TOKEN, token)
                .build()
        )
    }
}

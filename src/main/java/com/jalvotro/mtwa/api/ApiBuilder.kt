/*
 * Builds the Retrofit ServiceApi on an OkHttp client. For each request, the client adds the common
 * headers, then the login headers, and then logs the traffic, over TLS set up by SSLUtils. Each
 * call to buildServiceApi creates a new client.
 */
package com.jalvotro.mtwa.api

import android.content.Context
import com.jalvotro.mtwa.config.AppServerConfig
import com.jalvotro.mtwa.extensions.create
import com.jalvotro.mtwa.utils.SSLUtils
import com.jalvotro.mtwa.utils.Utils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class ApiBuilder(private val context: Context) {
    private fun buildOkHttpClient(): OkHttpClient {
        // Request/response bodies are only logged in debug builds
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // Starts at NONE so that only the debug check can raise it.
            level = HttpLoggingInterceptor.Level.NONE
            if (Utils.isAppInDebug(context)) {
                level = HttpLoggingInterceptor.Level.BODY
            }
            // The login token is masked in the log output, even at BODY level.
            redactHeader(ApiHeaders.HEADER_LOGIN_TOKEN)
        }
        val x509TrustManager = SSLUtils.buildX509TrustManager(context)
        // OkHttp is given this factory together with the trust manager it was built from.
        val sslSocketFactory = SSLUtils.buildSSLSocketFactory(x509TrustManager)

        // Interceptors run in the order they are added, so the logger sees the headers set by both
        // interceptors before it. Every timeout is 60 seconds.
        return OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(ApiHeadersInterceptor(context))
            .addInterceptor(AuthenticationInterceptor(context))
            .addInterceptor(loggingInterceptor)
            .sslSocketFactory(sslSocketFactory, x509TrustManager)
            .build()
    }

    fun buildServiceApi(): ServiceApi {
        // The scalars converter is registered before Gson, so it handles String and primitive
        // bodies. All other types fall through to Gson.
        val retrofit = Retrofit.Builder()
            .baseUrl(AppServerConfig.baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(buildOkHttpClient())
            .build()
        return retrofit.create(ServiceApi::class)
    }
}

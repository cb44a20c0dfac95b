/*
 * Downloads a URL into a file with OkHttp on a worker thread, returning the destination, or null
 * after logging any failure.
 */
package com.jalvotro.mtwa.extensions

import android.util.Log
import androidx.annotation.WorkerThread
import com.jalvotro.mtwa.commons.io.toFile
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

private const val TAG = "NetExt"

@WorkerThread
fun URL.toFile(destination: File): File? = toFile(destination, null, null)

@WorkerThread
fun URL.toFile(destination: File, connectionTimeout: Long?, readTimeout: Long?): File? {
  return try {
    val client = OkHttpClient.Builder().apply {
      // A null timeout keeps OkHttp's default; given values are in milliseconds.
      connectionTimeout?.let { connectTimeout(it, TimeUnit.MILLISECONDS) }
      readTimeout?.let { readTimeout(it, TimeUnit.MILLISECONDS) }
    }.build()
    val head = Request.Builder().url(this).build()
    // use closes the response and releases its connection even when the status check throws.
    client.newCall(head).execute().use { response ->
      if (!response.isSuccessful) throw IOException("Unexpected response status")
      // With no body nothing is written, yet the destination is still returned.
      response.body?.byteStream()?.use {
        toFile(it, destination)
      }
    }
    destination
  } catch (e: Exception) {
    Log.e(TAG, "下载URL文件出现异常", e)
    null
  }
}

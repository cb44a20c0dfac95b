package com.jalvotro.mtwa.commons.net

import android.util.Log
import androidx.annotation.WorkerThread
import com.jalvotro.mtwa.extensions.toFile
import java.io.File
import java.io.IOException
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request

private const val TAG = "URLs"

/**
 * Downloads the URL into the file, reporting the bytes read so far, the content length (-1 when
 * unknown) and whether the download is done. Failures throw.
 */
@WorkerThread
fun URL.toFile(file: File, progress: (bytesRead: Long, contentLength: Long, done: Boolean) -> Unit): File {
    val response = OkHttpClient().newCall(Request.Builder().url(this).build()).execute()
    response.use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code}: $this")
        val body = it.body ?: throw IOException("no body: $this")
        val contentLength = body.contentLength()
        file.parentFile?.mkdirs()
        var bytesRead = 0L
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    bytesRead += n
                    progress(bytesRead, contentLength, false)
                }
            }
        }
        progress(bytesRead, contentLength, true)
    }
    return file
}

/**
 * Downloads the URL into the file with the given timeouts in milliseconds; false on any failure.
 */
@WorkerThread
fun String.toURLToFileQuietly(file: File, connectionTimeout: Int, readTimeout: Int): Boolean {
    Log.d(TAG, "download $this")
    return URL(this).toFile(file, connectionTimeout.toLong(), readTimeout.toLong()) != null
}

package com.jalvotro.mtwa.repository.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import com.jalvotro.mtwa.utils.MediaStoreUtils
import com.jalvotro.mtwa.utils.MineTypeUtils
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink
import okio.source

private const val TAG = "FileUpload"

/**
 * Builds a multipart part from a file system path by wrapping it in a File.
 */
fun createPart(path: String, name: String): MultipartBody.Part {
    return createPart(File(path), name)
}

fun createPart(file: File, name: String): MultipartBody.Part {
    // The MIME type is looked up from the file itself, and the body streams from the file when the
    // request is written.
    val requestFile = file.asRequestBody(MineTypeUtils.getType(file).toMediaType())
    return MultipartBody.Part.createFormData(name, file.name, requestFile)
}

fun createPart(
    context: Context,
    uri: Uri,
    name: String
): MultipartBody.Part {
    return asPart(uri, name, context)
}

fun asPart(uri: Uri, name: String, context: Context): MultipartBody.Part {
    val fileName = MediaStoreUtils.getUriFilename(context, uri)
    Log.d(TAG, "name=$name, displayName=$fileName")
    return MultipartBody.Part.createFormData(
        name,
        fileName,
        asRequestBody(uri, context)
    )
}

/**
 * The stream is opened lazily in writeTo, so the Uri must still be readable when the request is
 * sent.
 */
fun asRequestBody(uri: Uri, context: Context) =
    object : RequestBody() {
        override fun contentType(): MediaType? {
            return getMimeType(uri, context).toMediaType()
        }

        // Opens a fresh descriptor on each call; if it cannot be opened, the length is unknown (-1).
        override fun contentLength(): Long {
            val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
            return descriptor?.use { it.statSize } ?: -1
        }

        override fun writeTo(sink: BufferedSink) {
            // Streams the content straight to the sink; nothing is written if the stream cannot be
            // opened.
            context.contentResolver.openInputStream(uri)?.use { sink.writeAll(it.source()) }
        }
    }

/**
 * Falls back to "application/octet-stream" when the resolver knows no type for the Uri.
 */
fun getMimeType(uri: Uri, context: Context) =
    context.contentResolver.getType(uri) ?: "application/octet-stream"

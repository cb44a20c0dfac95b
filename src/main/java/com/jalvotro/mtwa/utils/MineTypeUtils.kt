/*
 * Maps a file name's extension to a MIME type, adding a charset for text types and falling back to
 * application/octet-stream for anything unrecognised; the File overload checks the file's absolute
 * path.
 */
package com.jalvotro.mtwa.utils

import java.io.File
import java.util.Locale

object MineTypeUtils {
    fun getType(name: String): String {
        // Locale.ROOT lets "PHOTO.JPG" match ".jpg" whatever the device locale.
        val lowerName = name.lowercase(Locale.ROOT)
        return when {
            lowerName.endsWith(".png") -> "image/png"
            lowerName.endsWith(".jpg") -> "image/jpeg"
            lowerName.endsWith(".jpeg") -> "image/jpeg"
            lowerName.endsWith(".gif") -> "image/gif"
            lowerName.endsWith(".html") -> "text/html; charset=utf-8"
            lowerName.endsWith(".txt") -> "text/plain; charset=utf-8"
            else -> "application/octet-stream"
        }
    }

    fun getType(file: File): String {
        return getType(file.absolutePath);
    }
}

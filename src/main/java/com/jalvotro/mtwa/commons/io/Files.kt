package com.jalvotro.mtwa.commons.io

import java.io.File
import java.io.InputStream

val File.isNotExists: Boolean
    get() = !exists()

/**
 * Deletes the file or folder with everything in it; failures are ignored.
 */
fun File.deleteQuietly() {
    try {
        deleteRecursively()
    } catch (e: Exception) {
        // nothing to do
    }
}

/**
 * Writes the whole stream into the file, replacing what it held.
 */
fun toFile(inputStream: InputStream, file: File): File {
    file.parentFile?.mkdirs()
    file.outputStream().use { inputStream.copyTo(it) }
    return file
}

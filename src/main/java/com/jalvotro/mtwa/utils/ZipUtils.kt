/*
 * Extracts every entry of a zip archive into the target directory through zip4j, passing any
 * ZipException up to the caller.
 */
package com.jalvotro.mtwa.utils

import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException

object ZipUtils {
    @Throws(ZipException::class)
    fun unZip(zipFile: File, directory: File) {
        val zipFileObj = ZipFile(zipFile)
        zipFileObj.extractAll(directory.absolutePath)
    }
}

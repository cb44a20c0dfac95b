/*
 * Builds a timestamp-named .jpg File for saving a picture. The file goes in a named folder under
 * the public Pictures directory when external storage is mounted, otherwise in the app's private
 * files directory.
 */
package com.jalvotro.mtwa.ui.stickerview.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtil {
    private fun getFolderName(name: String): String {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
        // Returns an empty string when the folder is missing and cannot be created; getNewFile
        // then yields a blank path and returns null.
        if (!folder.exists() && !folder.mkdirs()) {
            return ""
        }
        return folder.absolutePath
    }

    private fun isSDAvailable(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    fun getNewFile(context: Context, folderName: String): File? {
        val formatter = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
        val fileName = formatter.format(Date())
        val path = if (isSDAvailable()) {
            getFolderName(folderName).let { if (it.isEmpty()) "" else it + File.separator + fileName + ".jpg" }
        } else {
            context.filesDir.path + File.separator + fileName + ".jpg"
        }
        return if (path.isBlank()) {
            null
        } else {
            File(path)
        }
    }
}

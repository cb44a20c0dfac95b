package com.jalvotro.mtwa.utils

import android.net.Uri

/**
 * One image row of the device's MediaStore, as LocalFileUtils reads it.
 */
class LocalPhotoItem {
    var id: Int = 0
    var path: String? = null
    var thumbPath: String? = null
    var name: String? = null
    var date: Long = 0
    var mineType: String? = null
    var folderPath: String? = null
    var uri: Uri? = null
}

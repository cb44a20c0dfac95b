package com.jalvotro.mtwa.beans

import android.net.Uri

/**
 * One image of the device's MediaStore.
 */
data class MediaStoreImage(
    val id: Long,
    val path: String,
    val thumbPath: String,
    val folderName: String,
    val folderPath: String,
    val name: String,
    val date: Long,
    val type: String,
    val uri: Uri,
    val thumbUri: Uri
)

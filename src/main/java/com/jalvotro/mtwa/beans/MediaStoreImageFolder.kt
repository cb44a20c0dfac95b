package com.jalvotro.mtwa.beans

/**
 * The MediaStore images of one folder, with its cover and image count.
 */
data class MediaStoreImageFolder(
    val folderName: String,
    val folderPath: String,
    val displayName: String,
    var cover: MediaStoreImage,
    var itemSize: Int,
    val imageList: MutableList<MediaStoreImage>
)

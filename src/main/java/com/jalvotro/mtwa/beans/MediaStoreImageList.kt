package com.jalvotro.mtwa.beans

/**
 * All MediaStore images and the same images grouped by folder.
 */
data class MediaStoreImageList(
    val imageList: List<MediaStoreImage>,
    val imageFolderList: List<MediaStoreImageFolder>
)

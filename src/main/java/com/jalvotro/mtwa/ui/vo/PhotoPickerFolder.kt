/*
 * Groups picker images under one folder, with an optional cover, a count and a checked flag.
 */
package com.jalvotro.mtwa.ui.vo

data class PhotoPickerFolder(
    val folderName: String,
    val folderPath: String,
    val displayName: String,
    var cover: PhotoPickerImage? = null,
    var itemSize: Int = 0,
    val imageList: List<PhotoPickerImage> = listOf(),
    var checked: Boolean = false,
)

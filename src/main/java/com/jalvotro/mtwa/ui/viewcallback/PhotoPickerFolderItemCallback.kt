/*
 * Receives the checked folder and its index from the photo picker folder list.
 */
package com.jalvotro.mtwa.ui.viewcallback

import com.jalvotro.mtwa.ui.vo.PhotoPickerFolder

interface PhotoPickerFolderItemCallback {
    fun onCheckPhotoPickerFolderItem(index: Int, item: PhotoPickerFolder)
}

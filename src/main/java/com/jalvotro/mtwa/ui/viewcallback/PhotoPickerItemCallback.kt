/*
 * Photo picker grid events: tapping an image, checking it, and asking whether several images may
 * be picked.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.PhotoPickerImage

interface PhotoPickerItemCallback {
    fun onClickPhotoPickerItem(view: View, index: Int, item: PhotoPickerImage)
    fun isMultiPicker(): Boolean
    fun onCheckPhotoPickerItem(index: Int, item: PhotoPickerImage)
}

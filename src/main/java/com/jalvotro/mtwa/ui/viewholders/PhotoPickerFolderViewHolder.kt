/*
 * Fills one folder row of the photo picker: the cover image loaded through Coil, a checked mark
 * shown only for the checked folder, and a label with the folder's name and item count. Taps on
 * the row report its current position and the folder to PhotoPickerFolderItemCallback.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.imageLoader
import coil.request.ImageRequest
import com.jalvotro.mtwa.databinding.ItemPhotoFolderPickerBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.viewVisibleOrGone
import com.jalvotro.mtwa.ui.viewcallback.PhotoPickerFolderItemCallback
import com.jalvotro.mtwa.ui.vo.PhotoPickerFolder

class PhotoPickerFolderViewHolder(val viewBinding: ItemPhotoFolderPickerBinding) :
    ViewBindingViewHolder(viewBinding) {
    fun bind(items: List<PhotoPickerFolder>, callback: PhotoPickerFolderItemCallback) {
        val folder = items[bindingAdapterPosition]
        viewBinding.ivFolderCover.apply {
            context.imageLoader.enqueue(
                ImageRequest.Builder(context).data(folder.cover?.uri).target(this)
                    .build()
            )
        }
        viewBinding.ivChecked.viewVisibleOrGone(folder.checked)
        // For example, displayName Camera with itemSize 12 shows Camera(12).
        viewBinding.tvFolderName.text = "${folder.displayName}(${folder.itemSize})"

        viewBinding.itemFolder.setOnClickListener {
            callback.onCheckPhotoPickerFolderItem(bindingAdapterPosition, folder)
        }
    }
}

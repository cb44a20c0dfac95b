/*
 * Fills one thumbnail cell of the photo picker from a PhotoPickerImage and wires two separate
 * taps: the whole cell goes to onClickPhotoPickerItem, the checker to onCheckPhotoPickerItem.
 * Selection is drawn through the activated state of both the cell and the checker, plus a visible
 * order number, and the checker is shown only when the callback reports multi-pick mode.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.imageLoader
import coil.request.ImageRequest
import com.jalvotro.mtwa.databinding.ItemPhotoPickerBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.viewVisibleOrGone
import com.jalvotro.mtwa.ui.viewcallback.PhotoPickerItemCallback
import com.jalvotro.mtwa.ui.vo.PhotoPickerImage

class PhotoPickerViewHolder(val viewBinding: ItemPhotoPickerBinding) : ViewBindingViewHolder(viewBinding) {
    fun bind(items: List<PhotoPickerImage>, callback: PhotoPickerItemCallback) {
        val image = items[bindingAdapterPosition]
        with(viewBinding.photoPickerItem) {
            isActivated = image.isSelect
            setOnClickListener { view ->
                callback.onClickPhotoPickerItem(view, bindingAdapterPosition, image)
            }
        }
        with(viewBinding.checker) {
            this.viewVisibleOrGone(callback.isMultiPicker())
            isActivated = image.isSelect
            setOnClickListener {
                callback.onCheckPhotoPickerItem(bindingAdapterPosition, image)
            }
        }
        with(viewBinding.tvChecker) {
            // An image with checkedIndex 3 reads 3, and the label shows only while the image is
            // selected.
            text = image.checkedIndex.toString()
            this.viewVisibleOrGone(image.isSelect)
        }

        with(viewBinding.ivPhoto) {
            context.imageLoader.enqueue(
                ImageRequest.Builder(context).data(image.thumbUri).target(this)
                    .build()
            )
        }
    }
}

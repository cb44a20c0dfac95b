/*
 * Binds one photo cell in the article-edit grid. It loads the image without hardware bitmaps and
 * makes the cell a drag target that knows its position. Taps and long presses go to the callback.
 */
package com.jalvotro.mtwa.ui.viewholders

import androidx.viewbinding.ViewBinding
import coil.load
import com.jalvotro.mtwa.databinding.ItemArticleGridImageBinding
import com.jalvotro.mtwa.ui.adapters.listeners.ArticleEditImageDragEventListener
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.viewcallback.ArticleEditImageItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleEditPhotoGridItem

class ArticlePhotoItemViewHolder(val viewBinding: ViewBinding) :
    ViewBindingViewHolder(viewBinding) {
    fun bind(
        items: List<ArticleEditPhotoGridItem>,
        callback: ArticleEditImageItemCallback
    ) {
        // The cast throws if the holder was built with another binding type.
        val photoContainerBinding =
            (viewBinding as ItemArticleGridImageBinding)
        val item = items[bindingAdapterPosition]

        photoContainerBinding.ivImage.load(item.uri) {
            //解决硬件位图变成软件位图
            allowHardware(false)
        }

        // The listener captures the position at bind time, so the cell must be bound again after
        // reordering for drops to report the right position.
        photoContainerBinding.root.setOnDragListener(
            ArticleEditImageDragEventListener(
                bindingAdapterPosition,
                callback
            )
        )

        photoContainerBinding.root.setOnClickListener {
            callback.onClickImageItem(it, bindingAdapterPosition, item)
        }

        photoContainerBinding.root.setOnLongClickListener {
            callback.onLongClickImageItem(it, bindingAdapterPosition, item)
        }
    }
}

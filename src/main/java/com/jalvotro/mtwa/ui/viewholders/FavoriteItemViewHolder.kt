/*
 * Binds one row of a favorites list from the entry at the holder's adapter position: its cover,
 * text and like count. Taps and long presses both go to the callback with the view, position and
 * item. The cover is queued on Coil's shared image loader only when imageCount is positive;
 * otherwise the image view is hidden.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.mtwa.databinding.ItemFavoriteArticleBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.FavoriteItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleItem

class FavoriteItemViewHolder(val viewBinding: ItemFavoriteArticleBinding
): ViewBindingViewHolder(viewBinding) {

    fun bind(items: List<ArticleItem>, callback: FavoriteItemCallback) {
        val item = items[bindingAdapterPosition]
        if (item.imageCount > 0) {
            viewBinding.ivPhoto.visible()
            viewBinding.ivPhoto.let {
                val url = item.cover ?: ""
                val request = ImageRequest.Builder(it.context)
                    .data(url)
                    .target(it)
                    .build()
                Coil.imageLoader(it.context).enqueue(request)
            }
        } else {
            viewBinding.ivPhoto.gone()
        }
        viewBinding.tvText.text = item.text
        viewBinding.tvLikedCount.text = item.likeCount.toString()
        viewBinding.root.setOnClickListener {
            callback.onClickFavoriteItem(it!!, bindingAdapterPosition, item)
        }
        viewBinding.root.setOnLongClickListener {
            // The callback's Boolean result becomes the long-press result, which tells the view
            // whether the press was consumed.
            callback.onLongClickFavoriteItem(it!!, bindingAdapterPosition, item)
        }
    }
}

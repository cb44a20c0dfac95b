/*
 * Binds one row of a liked-articles list from the entry at the holder's adapter position: its
 * cover, text and like count. Taps and long presses each reach their own callback method. The
 * cover is loaded through Coil's shared loader only when imageCount is positive.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.mtwa.databinding.ItemLikeArticleBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.LikeItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleItem

class LikeArticleItemViewHolder(val viewBinding: ItemLikeArticleBinding
): ViewBindingViewHolder(viewBinding) {

    fun bind(items: List<ArticleItem>, callback: LikeItemCallback) {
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
            // Hiding the view removes its space from the layout, so text-only rows close up.
            viewBinding.ivPhoto.gone()
        }
        viewBinding.tvText.text = item.text
        viewBinding.tvLikedCount.text = item.likeCount.toString()
        viewBinding.root.setOnClickListener {
            callback.onClickLikeItem(it!!, bindingAdapterPosition, item)
        }
        viewBinding.root.setOnLongClickListener {
            // Whatever the callback returns is passed back as the long-press result, deciding
            // whether the press counts as handled.
            callback.onLongClickLikeItem(it!!, bindingAdapterPosition, item)
        }
    }
}

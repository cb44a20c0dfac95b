/*
 * Fills one search-result row from an ArticleItem: a cover loaded through Coil when the item has
 * images, otherwise a hidden photo view, then the text, the like count, and a row click that
 * forwards to SearchItemCallback.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.imageLoader
import coil.request.ImageRequest
import com.jalvotro.mtwa.databinding.ItemSearchBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.SearchItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleItem

class SearchArticleItemViewHolder(val viewBinding: ItemSearchBinding) : ViewBindingViewHolder(viewBinding) {
    fun bind(items: List<ArticleItem>, callback: SearchItemCallback) {
        // The list passed in must be the adapter's current list, because the item is indexed by
        // adapter position.
        val item = items[bindingAdapterPosition]
        if (item.imageCount > 0) {
            with(viewBinding.ivPhoto) { visible() }
            viewBinding.ivPhoto.apply {
                val cover = item.cover.orEmpty()
                context.imageLoader.enqueue(ImageRequest.Builder(context).data(cover).target(this).build())
            }
        } else {
            with(viewBinding.ivPhoto) { gone() }
        }
        viewBinding.tvText.text = item.text
        viewBinding.tvLikedCount.text = item.likeCount.toString()
        viewBinding.root.setOnClickListener { view -> callback.onClickSearchItem(view, bindingAdapterPosition, item) }
    }
}

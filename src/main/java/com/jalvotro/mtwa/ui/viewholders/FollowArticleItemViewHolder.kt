/*
 * Binds one row of a followed-articles list from the entry at the holder's adapter position. It
 * loads the cover when imageCount is positive and hides the image view otherwise. It then sets the
 * text and like count and forwards taps to the callback.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.mtwa.databinding.ItemFollowArticleBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.FollowItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleItem

class FollowArticleItemViewHolder(val viewBinding: ItemFollowArticleBinding
): ViewBindingViewHolder(viewBinding) {

    fun bind(items: List<ArticleItem>, callback: FollowItemCallback) {
        val item = items[bindingAdapterPosition]
        if (item.imageCount > 0) {
            viewBinding.ivPhoto.visible()
            viewBinding.ivPhoto.let {
                // A null cover becomes an empty string, so the request builder always receives
                // non-null data.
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
        // likeCount is shown as its plain decimal string, so 1200 reads as "1200", with no
        // grouping or abbreviation.
        viewBinding.tvLikedCount.text = item.likeCount.toString()
        viewBinding.root.setOnClickListener {
            callback.onClickFollowItem(it!!, bindingAdapterPosition, item)
        }
    }
}

/*
 * Binds one row of a hotspot article list from the entry at the holder's adapter position. The
 * cover is queued asynchronously through Coil only when imageCount is positive; otherwise it is
 * hidden. The text and like count are set directly, and taps go to the callback.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.mtwa.databinding.ItemHotspotArticleBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.HotspotItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleItem

class HotspotArticleItemViewHolder(val viewBinding: ItemHotspotArticleBinding
): ViewBindingViewHolder(viewBinding) {

    fun bind(items: List<ArticleItem>, callback: HotspotItemCallback) {
        val item = items[bindingAdapterPosition]
        if (item.imageCount > 0) {
            viewBinding.ivPhoto.visible()
            viewBinding.ivPhoto.let {
                // Binding the request to this image view means the result is drawn into it when
                // loading finishes, after bind has returned.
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
            // The position passed here is read when the tap happens, not when bind ran, while item
            // stays the one bound in this call.
            callback.onClickHotspotItem(it!!, bindingAdapterPosition, item)
        }
    }
}

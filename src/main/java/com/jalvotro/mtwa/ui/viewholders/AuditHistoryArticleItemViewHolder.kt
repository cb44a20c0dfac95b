/*
 * Binds one row of an audit-history article list, built through the companion factories, which
 * inflate the row layout and wrap it in a holder. bind takes the entry at the holder's adapter
 * position from the supplied list. It shows and loads the cover only when the item has images,
 * sets the text and sends row taps to the callback.
 */
package com.jalvotro.mtwa.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.mtwa.databinding.ItemAuditHistoryArticleBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.AuditHistoryArticleItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleItem

class AuditHistoryArticleItemViewHolder(val viewBinding: ItemAuditHistoryArticleBinding
): ViewBindingViewHolder(viewBinding) {
    companion object {
        /**
         * Defaults attachToParent to false and passes the call on to the three-argument factory.
         */
        fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): AuditHistoryArticleItemViewHolder {
            return newInstance(layoutInflater, parent, false)
        }

        fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): AuditHistoryArticleItemViewHolder {
            return AuditHistoryArticleItemViewHolder(
                ItemAuditHistoryArticleBinding.inflate(layoutInflater, parent, attachToParent)
            )
        }
    }

    fun bind(items: List<ArticleItem>, callback: AuditHistoryArticleItemCallback) {
        val item = items[bindingAdapterPosition]
        // Any positive imageCount shows and loads the cover. Zero or less hides the view, so a
        // recycled row does not keep the photo slot of an earlier item.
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
        viewBinding.root.setOnClickListener {
            // The item is captured when bind runs, but bindingAdapterPosition is read again at the
            // moment of the tap.
            callback.onClickArticleItem(it!!, bindingAdapterPosition, item)
        }
    }
}

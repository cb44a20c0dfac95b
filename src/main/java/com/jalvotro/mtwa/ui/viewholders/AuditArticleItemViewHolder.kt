/*
 * Binds one ArticleItem to an audit list row. It shows and loads the cover only when the item has
 * images, sets the text, and forwards clicks to the callback.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.load
import com.jalvotro.mtwa.databinding.ItemAuditArticleBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.AuditArticleItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleItem

class AuditArticleItemViewHolder(val viewBinding: ItemAuditArticleBinding) :
    ViewBindingViewHolder(viewBinding) {
    fun bind(
        items: List<ArticleItem>,
        callback: AuditArticleItemCallback
    ) {
        val item = items[bindingAdapterPosition]

        // The image is set gone, not just invisible, so rows without images collapse that space
        // even when a recycled row had one.
        if (item.imageCount > 0) {
            viewBinding.ivPhoto.visible()
            viewBinding.ivPhoto.load(item.cover ?: "")
        } else {
            viewBinding.ivPhoto.gone()
        }
        viewBinding.tvText.text = item.text

        viewBinding.root.setOnClickListener {
            callback.onClickArticleItem(it, bindingAdapterPosition, item)
        }
    }
}

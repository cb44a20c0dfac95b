/*
 * Binds the ArticleItem at this holder's adapter position to an article row. It shows the cover
 * only when the item has images, and sets the text and like count. Clicks go to the callback.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.load
import com.jalvotro.mtwa.databinding.ItemArticleBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.ArticleItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleItem

class ArticleItemViewHolder(val viewBinding: ItemArticleBinding) :
    ViewBindingViewHolder(viewBinding) {
    fun bind(
        items: List<ArticleItem>,
        callback: ArticleItemCallback,
    ) {
        val item = items[bindingAdapterPosition]

        if (item.imageCount > 0) {
            viewBinding.ivPhoto.visible()
            viewBinding.ivPhoto.load(item.cover ?: "")
        } else {
            viewBinding.ivPhoto.gone()
        }

        viewBinding.tvText.text = item.text
        viewBinding.tvLikedCount.text = item.likeCount.toString()

        // The position is read again at click time, so after moves it can differ from the position
        // of the item bound here.
        viewBinding.root.setOnClickListener {
            callback.onClickArticleItem(it, bindingAdapterPosition, item)
        }
    }
}

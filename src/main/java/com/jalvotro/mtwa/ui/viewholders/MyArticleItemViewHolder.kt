/*
 * Fills one row of the user's own articles from an ArticleItem: an audit badge picked by state, an
 * optional cover loaded through Coil, the text and like count, and click and long-click listeners
 * that forward to MyArticleItemCallback. The item is looked up by adapter position, so bind needs
 * the list the adapter currently shows.
 */
package com.jalvotro.mtwa.ui.viewholders

import coil.imageLoader
import coil.request.ImageRequest
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ItemMyArticleBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.MyArticleItemCallback
import com.jalvotro.mtwa.ui.vo.ArticleItem

class MyArticleItemViewHolder(val viewBinding: ItemMyArticleBinding) : ViewBindingViewHolder(viewBinding) {
    fun bind(items: List<ArticleItem>, callback: MyArticleItemCallback) {
        val item = items[bindingAdapterPosition]
        // State 1 hides the badge, while 0 and every other value show it, each with its own
        // drawable.
        if (1 == item.state)
            with(viewBinding.ivAudit) { gone() }
        else if (0 == item.state) {
            viewBinding.ivAudit.setImageResource(R.drawable.ic_audit)
            with(viewBinding.ivAudit) { visible() }
        } else {
            viewBinding.ivAudit.setImageResource(R.drawable.ic_audit_n)
            with(viewBinding.ivAudit) { visible() }
        }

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
        // bindingAdapterPosition is read inside the lambda when the click happens, so the callback
        // gets the row's current position rather than the one at bind time.
        viewBinding.root.setOnClickListener { view -> callback.onClickMyArticleItem(view, bindingAdapterPosition, item) }
        viewBinding.root.setOnLongClickListener { view -> callback.onLongClickMyArticleItem(view, bindingAdapterPosition, item) }
    }
}

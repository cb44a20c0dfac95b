/*
 * Lists past audit articles from a private list of ArticleItem. Replacing the list is diffed with
 * ArticleItemDiff through AdapterDataHelper, and appending notifies only the new tail. Row views
 * come from the holder's own newInstance factory, and bind gets the whole list with the callback.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.adapters.utils.ArticleItemDiff
import com.jalvotro.mtwa.ui.viewcallback.AuditHistoryArticleItemCallback
import com.jalvotro.mtwa.ui.viewholders.AuditHistoryArticleItemViewHolder
import com.jalvotro.mtwa.ui.vo.ArticleItem

class AuditHistoryArticlesAdapter(private val layoutInflater: LayoutInflater,
                                  private val callback: AuditHistoryArticleItemCallback): RecyclerView.Adapter<AuditHistoryArticleItemViewHolder>() {
    /**
     * Only setData and addData change it, keeping the adapter's notifications consistent with its
     * contents.
     */
    private val items = mutableListOf<ArticleItem>()

    fun setData(data: List<ArticleItem>) {
        // Replaces the content with a diff so unchanged rows keep their views.
        AdapterDataHelper.setData(this, items, data, false, ArticleItemDiff)
    }

    fun addData(data: List<ArticleItem>) {
        // With 8 items and 4 new ones, positions 8 to 11 are announced as inserted.
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuditHistoryArticleItemViewHolder {
        // The holder builds its own binding from the inflater and parent.
        return AuditHistoryArticleItemViewHolder.newInstance(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: AuditHistoryArticleItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    /**
     * Row count equals the list size; there are no placeholder rows.
     */
    override fun getItemCount(): Int = items.size

}

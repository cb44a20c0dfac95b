/*
 * Lists articles for audit in rows backed by a private list. setData replaces the content through
 * AdapterDataHelper's diff keyed by ArticleItemDiff, while addData only appends. Holders bind to
 * the whole list plus the AuditArticleItemCallback, with no position passed.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemAuditArticleBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.adapters.utils.ArticleItemDiff
import com.jalvotro.mtwa.ui.viewcallback.AuditArticleItemCallback
import com.jalvotro.mtwa.ui.viewholders.AuditArticleItemViewHolder
import com.jalvotro.mtwa.ui.vo.ArticleItem

class AuditArticlesAdapter(private val layoutInflater: LayoutInflater,
                           private val callback: AuditArticleItemCallback): RecyclerView.Adapter<AuditArticleItemViewHolder>() {
    /**
     * Owned by the adapter; callers must change it only through setData or addData so
     * notifications stay in step.
     */
    private val items = mutableListOf<ArticleItem>()

    fun setData(data: List<ArticleItem>) {
        // Replacement is always diffed; appending needs addData.
        AdapterDataHelper.setData(this, items, data, false, ArticleItemDiff)
    }

    fun addData(data: List<ArticleItem>) {
        // Inserted positions run from the old size upward, e.g. 3 existing plus 2 new gives
        // positions 3 and 4.
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuditArticleItemViewHolder {
        return AuditArticleItemViewHolder(ItemAuditArticleBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: AuditArticleItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    /**
     * One row per item, with no extra cells.
     */
    override fun getItemCount(): Int = items.size

}

/*
 * Shows hotspot articles from a private list of ArticleItem. setData replaces the list through
 * AdapterDataHelper, diffed with ArticleItemDiff, while addData appends and announces only the
 * inserted range. Each holder's bind takes the whole list and the HotspotItemCallback, with no
 * position.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemHotspotArticleBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.adapters.utils.ArticleItemDiff
import com.jalvotro.mtwa.ui.viewcallback.HotspotItemCallback
import com.jalvotro.mtwa.ui.viewholders.HotspotArticleItemViewHolder
import com.jalvotro.mtwa.ui.vo.ArticleItem

class HotspotArticlesAdapter(private val layoutInflater: LayoutInflater,
                             private val callback: HotspotItemCallback): RecyclerView.Adapter<HotspotArticleItemViewHolder>() {
    /**
     * Modified only by setData and addData, so every change is matched by a notification.
     */
    private val items = mutableListOf<ArticleItem>()

    fun setData(data: List<ArticleItem>) {
        // The diff keeps views for unchanged articles across a refresh.
        AdapterDataHelper.setData(this, items, data, false, ArticleItemDiff)
    }

    fun addData(data: List<ArticleItem>) {
        // Inserted positions begin at the previous size: 4 items plus 4 new announces positions 4
        // to 7.
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotspotArticleItemViewHolder {
        return HotspotArticleItemViewHolder(ItemHotspotArticleBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: HotspotArticleItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    /**
     * Row count is the list size, with no extra cells.
     */
    override fun getItemCount(): Int = items.size

}

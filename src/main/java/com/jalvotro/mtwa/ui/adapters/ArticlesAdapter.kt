/*
 * Shows one article row per ArticleItem held in a private list. setData either appends or replaces
 * the list, and a replacement goes through AdapterDataHelper with ArticleItemDiff so only changed
 * rows are notified. Each holder's bind receives the whole list and the callback, with no
 * position.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemArticleBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.adapters.utils.ArticleItemDiff
import com.jalvotro.mtwa.ui.viewcallback.ArticleItemCallback
import com.jalvotro.mtwa.ui.viewholders.ArticleItemViewHolder
import com.jalvotro.mtwa.ui.vo.ArticleItem

class ArticlesAdapter(private val layoutInflater: LayoutInflater,
                      private val callback: ArticleItemCallback): RecyclerView.Adapter<ArticleItemViewHolder>() {
    /**
     * Changed only through setData and addData, so every change sends a matching notify call.
     */
    private val items = mutableListOf<ArticleItem>()

    /**
     * append = true adds data after the current items; otherwise data replaces them.
     */
    fun setData(data: List<ArticleItem>, append: Boolean) {
        // append = false lets AdapterDataHelper diff the old list against data instead of
        // rebinding every row.
        if (append) addData(data) else AdapterDataHelper.setData(this, items, data, false, ArticleItemDiff)
    }

    /**
     * New rows start at the old size. With 10 items, adding 5 inserts positions 10 to 14; an empty
     * list notifies an insert of zero rows.
     */
    fun addData(data: List<ArticleItem>) {
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleItemViewHolder {
        return ArticleItemViewHolder(ItemArticleBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ArticleItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    /**
     * No header or footer, so the row count equals the item count.
     */
    override fun getItemCount(): Int = items.size

}

/*
 * Backs a RecyclerView of article rows whose setData can either append or replace. Appending adds
 * data behind the current rows and notifies just that range; replacing goes through
 * AdapterDataHelper with ArticleItemDiff. It uses SquareItemCallback, the same callback type as
 * SquareAdapter.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemSquareArticleBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.adapters.utils.ArticleItemDiff
import com.jalvotro.mtwa.ui.viewcallback.SquareItemCallback
import com.jalvotro.mtwa.ui.viewholders.SquareArticleItemViewHolder
import com.jalvotro.mtwa.ui.vo.ArticleItem

class SquareArticlesAdapter(private val layoutInflater: LayoutInflater,
                            private val callback: SquareItemCallback): RecyclerView.Adapter<SquareArticleItemViewHolder>() {
    private val items = mutableListOf<ArticleItem>()

    /**
     * append = true adds data after the current items; otherwise data replaces them.
     */
    fun setData(data: List<ArticleItem>, append: Boolean) {
        if (append) {
            // Size is read before addAll. With 30 rows and a page of 15, positions 30..44 are
            // announced; an empty page notifies a zero-length range.
            val start = items.size
            items.addAll(data)
            notifyItemRangeInserted(start, data.size)
        } else {
            AdapterDataHelper.setData(this, items, data, false, ArticleItemDiff)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SquareArticleItemViewHolder {
        return SquareArticleItemViewHolder(ItemSquareArticleBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: SquareArticleItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}

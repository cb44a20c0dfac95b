/*
 * Backs a RecyclerView of article search rows with full replacement only. setData hands the new
 * list to AdapterDataHelper together with ArticleItemDiff, and there is no append path, so each
 * result set replaces the previous one. Holders get the whole list and the SearchItemCallback.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemSearchBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.adapters.utils.ArticleItemDiff
import com.jalvotro.mtwa.ui.viewcallback.SearchItemCallback
import com.jalvotro.mtwa.ui.viewholders.SearchArticleItemViewHolder
import com.jalvotro.mtwa.ui.vo.ArticleItem

class SearchListAdapter(private val layoutInflater: LayoutInflater,
                        private val callback: SearchItemCallback): RecyclerView.Adapter<SearchArticleItemViewHolder>() {
    private val items = mutableListOf<ArticleItem>()

    fun setData(data: List<ArticleItem>) {
        AdapterDataHelper.setData(this, items, data, false, ArticleItemDiff)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchArticleItemViewHolder {
        return SearchArticleItemViewHolder(ItemSearchBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: SearchArticleItemViewHolder, position: Int) {
        // position is not handed on; SearchArticleItemViewHolder.bind receives the list and the
        // callback.
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}

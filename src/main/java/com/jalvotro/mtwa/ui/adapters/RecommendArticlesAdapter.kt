/*
 * Backs a RecyclerView of article rows drawn by RecommendArticleItemViewHolder. setData replaces
 * the list through AdapterDataHelper with ArticleItemDiff, which matches rows by articleId, and
 * add appends a page after the current rows. Holders are bound with the whole list and
 * RecommendItemCallback.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemRecommendArticleBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.adapters.utils.ArticleItemDiff
import com.jalvotro.mtwa.ui.viewcallback.RecommendItemCallback
import com.jalvotro.mtwa.ui.viewholders.RecommendArticleItemViewHolder
import com.jalvotro.mtwa.ui.vo.ArticleItem

class RecommendArticlesAdapter(private val layoutInflater: LayoutInflater,
                               private val callback: RecommendItemCallback): RecyclerView.Adapter<RecommendArticleItemViewHolder>() {
    private val items = mutableListOf<ArticleItem>()

    fun setData(data: List<ArticleItem>) {
        AdapterDataHelper.setData(this, items, data, false, ArticleItemDiff)
    }

    /**
     * Named add rather than addData as in the other article adapters. Appending 0 items announces
     * an empty range at the end.
     */
    fun add(data: List<ArticleItem>) {
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendArticleItemViewHolder {
        return RecommendArticleItemViewHolder(ItemRecommendArticleBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecommendArticleItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}

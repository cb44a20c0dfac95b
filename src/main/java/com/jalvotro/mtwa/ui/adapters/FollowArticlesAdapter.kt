/*
 * Lists followed articles in rows backed by a private list. setData replaces the content through
 * AdapterDataHelper's diff with ArticleItemDiff, and addData appends and announces only the new
 * tail. Holders bind with the whole list and the FollowItemCallback.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemFollowArticleBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.adapters.utils.ArticleItemDiff
import com.jalvotro.mtwa.ui.viewcallback.FollowItemCallback
import com.jalvotro.mtwa.ui.viewholders.FollowArticleItemViewHolder
import com.jalvotro.mtwa.ui.vo.ArticleItem

class FollowArticlesAdapter(private val layoutInflater: LayoutInflater,
                            private val callback: FollowItemCallback): RecyclerView.Adapter<FollowArticleItemViewHolder>() {
    /**
     * Callers change it only via setData or addData, so the view stays in step.
     */
    private val items = mutableListOf<ArticleItem>()

    fun setData(data: List<ArticleItem>) {
        // Always a full replacement with a diff; appending is addData's job.
        AdapterDataHelper.setData(this, items, data, false, ArticleItemDiff)
    }

    fun addData(data: List<ArticleItem>) {
        // With 12 items, adding 3 notifies an insert at positions 12 to 14; empty data inserts
        // nothing.
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowArticleItemViewHolder {
        return FollowArticleItemViewHolder(ItemFollowArticleBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: FollowArticleItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    /**
     * Exactly one row per item.
     */
    override fun getItemCount(): Int = items.size

}

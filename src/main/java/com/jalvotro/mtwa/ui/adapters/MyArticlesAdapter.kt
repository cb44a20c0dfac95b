/*
 * Backs a RecyclerView of article rows drawn by MyArticleItemViewHolder. setData replaces items
 * via AdapterDataHelper and ArticleItemDiff, addData appends at the end, and deleteItem removes
 * the first equal item. Holders receive the whole list and MyArticleItemCallback instead of a
 * position.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemMyArticleBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.adapters.utils.ArticleItemDiff
import com.jalvotro.mtwa.ui.viewcallback.MyArticleItemCallback
import com.jalvotro.mtwa.ui.viewholders.MyArticleItemViewHolder
import com.jalvotro.mtwa.ui.vo.ArticleItem

class MyArticlesAdapter(private val layoutInflater: LayoutInflater,
                        private val callback: MyArticleItemCallback): RecyclerView.Adapter<MyArticleItemViewHolder>() {
    private val items = mutableListOf<ArticleItem>()

    fun setData(data: List<ArticleItem>) {
        AdapterDataHelper.setData(this, items, data, false, ArticleItemDiff)
    }

    fun addData(data: List<ArticleItem>) {
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    /**
     * Removes the first item equal to item; does nothing if there is none.
     */
    fun deleteItem(item: ArticleItem) {
        val index = items.indexOf(item)
        if (index < 0) return
        items.removeAt(index)
        // removeAt runs before notifyItemRemoved, so the count RecyclerView reads is already one
        // smaller. For example, deleting index 3 of 8 leaves 7 rows, and the old rows 4..7 move up
        // to 3..6.
        notifyItemRemoved(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyArticleItemViewHolder {
        return MyArticleItemViewHolder(ItemMyArticleBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: MyArticleItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}

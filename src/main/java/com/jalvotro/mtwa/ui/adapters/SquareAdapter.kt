/*
 * Backs a RecyclerView of SquareItem rows that is only ever replaced whole: setData passes items,
 * the new list and SquareItemDiff to AdapterDataHelper. SquareItemDiff identifies rows by code and
 * counts them as unchanged only when the old and new items are equal. A changed field under the
 * same code is therefore a content change, not a new row.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemSquareBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.viewcallback.SquareItemCallback
import com.jalvotro.mtwa.ui.viewholders.SquareItemViewHolder
import com.jalvotro.mtwa.ui.vo.SquareItem

class SquareAdapter(private val layoutInflater: LayoutInflater,
                    private val callback: SquareItemCallback): RecyclerView.Adapter<SquareItemViewHolder>() {
    private val items = mutableListOf<SquareItem>()

    fun setData(data: List<SquareItem>) {
        AdapterDataHelper.setData(this, items, data, false, SquareItemDiff)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SquareItemViewHolder {
        return SquareItemViewHolder(ItemSquareBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: SquareItemViewHolder, position: Int) {
        // Every holder shares the one items list and SquareItemCallback.
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}

private object SquareItemDiff : AdapterDataHelper.ItemDiff<SquareItem> {
    override fun areItemsTheSame(oldItem: SquareItem, newItem: SquareItem): Boolean {
        return oldItem.code == newItem.code
    }

    override fun areContentsTheSame(oldItem: SquareItem, newItem: SquareItem): Boolean {
        return oldItem == newItem
    }
}

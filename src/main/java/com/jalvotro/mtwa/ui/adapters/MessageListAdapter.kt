/*
 * Backs a RecyclerView of message rows. setData replaces the list through AdapterDataHelper using
 * MessageItemDiff. addData appends a page, recording the old size first so the inserted range
 * starts right after the last existing row. Each holder is bound with the whole list and the
 * shared callback.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemMessageBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.viewcallback.MessageItemCallback
import com.jalvotro.mtwa.ui.viewholders.MessageItemViewHolder
import com.jalvotro.mtwa.ui.vo.MessageItem

class MessageListAdapter(private val layoutInflater: LayoutInflater,
                         private val callback: MessageItemCallback): RecyclerView.Adapter<MessageItemViewHolder>() {
    private val items = mutableListOf<MessageItem>()

    fun setData(data: List<MessageItem>) {
        AdapterDataHelper.setData(this, items, data, false, MessageItemDiff)
    }

    fun addData(data: List<MessageItem>) {
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageItemViewHolder {
        return MessageItemViewHolder(ItemMessageBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: MessageItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}

/**
 * Two messages are the same row when msgId matches, and unchanged only when == holds. A message
 * with the same msgId but any other field changed therefore counts as the same row with new
 * content.
 */
private object MessageItemDiff : AdapterDataHelper.ItemDiff<MessageItem> {
    override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
        return oldItem.msgId == newItem.msgId
    }

    override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
        return oldItem == newItem
    }
}

/*
 * Applies new list data to a RecyclerView adapter, either replacing or appending, and sends
 * item-level change notifications. The caller keeps the backing list, which setData changes in
 * place. Changes are found with a DiffUtil callback built on the caller's ItemDiff.
 */
package com.jalvotro.mtwa.ui.adapters.utils

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Updating RecyclerView Adapter data Helper
 * */
object AdapterDataHelper {

    /**
     * Set data to adapter
     * @param adapter Set data to adapter
     * @param items Adapter data list
     * @param newData Updated data list
     * @param append Data set whether it is append to the end
     * */
    fun <T> setData(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, items: MutableList<T>, newData: List<T>, append: Boolean, itemDiff: ItemDiff<T>) {
        // An empty list needs no diff: every element of newData is reported as inserted from
        // position 0.
        if (items.isEmpty()){
            items.addAll(newData)
            adapter.notifyItemRangeInserted(0, items.size)
        }else{
            // The target list is built before items changes. With items [A, B] and newData [C],
            // append diffs against [A, B, C] and reports one insert at 2, while replace diffs
            // against [C].
            val result = calculateDiff(items, if (append) items + newData else newData, itemDiff)
            if (!append) {
                // Not append
                items.clear()
            }
            items.addAll(newData)
            // Dispatched after items has changed, so the adapter's item count already matches the
            // new list when the notifications run.
            result.dispatchUpdatesTo(adapter)
        }
    }

    private fun <T> calculateDiff(oldList: List<T>, newList: List<T>, itemDiff: ItemDiff<T>): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return itemDiff.areItemsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return itemDiff.areContentsTheSame(oldItem, newItem)
            }
        })
    }

    interface ItemDiff<T>{
        fun areContentsTheSame(oldItem: T, newItem: T): Boolean
        fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    }
}

/*
 * Keeps a RecyclerView's backing list in step with new data and tells the adapter what changed.
 * setData fills an empty list with one range insert. Otherwise it diffs the old and new lists
 * through the caller's ItemDiff, replaces the contents and then dispatches the updates. The caller
 * owns the items list, which the adapter must read from.
 */
package com.jalvotro.mtwa.content

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表数据帮助类
 */
object ListDataHelper {

    /**
     * The identity check lets DiffUtil match items, and the contents check decides whether a
     * matched item is redrawn.
     */
    interface ItemDiff<T> {
        fun areItemsTheSame(oldItem: T, newItem: T): Boolean
        fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    }

    /**
     * 设置列表数据
     * @param adapter 调用列表更新 notifyItemXXX() 方法的 Adapter
     * @param items 待更新的数据列表
     * @param newData 新的数据
     * @param itemDiff 数据比较
     */
    fun <T> setData(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
                            items: MutableList<T>,
                            newData: List<T>,
                            itemDiff: ItemDiff<T>) {
        // Example: items empty and newData holding 3 entries gives notifyItemRangeInserted(0, 3)
        // with no diff.
        if( items.isEmpty() ) {
            items.addAll(newData)
            adapter.notifyItemRangeInserted(0, items.size)
        } else {
            // Diff before clear(), because oldList is the same object as items and would otherwise
            // be empty.
            val result = calculateDiff(items, newData, itemDiff)
            items.clear()
            items.addAll(newData)
            // Dispatching after the swap means the adapter sees the new list when it rebinds.
            result.dispatchUpdatesTo(adapter)
        }
    }

    private fun <T> calculateDiff(
        oldList: List<T>,
        newList: List<T>,
        itemDiff: ItemDiff<T>
    ): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return itemDiff.areItemsTheSame(
                    oldItem = oldList[oldItemPosition],
                    newItem = newList[newItemPosition]
                )
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return itemDiff.areContentsTheSame(
                    oldItem = oldList[oldItemPosition],
                    newItem = newList[newItemPosition]
                )
            }
        })
    }

}

/*
 * Backs a RecyclerView of WalletLog rows. setData replaces the list through AdapterDataHelper with
 * WalletLogDiff, and addData appends a further page behind the existing rows. Rows are matched by
 * id and compared by equality, and holders are bound with the full list and WalletLogItemCallback.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemWalletLogBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.viewcallback.WalletLogItemCallback
import com.jalvotro.mtwa.ui.viewholders.WalletLogItemViewHolder
import com.jalvotro.mtwa.ui.vo.WalletLog

class WalletLogListAdapter(private val layoutInflater: LayoutInflater,
                           private val callback: WalletLogItemCallback): RecyclerView.Adapter<WalletLogItemViewHolder>() {
    private val items = mutableListOf<WalletLog>()

    fun setData(data: List<WalletLog>) {
        AdapterDataHelper.setData(this, items, data, false, WalletLogDiff)
    }

    fun addData(data: List<WalletLog>) {
        val start = items.size
        items.addAll(data)
        // Announces only the new tail: with 50 logs and 20 more, positions 50..69 are inserted and
        // earlier rows are not rebound.
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletLogItemViewHolder {
        return WalletLogItemViewHolder(ItemWalletLogBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: WalletLogItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}

private object WalletLogDiff : AdapterDataHelper.ItemDiff<WalletLog> {
    override fun areItemsTheSame(oldItem: WalletLog, newItem: WalletLog): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WalletLog, newItem: WalletLog): Boolean {
        return oldItem == newItem
    }
}

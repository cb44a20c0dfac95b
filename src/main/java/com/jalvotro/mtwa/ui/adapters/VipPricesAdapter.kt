/*
 * Backs a RecyclerView of VipPrice rows that is replaced whole on each setData, through
 * AdapterDataHelper with VipPriceDiff. No append path or selection state lives here; holders get
 * the full list and VipPriceItemCallback.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemVipPriceBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.viewcallback.VipPriceItemCallback
import com.jalvotro.mtwa.ui.viewholders.VipPriceItemViewHolder
import com.jalvotro.mtwa.ui.vo.VipPrice

class VipPricesAdapter(private val layoutInflater: LayoutInflater,
                       private val callback: VipPriceItemCallback): RecyclerView.Adapter<VipPriceItemViewHolder>() {
    private val items = mutableListOf<VipPrice>()

    fun setData(data: List<VipPrice>) {
        AdapterDataHelper.setData(this, items, data, false, VipPriceDiff)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPriceItemViewHolder {
        return VipPriceItemViewHolder(ItemVipPriceBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: VipPriceItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    override fun getItemCount(): Int = items.size

}

/**
 * Rows match by priceId. A price whose other fields changed under the same priceId counts as the
 * same row with changed content.
 */
private object VipPriceDiff : AdapterDataHelper.ItemDiff<VipPrice> {
    override fun areItemsTheSame(oldItem: VipPrice, newItem: VipPrice): Boolean {
        return oldItem.priceId == newItem.priceId
    }

    override fun areContentsTheSame(oldItem: VipPrice, newItem: VipPrice): Boolean {
        return oldItem == newItem
    }
}

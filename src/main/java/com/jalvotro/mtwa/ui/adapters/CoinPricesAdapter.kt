/*
 * Shows a list of CoinPrice rows. setData always replaces the whole list through
 * AdapterDataHelper, diffed by CoinPriceDiff, so a refresh moves or rebinds only rows whose id or
 * contents changed. Holders bind to the full list and the callback.
 */
package com.jalvotro.mtwa.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.mtwa.databinding.ItemCoinPriceBinding
import com.jalvotro.mtwa.ui.adapters.utils.AdapterDataHelper
import com.jalvotro.mtwa.ui.viewcallback.CoinPriceItemCallback
import com.jalvotro.mtwa.ui.viewholders.CoinPriceItemViewHolder
import com.jalvotro.mtwa.ui.vo.CoinPrice

class CoinPricesAdapter(private val layoutInflater: LayoutInflater,
                        private val callback: CoinPriceItemCallback): RecyclerView.Adapter<CoinPriceItemViewHolder>() {
    /**
     * Replaced only via setData; there is no append path.
     */
    private val items = mutableListOf<CoinPrice>()

    fun setData(data: List<CoinPrice>) {
        // The diff matches rows by priceId and rebinds a matched row only when its contents
        // differ.
        AdapterDataHelper.setData(this, items, data, false, CoinPriceDiff)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinPriceItemViewHolder {
        return CoinPriceItemViewHolder(ItemCoinPriceBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: CoinPriceItemViewHolder, position: Int) {
        holder.bind(items, callback)
    }

    /**
     * One row per price.
     */
    override fun getItemCount(): Int = items.size

}

/**
 * Identity is priceId, so a price whose other fields change updates its row in place instead of
 * being removed and reinserted.
 */
private object CoinPriceDiff : AdapterDataHelper.ItemDiff<CoinPrice> {
    override fun areItemsTheSame(oldItem: CoinPrice, newItem: CoinPrice): Boolean {
        // Two entries with the same priceId are treated as one row for moves.
        return oldItem.priceId == newItem.priceId
    }

    override fun areContentsTheSame(oldItem: CoinPrice, newItem: CoinPrice): Boolean {
        // Uses equals, so any changed field triggers a rebind.
        return oldItem == newItem
    }
}

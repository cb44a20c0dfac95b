package com.jalvotro.mtwa.ui.viewholders

import android.graphics.Paint
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ItemCoinPriceBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.CoinPriceItemCallback
import com.jalvotro.mtwa.ui.vo.CoinPrice

/**
 * Fills one coin-package row with its coin count and prices and sends the buy button to the
 * callback with the bound item. The original price is struck through and the discounted price
 * shown only when lto equals 1.
 */
class CoinPriceItemViewHolder(val viewBinding: ItemCoinPriceBinding): ViewBindingViewHolder(viewBinding) {
    fun bind(items: List<CoinPrice>, callback: CoinPriceItemCallback) {
        val item = items[bindingAdapterPosition]
        viewBinding.root.resources.let {
            viewBinding.tvCoinCount.text = it.getString(R.string.wallet_coin_price_count_format, item.coinCount)
            viewBinding.tvOriginalPrice.text = it.getString(R.string.wallet_coin_price_format, item.originalPrice/100)
            viewBinding.tvDiscountPrice.text = it.getString(R.string.wallet_coin_price_format, item.discountPrice/100)
            if (item.lto == 1) {
                // Assigning the flags replaces the paint's whole flag set with strike-through plus
                // anti-aliasing, dropping any other bits it had.
                viewBinding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                viewBinding.tvDiscountPrice.visible()
            } else {
                // Clears only the strike-through bit and keeps the rest. This matters because a
                // recycled holder may last have shown an lto item.
                viewBinding.tvOriginalPrice.paint.flags = viewBinding.tvOriginalPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                viewBinding.tvDiscountPrice.gone()
            }
        }
        viewBinding.btnBuy.setOnClickListener {
            callback.onClickBuyButton(item)
        }
    }

}

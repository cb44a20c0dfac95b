/*
 * Fills a VIP price row from the VipPrice at the holder's adapter position, showing the title and
 * both prices, and sends buy-button clicks with that price to the callback.
 */
package com.jalvotro.mtwa.ui.viewholders

import android.graphics.Paint
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ItemVipPriceBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.VipPriceItemCallback
import com.jalvotro.mtwa.ui.vo.VipPrice

class VipPriceItemViewHolder(
    val viewBinding: ItemVipPriceBinding
) : ViewBindingViewHolder(viewBinding) {
    fun bind(items: List<VipPrice>, callback: VipPriceItemCallback) {
        val price = items[bindingAdapterPosition]
        viewBinding.apply {
            val resources = root.resources
            tvTitle.text = price.title
            // Prices are divided by 100 before formatting; integer fields would drop the
            // remainder, so 1999 would give 19.
            tvOriginalPrice.text = resources.getString(R.string.vip_price_item_price_format, price.originalPrice/100)
            tvDiscountPrice.text = resources.getString(R.string.vip_price_item_price_format, price.discountPrice/100)

            // lto == 1: limited-time offer, show the discount and strike through the original price
            if (1 == price.lto) {
                tvDiscountPrice.visible()
                // Assigning the flags replaces every other paint flag.
                tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            } else {
                // Clears only the strike-through bit, since a recycled row may still carry it from
                // an earlier offer row.
                tvOriginalPrice.paint.flags = tvOriginalPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                tvDiscountPrice.gone()
            }

            btnBuy.setOnClickListener {
                callback.onClickBuyButton(price)
            }
        }
    }
}

/*
 * Fills a wallet log row from the WalletLog at the holder's adapter position, showing the amount,
 * the formatted time and the remark, and passes row clicks with that log to the callback.
 */
package com.jalvotro.mtwa.ui.viewholders

import android.annotation.SuppressLint
import com.jalvotro.mtwa.commons.times.format
import com.jalvotro.mtwa.databinding.ItemWalletLogBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.viewcallback.WalletLogItemCallback
import com.jalvotro.mtwa.ui.vo.WalletLog

class WalletLogItemViewHolder(
    val viewBinding: ItemWalletLogBinding
) : ViewBindingViewHolder(viewBinding) {

    /**
     * The lint suppression is tied to the fixed date pattern passed to format below.
     */
    @SuppressLint("SimpleDateFormat")
    fun bind(items: List<WalletLog>, callback: WalletLogItemCallback) {
        val log = items[bindingAdapterPosition]
        viewBinding.apply {
            tvValue.text = log.amount.toString()
            tvTime.text = log.logTime.format("yyyy-MM-dd HH:mm:ss")
            tvRemark.text = log.remark

            itemView.setOnClickListener { callback.onClickWalletLogItem(log) }
        }
    }


}

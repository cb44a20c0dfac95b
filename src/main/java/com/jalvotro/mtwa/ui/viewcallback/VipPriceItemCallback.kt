/*
 * Receives the buy-button tap for one VIP price entry.
 */
package com.jalvotro.mtwa.ui.viewcallback

import com.jalvotro.mtwa.ui.vo.VipPrice

interface VipPriceItemCallback {
    fun onClickBuyButton(item: VipPrice)
}

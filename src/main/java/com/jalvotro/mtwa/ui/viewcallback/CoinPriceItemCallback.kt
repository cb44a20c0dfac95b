/*
 * Receives the buy-button tap for one coin price entry.
 */
package com.jalvotro.mtwa.ui.viewcallback

import com.jalvotro.mtwa.ui.vo.CoinPrice

interface CoinPriceItemCallback {
    fun onClickBuyButton(coinPrice: CoinPrice)
}

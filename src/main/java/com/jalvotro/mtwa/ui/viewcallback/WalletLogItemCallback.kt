/*
 * Receives taps on a wallet log entry.
 */
package com.jalvotro.mtwa.ui.viewcallback

import com.jalvotro.mtwa.ui.vo.WalletLog

interface WalletLogItemCallback {
    fun onClickWalletLogItem(log: WalletLog)
}

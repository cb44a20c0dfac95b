/*
 * Receives taps on a message row with its view, position and item.
 */
package com.jalvotro.mtwa.ui.viewcallback

import android.view.View
import com.jalvotro.mtwa.ui.vo.MessageItem

interface MessageItemCallback {
    fun onClickMessageItem(view: View, index: Int, item: MessageItem)
}

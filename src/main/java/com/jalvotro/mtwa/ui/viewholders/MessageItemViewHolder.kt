/*
 * Binds one message row: its title, a read-state label and a time label. The time label depends on
 * how far the log time lies from the current date. Taps go to the callback with the view, position
 * and item.
 */
package com.jalvotro.mtwa.ui.viewholders

import com.jalvotro.mtwa.commons.times.format
import com.jalvotro.mtwa.commons.times.isSameDay
import com.jalvotro.mtwa.commons.times.minusDays
import com.jalvotro.mtwa.databinding.ItemMessageBinding
import com.jalvotro.mtwa.ui.base.ViewBindingViewHolder
import com.jalvotro.mtwa.ui.viewcallback.MessageItemCallback
import com.jalvotro.mtwa.ui.vo.MessageItem
import java.util.Date

class MessageItemViewHolder(val viewBinding: ItemMessageBinding
): ViewBindingViewHolder(viewBinding) {

    fun bind(items: List<MessageItem>, callback: MessageItemCallback) {
        val item = items[bindingAdapterPosition]
        viewBinding.tvTitle.text = item.title
        // Only readState 0 shows "未读" (unread); any other value, not just 1, shows "已读" (read).
        viewBinding.tvReadState.text = if (item.readState == 0) "未读" else "已读"

        // The checks run in order: today, one day back, two days back, then a full date. For
        // example, a log time three days back falls through to the "yyyy-MM-dd" format.
        viewBinding.tvTime.text = when {
            isSameDay(item.logTime, Date()) -> {
                format(item.logTime, "HH:mm:ss")
            }
            isSameDay(item.logTime, minusDays(Date(), 1)) -> {
                "昨天"
            }
            isSameDay(item.logTime, minusDays(Date(), 2)) -> {
                "前天"
            }
            else -> format(item.logTime, "yyyy-MM-dd")
        }

        itemView.setOnClickListener {
            callback.onClickMessageItem(it!!, bindingAdapterPosition, item)
        }
    }
}

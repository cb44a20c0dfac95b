package com.jalvotro.mtwa.ui.vo

import java.util.Date

/**
 * readState 0 is unread; the list marks an opened message read.
 */
data class MessageItem(
    val msgId: String,
    val title: String,
    val msgContent: String,
    var readState: Int,
    val userId: String,
    val logTime: Date
)

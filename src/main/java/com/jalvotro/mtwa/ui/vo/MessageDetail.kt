/*
 * Holds a full message: its type, title, content, state, owner and log time.
 */
package com.jalvotro.mtwa.ui.vo

import java.util.Date

data class MessageDetail(
    val id: String,
    val type: String,
    val typeName: String,
    val title: String,
    val msgContent: String,
    val state: Int,
    val userId: String,
    val logTime: Date
)

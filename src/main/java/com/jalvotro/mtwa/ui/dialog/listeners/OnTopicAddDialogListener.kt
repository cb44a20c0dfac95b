/*
 * Callback receiving a topic name entered in the add-topic dialog once that name passes its blank
 * and length checks.
 */
package com.jalvotro.mtwa.ui.dialog.listeners

/**
 * 对话框：添加专题编辑框回调
 */
interface OnTopicAddDialogListener {
    fun onEditTopicNameCompleted(topicName: String)
}

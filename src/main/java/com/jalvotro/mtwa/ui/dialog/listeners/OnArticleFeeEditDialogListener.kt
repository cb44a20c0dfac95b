/*
 * Callback delivering a changed article sale price as an integer fee.
 */
package com.jalvotro.mtwa.ui.dialog.listeners

/**
 * 对话框：文章售价编辑框回调
 */
interface OnArticleFeeEditDialogListener {
    fun onArticleFeeChanged(fee :Int)
}

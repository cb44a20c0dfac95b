/*
 * Callback receiving an article audit decision flag together with a remark text.
 */
package com.jalvotro.mtwa.ui.dialog.listeners

/**
 * 对话框：文章提交审核编辑框回调
 */
interface OnArticleAuditDialogListener {
    fun onArticleAudit(flag: Boolean, remark: String)
}

/*
 * Callbacks for picking a membership payment type, with one method for each payment option.
 */
package com.jalvotro.mtwa.ui.dialog.listeners

/**
 * 对话框：会员充值选择支付类型
 */
interface OnPayTypesDialogListener {
    fun onPayWechat()
    fun onPayAli()
}

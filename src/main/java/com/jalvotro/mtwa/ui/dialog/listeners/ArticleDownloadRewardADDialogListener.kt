/*
 * Callbacks for a dialog offering to watch a video ad or to open a membership.
 */
package com.jalvotro.mtwa.ui.dialog.listeners

/**
 * 看视频广告/开通会员按钮回调
 */
interface ArticleDownloadRewardADDialogListener {
    fun onClickWatchADButton()
    fun onClickOpenVipButton()
}

/*
 * Callbacks reporting whether an article file download completed or failed with a message.
 */
package com.jalvotro.mtwa.ui.dialog.listeners

/**
 * 对话框：文章下载文件监听回调
 */
interface OnArticleDownloadListener {
    fun onDownloadFileCompleted()
    fun onDownloadFileError(errorMsg :String)
}

/*
 * Callbacks for an image crop result, where confirming also passes a list of file Uris.
 */
package com.jalvotro.mtwa.ui.dialog.listeners

import android.net.Uri

/**
 * 对话框：图片裁切回调
 *
 */
interface OnImageCropResultDialogListener {
    fun onClickResultCancel(imgUri: Uri)
    fun onClickResultOk(imgUri: Uri, filePaths: List<Uri>)
}

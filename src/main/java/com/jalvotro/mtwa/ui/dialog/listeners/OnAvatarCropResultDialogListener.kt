/*
 * Callbacks for an avatar crop result, each receiving the image Uri.
 */
package com.jalvotro.mtwa.ui.dialog.listeners

import android.net.Uri

/**
 * 对话框：头像裁切回调
 */
interface OnAvatarCropResultDialogListener {
    fun onClickResultCancel(imgUri: Uri)
    fun onClickResultOk(imgUri: Uri)
}

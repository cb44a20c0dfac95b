/*
 * Saves and reads the photo picker's last opened folder in MMKV's default instance, under one
 * fixed key.
 */
package com.jalvotro.mtwa.content

import android.content.Context

object SettingHelper {
    /**
     * 记住 DZenPhotoPicker 上次打开的文件夹。
     * 从相册返回时，传入
     */
    fun setPhotoPickerLastFolder(context: Context, folder: String) {
        val kvStore = KVStore.getInstance(context)
        kvStore.putString(SETTING_LAST_PHOTO_PICKER_FOLDER, folder)
    }

    fun getPhotoPickerLastFolder(context: Context): String {
        val kvStore = KVStore.getInstance(context)
        // Gives an empty string when nothing is saved or MMKV returns null.
        return kvStore.getString(SETTING_LAST_PHOTO_PICKER_FOLDER, "") ?: ""
    }

    private const val SETTING_LAST_PHOTO_PICKER_FOLDER = "SETTING_LAST_PHOTO_PICKER_FOLDER"
}

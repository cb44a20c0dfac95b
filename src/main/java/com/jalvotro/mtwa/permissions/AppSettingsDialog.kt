/*
 * Shows an AlertDialog whose title and rationale come from an AppSettingDialogInfo filled through
 * the Builder. The positive button opens the system details settings page for this app's package,
 * and the negative one only closes the dialog.
 */
package com.jalvotro.mtwa.permissions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

/**
 * Tells why a denied permission is needed and offers to open the app's system settings page.
 */
class AppSettingsDialog private constructor(
    private val activity: Activity,
    private val info: AppSettingDialogInfo
) {

    /**
     * Unset button texts fall back to fixed labels.
     */
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(info.title)
            .setMessage(info.rationale)
            .setPositiveButton(info.positiveButtonText ?: "去设置") { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                        .addFlags(info.intentFlags)
                )
            }
            .setNegativeButton(info.negativeButtonText ?: "取消", null)
            .show()
    }

    class Builder(private val activity: Activity) {
        private val info = AppSettingDialogInfo()

        fun setTitle(title: String) = apply { info.title = title }

        fun setRationale(rationale: String) = apply { info.rationale = rationale }

        /**
         * The dialog keeps this builder's info object, so setters called after build still change
         * what show displays.
         */
        fun build() = AppSettingsDialog(activity, info)
    }
}

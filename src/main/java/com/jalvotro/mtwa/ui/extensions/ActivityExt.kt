/*
 * Builds, configures through the caller's lambda and shows an AlertDialog attached to this
 * activity.
 */
package com.jalvotro.mtwa.ui.extensions

import android.app.Activity
import androidx.appcompat.app.AlertDialog

fun Activity.showAlertDialog(dialogBuilder: AlertDialog.Builder.() -> Unit) {
    val builder = AlertDialog.Builder(this)
    builder.dialogBuilder()
    builder.show()
}

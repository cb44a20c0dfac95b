/*
 * Builds, configures through the caller's lambda and shows an AlertDialog tied to the fragment's
 * host activity.
 */
package com.jalvotro.mtwa.ui.extensions

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

fun Fragment.showAlertDialog(dialogBuilder: AlertDialog.Builder.() -> Unit) {
    val builder = AlertDialog.Builder(requireActivity())
    builder.dialogBuilder()
    builder.show()
}

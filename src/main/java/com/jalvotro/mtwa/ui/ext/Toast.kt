/*
 * Toast helpers for a Context, an Activity or a Fragment. Each shows a short toast unless a length
 * is passed. The label variants join label and text with a colon, and the Fragment ones get their
 * context through requireContext.
 */
package com.jalvotro.mtwa.ui.ext

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * A null text shows just the label and colon; for example, label "Id" with text null gives "Id:".
 */
fun <T : CharSequence> Context.showText(label: T, text: T?) {
    Toast.makeText(this, label.toString() + ":" + (text?.toString() ?: ""), Toast.LENGTH_SHORT).show()
}
fun <T : CharSequence> Context.showText(text: T?) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
fun <T:CharSequence> Context.toast(text: T?) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * Gravity is taken from position with zero x and y offsets, for example Gravity.CENTER as used by
 * showTextAtCenter.
 */
fun <T : CharSequence> Context.showText(text: T, length: Int, position: Int) {
    Toast.makeText(this, text, length).apply {
        setGravity(position, 0, 0)
    }.show()
}
fun Context.showTextAtCenter(@StringRes resId: Int) {
    val text = getString(resId)
    showText(text, length = Toast.LENGTH_SHORT, position = Gravity.CENTER)
}

// context given as the first argument
@JvmName("showTextOn")
fun showText(context: Context, text: CharSequence?) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
/**
 * Java callers reach both of these top-level functions as showTextOn, told apart by their
 * parameter types.
 */
@JvmName("showTextOn")
fun showText(context: Context, @StringRes resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

// activity
fun Activity.showText(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
fun Activity.showText(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
fun <T : CharSequence> Activity.showText(text: T?) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

// fragment
fun <T : CharSequence> Fragment.showText(label:T, text: T?) {
    // Passes the joined String to the CharSequence overload below.
    showText(label.toString() + ":" + (text?.toString() ?: ""))
}
fun Fragment.showText(@StringRes resId: Int) {
    // requireContext throws IllegalStateException if the fragment is not attached to a context.
    Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
}
fun <T : CharSequence> Fragment.showText(text: T?) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}

/*
 * Extensions that start an Activity from a view's context and set view visibility. INVISIBLE keeps
 * the view's layout space, while GONE releases it.
 */
package com.jalvotro.mtwa.ui.ext

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

fun <T : Activity> View.startActivity(clazz: Class<T>) {
    context.startActivity(Intent(context, clazz))
}

fun <T : Activity> View.startActivity(clazz: Class<T>, options: Bundle?) {
    context.startActivity(Intent(context, clazz), options)
}

infix fun View.visible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
/**
 * The flag works the opposite way to visible(Boolean): true hides the view with GONE, and false
 * shows it.
 */
fun View.gone(gone: Boolean) {
    this.visibility = if (gone) View.GONE else View.VISIBLE
}


fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.inVisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.viewGone() {
    this.visibility = View.GONE
}
fun View.viewVisible() {
    this.visibility = View.VISIBLE
}
fun View.viewInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.viewVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Unlike viewVisible(Boolean), a false value frees the view's space in the layout.
 */
fun View.viewVisibleOrGone(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

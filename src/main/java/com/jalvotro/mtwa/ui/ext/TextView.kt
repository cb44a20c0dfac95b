/*
 * Extension functions that set a TextView's text or its left or right compound drawable along with
 * its visibility, so callers change both in one call. The String? overloads turn null into empty
 * text. The drawable setters skip a null drawable, while the padding variants still apply the
 * padding.
 */
package com.jalvotro.mtwa.ui.ext

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat

fun TextView.visible(text: String?) {
    this.text = text ?: ""
    visibility = View.VISIBLE
}

fun TextView.visible(@StringRes string: Int) {
    setText(string)
    visibility = View.VISIBLE
}

fun TextView.showText(@StringRes string: Int) {
    setText(string)
    visibility = View.VISIBLE
}

fun TextView.setText(@StringRes string: Int, visibility: Int) {
    setText(string)
    this.visibility = visibility
}

fun TextView.setText(text: String, visibility: Int) {
    setText(text)
    this.visibility = visibility
}

fun TextView.showText(text: String?) {
    this.text = text ?: ""
    visibility = View.VISIBLE
}

/**
 * A null resource id does nothing. Otherwise the drawable is loaded against the view's context and
 * handed to the Drawable overload below.
 */
fun TextView.setLeftPaddingDrawable(@DrawableRes drawable: Int?) {
    drawable?.let {
        setLeftPaddingDrawable(ActivityCompat.getDrawable(context, it))
    }
}

fun TextView.setLeftPaddingDrawable(drawable: Drawable?) {
    drawable?.let {
        setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
    }
}

/**
 * The padding is read from a dimension resource as whole pixels and is applied even when drawable
 * is null, so it then spaces whatever compound drawables are already set.
 */
fun TextView.setLeftPaddingDrawable(drawable: Drawable?, @DimenRes padding: Int) {
    drawable?.let {
        setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
    }
    compoundDrawablePadding = resources.getDimensionPixelSize(padding)
}

fun TextView.setRightPaddingDrawable(drawable: Drawable?, @DimenRes padding: Int) {
    drawable?.let {
        setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
    }
    compoundDrawablePadding = resources.getDimensionPixelSize(padding)
}

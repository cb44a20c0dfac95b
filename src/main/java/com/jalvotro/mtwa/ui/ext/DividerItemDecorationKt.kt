/*
 * Sets a divider drawable from a resource id, and keeps the current drawable when the lookup
 * returns null.
 */
package com.jalvotro.mtwa.ui.ext

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

fun DividerItemDecoration.setDrawable(context: Context, id: Int) {
    ContextCompat.getDrawable(context, id)?.let {
        setDrawable(it)
    }
}

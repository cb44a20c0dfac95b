/*
 * Starts an activity of the given class using a plain explicit Intent built from the context.
 */
package com.jalvotro.mtwa.ui.activities.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

object ActivityUtils {
    fun <T : Activity> startActivity(context: Context, kClass: KClass<T>) {
        context.startActivity(Intent(context, kClass.java))
    }
}

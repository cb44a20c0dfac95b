/*
 * Fragment versions of the Activity helpers. One shows an AlertDialog built on the host activity,
 * and the rest start an Activity by Class or KClass, with or without an options Bundle.
 */
package com.jalvotro.mtwa.ui.ext

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * 显示对话框
 */
inline fun Fragment.showAlertDialog(dialogBuilder: AlertDialog.Builder.(AlertDialog.Builder) -> Unit) {
    // requireActivity throws IllegalStateException when the fragment is not attached, so call this
    // only while attached.
    val builder = AlertDialog.Builder(requireActivity())
    dialogBuilder(builder, builder)
    builder.show()
}

/**
 * 上下文参数: Fragment 中从一个Activity跳入另一个Activity
 */
fun <T : Activity> Fragment.startActivity(clazz: Class<T>) {
    // requireContext also throws when the fragment is detached, and this applies to every overload
    // below.
    startActivity(Intent(requireContext(), clazz))
}

/**
 * 上下文参数: Fragment 中从一个Activity跳入另一个Activity
 */
fun <T : Activity> Fragment.startActivity(clazz: KClass<T>) {
    startActivity(Intent(requireContext(), clazz.java))
}

/**
 * 上下文参数: Fragment 中从一个Activity跳入另一个Activity，携带参数options
 */
fun <T : Activity> Fragment.startActivity(clazz: Class<T>, options: Bundle?) {
    startActivity(Intent(requireContext(), clazz), options)
}

/**
 * 上下文参数: Fragment 中从一个Activity跳入另一个Activity，携带参数options
 */
fun <T : Activity> Fragment.startActivity(clazz: KClass<T>, options: Bundle?) {
    startActivity(Intent(requireContext(), clazz.java), options)
}

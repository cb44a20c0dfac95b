/*
 * Extension helpers on Context and Activity that build an explicit Intent for a target Activity
 * given as a Class or a KClass. Some reuse a caller's Intent, and some pass an options Bundle. Two
 * more helpers show an AlertDialog and check a runtime permission.
 */
package com.jalvotro.mtwa.ui.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import kotlin.reflect.KClass

/**
 * 上下文参数: context 中从一个Activity跳入另一个Activity
 */
fun <T : Activity> Context.startActivity(kClass: KClass<T>) {
    startActivity(Intent(this, kClass.java))
}

/**
 * 上下文参数: Activity 中从一个Activity跳入另一个Activity
 */
fun <T : Activity> Activity.startActivity(clazz: Class<T>) {
    startActivity(Intent(this, clazz))
}

/**
 * 上下文参数: Activity 中从一个Activity跳入另一个Activity
 */
fun <T : Activity> Activity.startActivity(clazz: KClass<T>) {
    startActivity(Intent(this, clazz.java))
}

/**
 * 上下文参数: Activity 中从一个Activity跳入另一个Activity
 */
fun <T : Activity> Activity.startActivity(intent :Intent, clazz: KClass<T>) {
    // setClass replaces any component already on the caller's Intent but keeps its action, extras
    // and flags.
    intent.setClass(this, clazz.java)
    startActivity(intent)
}

/**
 * 上下文参数: Activity 中从一个Activity跳入另一个Activity，携带参数options
 */
fun <T : Activity> Activity.startActivity(clazz: Class<T>, options :Bundle?) {
    startActivity(Intent(this, clazz), options)
}

/**
 * 上下文参数: Activity 中从一个Activity跳入另一个Activity，携带参数options
 */
fun <T : Activity> Activity.startActivity(clazz: KClass<T>, options :Bundle?) {
    startActivity(Intent(this, clazz.java), options)
}

/**
 * 上下文参数: Activity 中从一个Activity跳入另一个Activity，携带参数options
 */
fun <T : Activity> Activity.startActivity(intent :Intent, clazz: KClass<T>, options :Bundle?) {
    // Same as the overload above, with the options Bundle forwarded to startActivity.
    intent.setClass(this, clazz.java)
    startActivity(intent, options)
}

/**
 * 上下文参数: Activity 中显示对话框
 */
inline fun Activity.showAlertDialog(dialogBuilder: AlertDialog.Builder.(AlertDialog.Builder) -> Unit) {
    val builder = AlertDialog.Builder(this)
    // The builder is passed both as receiver and as argument, so the lambda may refer to it as
    // either this or it.
    dialogBuilder(builder, builder)
    builder.show()
}

/**
 * 上下文参数: Activity 中检测权限
 */
fun Activity.havePermission(permission: String): Boolean {
    // Checked against the application context, and true only when the result equals
    // PERMISSION_GRANTED.
    return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
        applicationContext, permission)
}

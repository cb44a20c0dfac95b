package com.jalvotro.mtwa.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import kotlin.reflect.KClass

/**
 * 创建[Intent]
 */
inline fun intentOf(): Intent = Intent()

/**
 * 创建[Intent]
 */
inline fun intentOf(action: String, uriString: String): Intent = Intent(action, uriString.toUri())

/**
 * 创建[Intent]
 */
inline fun intentOf(action: String, uri: Uri): Intent = Intent(action, uri)

/**
 * 创建[Intent]
 */
inline fun intentOf(action: String): Intent = Intent(action)

/**
 * 创建[Intent]
 */
inline fun <reified T : Any> intentOf(packageContext: Context, clazz: KClass<T>): Intent =
  Intent(packageContext, clazz.java)

/**
 * 创建[Intent]
 */
inline fun <reified T : Any> intentOf(
  packageContext: Context,
  clazz: KClass<T>,
  uri: Uri
): Intent = Intent(packageContext, clazz.java).also { it.data = uri }

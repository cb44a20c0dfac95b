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

/**
 * 创建[Intent]：以当前上下文启动 [clazz]
 */
@JvmName("intentOfClass")
fun <T : Any> Context.intentOf(clazz: KClass<T>): Intent = Intent(this, clazz.java)

/**
 * 创建[Intent]：以当前上下文启动 [T]，可在 [block] 中设置参数
 */
inline fun <reified T : Any> Context.intentOf(block: Intent.() -> Unit): Intent =
  Intent(this, T::class.java).apply(block)

/**
 * 创建[Intent]：以当前上下文启动 [T]，携带数据 [uri]
 */
inline fun <reified T : Any> Context.intentOf(uri: Uri): Intent = Intent(this, T::class.java).also { it.data = uri }

/**
 * 创建[Intent]：以 [packageContext] 启动 [T]
 */
inline fun <reified T : Any> intentOf(packageContext: Context): Intent = Intent(packageContext, T::class.java)

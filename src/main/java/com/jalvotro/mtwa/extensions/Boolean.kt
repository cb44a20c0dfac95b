/*
 * Treats a null Boolean as false, so isFalse is true for null.
 */
package com.jalvotro.mtwa.extensions

val Boolean?.isTrue
  get() = this ?: false

val Boolean?.isFalse
  get() = !isTrue

@JvmName("isTrueOf")
fun Boolean?.isTrue(): Boolean = isTrue

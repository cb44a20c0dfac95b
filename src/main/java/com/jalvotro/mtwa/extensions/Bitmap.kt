/*
 * Compresses a Bitmap into an in-memory byte array at quality 100, using PNG unless another format
 * is given.
 */
package com.jalvotro.mtwa.extensions

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.toBytes(needRecycle: Boolean): ByteArray =
  toBytes(Bitmap.CompressFormat.PNG, needRecycle)

fun Bitmap.toBytes(format: Bitmap.CompressFormat, needRecycle: Boolean): ByteArray =
  ByteArrayOutputStream().use { byteArrayOutputStream ->
    compress(format, 100, byteArrayOutputStream)
    // Recycling happens only after compress has read the pixels, so the caller must not draw this
    // bitmap afterwards.
    if (needRecycle) {
      recycle()
    }
    byteArrayOutputStream.toByteArray()
  }

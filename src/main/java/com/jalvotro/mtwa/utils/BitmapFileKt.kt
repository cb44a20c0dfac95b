/*
 * Extension that wraps a File in a BitmapFile for size and decode helpers.
 */
@file:JvmName("BitmapFileKt")

package com.jalvotro.mtwa.utils

import java.io.File

fun File.toBitmapFile(): BitmapFile {
    return BitmapFile(this)
}

/*
 * Reads image dimensions and decodes downsampled bitmaps from a file or content URI. getBitmapSize
 * decodes only the bounds through the ContentResolver and returns 0×0 when the file is missing or
 * the stream cannot be opened. toBitmap uses that size to choose a power-of-two sample size that
 * brings the larger side near maxSize, then opens the URI a second time for the real decode.
 */
package com.jalvotro.mtwa.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import com.jalvotro.mtwa.commons.io.isNotExists
import com.jalvotro.mtwa.extensions.toFileUri
import java.io.File
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

class BitmapFile(private val bitmapFile: File) {

    fun getBitmapSize(context: Context): Size {
        return when {
            bitmapFile.isNotExists -> Size(0, 0)
            else -> {
                val bitmapUri = bitmapFile.toFileUri(context)

                return getBitmapSize(context, bitmapUri)
            }
        }
    }

    fun getBitmapSize(context: Context, bitmapFileUri: Uri): Size {
        context.contentResolver.openInputStream(bitmapFileUri)?.use { inputStream ->
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
            // filled.
            BitmapFactory.decodeStream(inputStream, null, options)

            return Size(options.outWidth, options.outHeight)
        }

        return Size(0, 0)
    }

    fun toBitmap(context: Context, bitmapUri: Uri, maxSize: Int): Bitmap? {
        val bitmapSize = getBitmapSize(context, bitmapUri)

        val outHeight = bitmapSize.height
        val outWidth = bitmapSize.width

        // A zero side means a missing file or unopened stream, so no decode is tried.
        if (outHeight == 0 || outWidth == 0) {
            return null
        }

        val sampleSize = if (outHeight <= maxSize && outWidth <= maxSize) {
            1
        } else {
            val wh = outHeight.coerceAtLeast(outWidth)

            // The exponent is log2(wh / maxSize) rounded to nearest: 4000 px with maxSize 1024
            // gives 1.97, rounds to 2, sample size 4, about 1000 px; 1400 px rounds to 0, sample
            // 1, so the full 1400 is kept.
            2.0.pow(
                (ln(maxSize.toDouble() / wh.toDouble()) / ln(0.5)).roundToInt().toDouble()
            ).toInt()
        }

        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
        }

        // A fresh stream is needed because the bounds pass consumed the first; yields null if it
        // cannot be opened.
        return context.contentResolver.openInputStream(bitmapUri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }
    }

    companion object {
        private const val TAG = "BitmapFile"
    }

}

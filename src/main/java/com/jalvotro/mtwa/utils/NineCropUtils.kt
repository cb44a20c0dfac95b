/*
 * Decodes an image from a content URI, cuts a 3x3 grid of equal square tiles from its top-left
 * corner, and saves each tile as a JPEG in the app cache directory. cropTo9 decodes the bitmap,
 * the two-argument crop works out the nine rectangles, the IntArray crop copies each region, and
 * saveBitmapFile writes it and returns a file URI. Tiles come back row by row, left to right. If
 * decoding fails, the result is an empty list and no files are written.
 */
package com.jalvotro.mtwa.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.yalantis.ucrop.util.BitmapLoadUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object NineCropUtils {

    /**
     * Gap in pixels between neighbouring tiles. Half of it also becomes the margin before the
     * first column and the first row.
     */
    private const val lineWidth = 4

    /**
     * Returns nine tile URIs, or an empty list when decoding yields no bitmap, including after a
     * caught OutOfMemoryError or IOException.
     */
    fun cropTo9(context: Context, uri: Uri): List<Uri> {
        val contentResolver = context.contentResolver
        val options: BitmapFactory.Options = BitmapFactory.Options()
        // False means full pixel data is decoded, not just the dimensions.
        options.inJustDecodeBounds = false
        var bitmap: Bitmap? = null
        try {
            val inputStream = contentResolver.openInputStream(uri)
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                // A failed decode leaves the bounds at -1. This branch only logs; the null bitmap
                // is handled after the try block.
                if (options.outWidth == -1 || options.outHeight == -1) {
                    Log.e(TAG, "解析图片bitmap错误")
                }
            } finally {
                // Runs even when decoding throws, so the stream is closed on every path.
                BitmapLoadUtils.close(inputStream)
            }
        } catch (error: OutOfMemoryError) {
            Log.e(TAG, "doInBackground: BitmapFactory.decodeFileDescriptor: ", error)
        } catch (error: IOException) {
            Log.e(TAG, "doInBackground: ImageDecoder.createSource: ", error)
        }
        val results: List<Uri>
        if (bitmap != null) {
            Log.d(TAG, "decode image bitmap success")
            results = crop(context, bitmap!!)
        } else {
            Log.e(TAG, "decode image bitmap null")
            results = emptyList()
        }
        return results
    }

    /**
     * Each IntArray holds x, y, width and height in the order createBitmap takes them. x and y are
     * set first, and the sizes are filled in further down.
     */
    private fun crop(context: Context, bitmap: Bitmap): List<Uri> {
        // Square cells of a third of the shorter side, inset by half the line width on each side
        val cellSize = minOf(bitmap.width, bitmap.height) / 3
        // Example: a shorter side of 300 gives cellSize 100, size 96 and offsets 2, 102, 202. That
        // makes 96 px cells with 4 px gaps and 2 px margins. Its % 3 remainder is dropped.
        val size = cellSize - lineWidth
        val first = lineWidth / 2
        val second = cellSize + lineWidth / 2
        val third = cellSize + cellSize + lineWidth / 2

        val lt: IntArray = IntArray(4).apply {
            this[0] = first
            this[1] = first
        }
        val ct: IntArray = IntArray(4).apply {
            this[0] = second
            this[1] = first
        }
        val rt: IntArray = IntArray(4).apply {
            this[0] = third
            this[1] = first
        }
        val lc: IntArray = IntArray(4).apply {
            this[0] = first
            this[1] = second
        }
        val center: IntArray = IntArray(4).apply {
            this[0] = second
            this[1] = second
        }
        val rc: IntArray = IntArray(4).apply {
            this[0] = third
            this[1] = second
        }
        // Rows reuse the same offsets, which fit because cellSize comes from the shorter side.
        // Shorter sides under 15 make size zero or negative, and createBitmap throws
        // IllegalArgumentException.
        val lb: IntArray = IntArray(4).apply {
            this[0] = first
            this[1] = third
        }
        val cb: IntArray = IntArray(4).apply {
            this[0] = second
            this[1] = third
        }
        val rb: IntArray = IntArray(4).apply {
            this[0] = third
            this[1] = third
        }

        // All nine rectangles get the same width and height, so every tile is a square of side
        // size.
        lt[2] = size
        lt[3] = size

        ct[2] = size
        ct[3] = size

        rt[2] = size
        rt[3] = size

        lc[2] = size
        lc[3] = size

        center[2] = size
        center[3] = size

        rc[2] = size
        rc[3] = size

        lb[2] = size
        lb[3] = size

        cb[2] = size
        cb[3] = size

        rb[2] = size
        rb[3] = size

        // The order of these calls fixes the order of the returned list. Each call writes a file
        // straight away, so if a later call throws, the earlier files stay in the cache.
        return mutableListOf<Uri>().apply {
            add(crop(context, bitmap, lt))
            add(crop(context, bitmap, ct))
            add(crop(context, bitmap, rt))
            add(crop(context, bitmap, lc))
            add(crop(context, bitmap, center))
            add(crop(context, bitmap, rc))
            add(crop(context, bitmap, lb))
            add(crop(context, bitmap, cb))
            add(crop(context, bitmap, rb))
        }
    }

    private fun crop(context: Context, bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int): Uri {
        val resultBitmap = Bitmap.createBitmap(bitmap, x, y, width, height)
        val uri = saveBitmapFile(resultBitmap, context)
        resultBitmap.recycle()
        return uri
    }

    /**
     * createBitmap copies the region into a new bitmap. Only that copy is recycled after saving,
     * and the source bitmap is left alone.
     */
    private fun crop(context: Context, bitmap: Bitmap, rect: IntArray): Uri {
        val resultBitmap = Bitmap.createBitmap(bitmap, rect[0], rect[1], rect[2], rect[3])
        val uri = saveBitmapFile(resultBitmap, context)
        resultBitmap.recycle()
        return uri
    }

    /**
     * createTempFile appends a random part to the millisecond prefix, so tiles saved in the same
     * millisecond still get distinct names. JPEG quality 100 gives the least lossy output, and use
     * closes the stream even if compress throws.
     */
    private fun saveBitmapFile(bitmap: Bitmap, context: Context): Uri {
        val outputFile = File.createTempFile("${System.currentTimeMillis()}", ".jpeg", context.cacheDir)
        FileOutputStream(outputFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
        Log.d(TAG, "file=${outputFile.absolutePath}")
        val outputUri = Uri.fromFile(outputFile)
        return outputUri
    }

    private const val TAG = "NineCropUtils"

}

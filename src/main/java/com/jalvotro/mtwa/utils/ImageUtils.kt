/*
 * Turns image files into dimensions, downsampled thumbnails and cached JPEG thumbnail files, and
 * draws drawables into bitmaps. createThumbnailFile builds on createThumbnailBitmap. That method
 * first reads only the image bounds through getImageSize, then decodes the image either at full
 * size or sampled and cropped.
 */
package com.jalvotro.mtwa.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ThumbnailUtils
import android.util.Size
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

object ImageUtils {

    // 获取图片尺寸
    fun getImageSize(pathName: String): Size? {
        val bitmapFactoryOptions = BitmapFactory.Options().apply {
            // Only the header is parsed, so no pixel memory is allocated and outWidth and
            // outHeight carry the image dimensions.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(pathName, bitmapFactoryOptions)
        return Size(bitmapFactoryOptions.outWidth, bitmapFactoryOptions.outHeight)
    }

    // 创建缩略图bitmap
    fun createThumbnailBitmap(pathName: String, width: Int, height: Int): Bitmap? {
        val imageSize = getImageSize(pathName) ?: return null

        // An image already within both limits is decoded unscaled, so the result may be smaller
        // than width by height.
        return if (imageSize.width <= width && imageSize.height <= height) {
            BitmapFactory.decodeFile(pathName)
        } else {
            val widthRatio = imageSize.width / width
            val heightRatio = imageSize.height / height
            val widthHeightRatio = if (widthRatio < heightRatio) widthRatio else heightRatio

            // Integer division keeps the smaller whole ratio: 4000x3000 into 200x200 gives 20 and
            // 15, so sample 15; 300x100 gives 1 and 0, so it falls back to 1.
            val sample = if (widthHeightRatio > 0) widthHeightRatio else 1
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
                inSampleSize = sample
            }

            val bitmap = BitmapFactory.decodeFile(pathName, options)
            // The sampled bitmap is centre-cropped and scaled to exactly width by height, and the
            // sampled input is recycled.
            ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
        }
    }

    // 创建缩略图文件
    @Throws(FileNotFoundException::class)
    fun createThumbnailFile(context: Context, pathName: String, width: Int, height: Int): File? {
        val file = File(pathName)
        if (!file.exists()) {
            return null
        }
        val bitmap = createThumbnailBitmap(pathName, width, height) ?: return null
        val suffix = "jpg"
        // The random name means every call writes a new JPEG at quality 100 into the cache
        // directory, and nothing here deletes it.
        val outfile = File(context.cacheDir, UUID.randomUUID().toString() + "." + suffix)
        outfile.outputStream().use { os ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
        }
        return outfile
    }

    // drawable 转换 Bitmap 方法
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap = drawable.intrinsicWidth.let {
            Bitmap.createBitmap(it, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        // A drawable paints only inside its bounds, so they are set to cover the whole bitmap
        // before drawing.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}

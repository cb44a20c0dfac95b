package com.jalvotro.mtwa.sticker

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable

/**
 * One item on a StickerView: its content is drawn in its own size and placed by matrix.
 */
abstract class Sticker {

    val matrix = Matrix()

    abstract fun draw(canvas: Canvas)

    abstract fun getWidth(): Int

    abstract fun getHeight(): Int

    abstract fun setDrawable(drawable: Drawable): Sticker

    abstract fun getDrawable(): Drawable

    abstract fun setAlpha(alpha: Int): Sticker

    open fun release() {}

    /**
     * The corners in view coordinates: left-top, right-top, left-bottom, right-bottom (x, y each).
     */
    internal fun mappedCorners(): FloatArray {
        val w = getWidth().toFloat()
        val h = getHeight().toFloat()
        return floatArrayOf(0f, 0f, w, 0f, 0f, h, w, h).also { matrix.mapPoints(it) }
    }

    internal fun mappedCenter(): PointF {
        val p = floatArrayOf(getWidth() / 2f, getHeight() / 2f).also { matrix.mapPoints(it) }
        return PointF(p[0], p[1])
    }

    internal fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val p = floatArrayOf(x, y).also { inverse.mapPoints(it) }
        return p[0] in 0f..getWidth().toFloat() && p[1] in 0f..getHeight().toFloat()
    }
}

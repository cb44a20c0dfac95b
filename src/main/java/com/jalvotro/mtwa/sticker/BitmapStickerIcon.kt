package com.jalvotro.mtwa.sticker

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

/**
 * An icon drawn at one corner of the current sticker. gravity: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
class BitmapStickerIcon(private val drawable: Drawable, val gravity: Int) {

    var iconEvent: StickerIconEvent? = null

    internal var x = 0f
    internal var y = 0f

    internal fun draw(canvas: Canvas, radius: Float, paint: Paint) {
        canvas.drawCircle(x, y, radius, paint)
        val half = (radius * 0.6f).toInt()
        drawable.setBounds(x.toInt() - half, y.toInt() - half, x.toInt() + half, y.toInt() + half)
        drawable.draw(canvas)
    }
}

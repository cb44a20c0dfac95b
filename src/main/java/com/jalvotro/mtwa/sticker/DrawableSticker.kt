/*
 * Sticker that draws a Drawable through its matrix, sized by the drawable's intrinsic dimensions.
 * The drawable can be swapped, or dropped by release, after which the non-null getter throws.
 */
package com.jalvotro.mtwa.sticker

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

open class DrawableSticker(drawable: Drawable) : Sticker() {

    private var _drawable: Drawable? = drawable

    /**
     * Must stay after _drawable, since this initializer reads the drawable through the getter and
     * would throw while the field is still null.
     */
    private val realBounds: Rect = Rect(
        0, 0,
        stickerDrawable.intrinsicWidth,
        stickerDrawable.intrinsicHeight
    )

    private val stickerDrawable: Drawable
        get() = _drawable!!

    override fun setDrawable(drawable: Drawable): DrawableSticker {
        _drawable = drawable
        return this
    }

    override fun getDrawable(): Drawable {
        return stickerDrawable
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // Saving and restoring around concat keeps this sticker's matrix from affecting later
        // drawing on the canvas.
        canvas.concat(matrix)
        stickerDrawable.apply {
            bounds = realBounds
            draw(canvas)
        }
        canvas.restore()
    }

    override fun getWidth(): Int {
        return stickerDrawable.intrinsicWidth
    }

    override fun getHeight(): Int {
        return stickerDrawable.intrinsicHeight
    }

    override fun setAlpha(alpha: Int): DrawableSticker {
        stickerDrawable.alpha = alpha
        return this
    }

    override fun release() {
        super.release()
        if (_drawable != null) {
            _drawable = null
        }
    }
}

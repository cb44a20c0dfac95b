/*
 * Draws a background drawable and, on top of it, text laid out by a StaticLayout and centred
 * vertically in an inner rectangle, all under the sticker's matrix. setDrawable sizes both
 * rectangles from the drawable's intrinsic size; until it is called the text rectangle is empty,
 * and draw and resizeText then skip the text. Setters that change the text, alignment or maximum
 * size drop the cached layout. draw then rebuilds it at the paint's current size, while resizeText
 * searches downward from the maximum size and caches the layout that fits. setTextColor and
 * setAlpha change only the paint and keep the cached layout.
 */
package com.jalvotro.mtwa.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Text laid out inside a background drawable. resizeText fits the text size to the drawable.
 */
class TextSticker(private val context: Context) : Sticker() {

    private var drawable: Drawable? = null
    private var text: String? = null
    private var alignment = Layout.Alignment.ALIGN_CENTER
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val realBounds = Rect()
    private val textRect = Rect()
    /**
     * Pixels converted from sp through the display metrics, so 32sp becomes a different pixel size
     * on each screen density and font scale.
     */
    private var maxTextSizePixels = sp(32f)
    /**
     * Lower bound for resizeText; text is never shrunk below this, even if it still overflows.
     */
    private val minTextSizePixels = sp(6f)
    /**
     * Null means draw must build a layout before painting text.
     */
    private var staticLayout: StaticLayout? = null

    init {
        // A draw before any resizeText lays the text out at the full maximum size.
        textPaint.textSize = maxTextSizePixels
    }

    /**
     * The !! throws if the resource id yields no drawable.
     */
    fun setDrawable(resId: Int): TextSticker = setDrawable(ContextCompat.getDrawable(context, resId)!!)

    override fun setDrawable(drawable: Drawable): TextSticker {
        this.drawable = drawable
        // this.drawable must be assigned first, because getWidth and getHeight read the new
        // drawable's intrinsic size. Example: a 200x100 drawable gives realBounds (0,0,200,100)
        // and textRect (20,10,180,90), so the text is 160 wide and 80 tall.
        realBounds.set(0, 0, getWidth(), getHeight())
        // The text keeps a margin of a tenth of the drawable on every side.
        textRect.set(getWidth() / 10, getHeight() / 10, getWidth() * 9 / 10, getHeight() * 9 / 10)
        staticLayout = null
        return this
    }

    /**
     * Throws if called before setDrawable or after release.
     */
    override fun getDrawable(): Drawable = drawable!!

    fun setText(text: String?): TextSticker {
        this.text = text
        staticLayout = null
        return this
    }

    fun getText(): String? = text

    fun setTextColor(color: Int): TextSticker {
        textPaint.color = color
        return this
    }

    fun setTextAlign(alignment: Layout.Alignment): TextSticker {
        this.alignment = alignment
        staticLayout = null
        return this
    }

    /**
     * size is in sp; resizeText starts from it.
     */
    fun setMaxTextSize(size: Float): TextSticker {
        // The paint size is reset too, so a draw that follows without resizeText lays out at the
        // new maximum.
        maxTextSizePixels = sp(size)
        textPaint.textSize = maxTextSizePixels
        staticLayout = null
        return this
    }

    /**
     * Shrinks the text from the maximum size until it fits the text area (or the minimum is
     * reached).
     */
    fun resizeText(): TextSticker {
        // An empty text area (no drawable yet, or a zero size) leaves the paint and cache
        // untouched.
        if (textRect.isEmpty) return this
        var size = maxTextSizePixels
        textPaint.textSize = size
        var layout = buildLayout()
        // Each pass shrinks by 1px, clamped at the minimum. Once size equals the minimum the loop
        // ends even if the text still overflows. Example: 96px start, an 80px-high area and text
        // that first fits at 60px take 36 rebuilds.
        while (layout.height > textRect.height() && size > minTextSizePixels) {
            size = maxOf(minTextSizePixels, size - 1f)
            textPaint.textSize = size
            layout = buildLayout()
        }
        // The cached layout may still be taller than textRect when the minimum was reached.
        staticLayout = layout
        return this
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // Everything below is drawn in the sticker's own coordinates, and the matrix moves, scales
        // and turns them together.
        canvas.concat(matrix)
        drawable?.let {
            // Bounds are set on every draw, because the drawable may be shared or resized
            // elsewhere.
            it.bounds = realBounds
            it.draw(canvas)
        }
        if (!textRect.isEmpty) {
            // After setText without resizeText, this layout uses the paint's current size and is
            // not refitted.
            val layout = staticLayout ?: buildLayout().also { staticLayout = it }
            // Vertical centring: with top 10, height 80 and a layout 40 high, the text starts at y
            // = 30. A layout taller than the area gives a smaller offset, and the text starts
            // above textRect.
            canvas.translate(
                textRect.left.toFloat(),
                textRect.top + (textRect.height() - layout.height) / 2f
            )
            layout.draw(canvas)
        }
        // Undoes both the matrix and the translate, so later stickers draw unaffected.
        canvas.restore()
    }

    override fun getWidth(): Int = drawable?.intrinsicWidth ?: 0

    override fun getHeight(): Int = drawable?.intrinsicHeight ?: 0

    override fun setAlpha(alpha: Int): TextSticker {
        drawable?.alpha = alpha
        // Paint colour includes alpha, so a later setTextColor replaces this text alpha with the
        // colour's own.
        textPaint.alpha = alpha
        return this
    }

    override fun release() {
        super.release()
        // Afterwards getWidth and getHeight return 0 and getDrawable throws.
        drawable = null
    }

    private fun buildLayout(): StaticLayout {
        // Null text lays out as an empty layout rather than failing.
        val source = text ?: ""
        // Line wrapping uses textRect's width, so the 10% margins set the wrap width.
        return StaticLayout.Builder.obtain(source, 0, source.length, textPaint, textRect.width())
            .setAlignment(alignment)
            .build()
    }

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.resources.displayMetrics)
}

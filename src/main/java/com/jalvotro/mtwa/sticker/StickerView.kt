/*
 * Keeps an ordered list of stickers, each placed by its own matrix, and lets touches select them,
 * drag them and pass presses to corner icons. Stickers added before layout wait in pendingStickers
 * until onSizeChanged. A press records the sticker's matrix, centre, distance and angle; later
 * moves rebuild the matrix from that record, and zoomAndRotateCurrentSticker reuses the record for
 * icon events. onDraw paints all stickers, then the frame and icons of the selected one.
 */
package com.jalvotro.mtwa.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.jalvotro.mtwa.R
import java.io.File
import java.io.FileOutputStream
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Holds stickers: a touch selects the top sticker under it and drags it; the corner icons of the
 * selected sticker run their events. A locked view ignores touches.
 */
class StickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    interface OnStickerOperationListener {
        fun onStickerAdded(sticker: Sticker)
        fun onStickerClicked(sticker: Sticker)
        fun onStickerDeleted(sticker: Sticker)
        fun onStickerDragFinished(sticker: Sticker)
        fun onStickerTouchedDown(sticker: Sticker)
        fun onStickerZoomFinished(sticker: Sticker)
        fun onStickerFlipped(sticker: Sticker)
        fun onStickerDoubleTapped(sticker: Sticker)
    }

    private val showIcons: Boolean
    private val showBorder: Boolean
    private val bringToFrontCurrentSticker: Boolean
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }
    /**
     * Icon circle radius, 15 dp in pixels, so 30 px at density 2; it is used both to draw icons
     * and to hit-test them in findIcon.
     */
    private val iconRadius = 15 * resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * List order is drawing order: the last sticker is drawn on top and is also the first one
     * onTouchDown hits.
     */
    private val stickers = ArrayList<Sticker>()

    /** Stickers added before the view has a size, with their positions; placed in onSizeChanged. */
    private val pendingStickers = ArrayList<Pair<Sticker, Int>>()

    var icons: List<BitmapStickerIcon> = emptyList()

    /** Keeps the centre of a dragged sticker inside the view. */
    var constrained = false

    /**
     * When set, stickers are still drawn but without frame or icons, and touches go to View's
     * default handling.
     */
    private var locked = false
    val isLocked: Boolean get() = locked

    var onStickerOperationListener: OnStickerOperationListener? = null

    var currentSticker: Sticker? = null
        private set

    private var currentIcon: BitmapStickerIcon? = null
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    /**
     * Copy of the sticker's matrix at press time; each move rebuilds the matrix from it plus the
     * total offset, so small steps do not pile up rounding.
     */
    private val downMatrix = Matrix()
    private var midPoint = PointF()
    /**
     * Zero when the press lands exactly on the centre, and then zoomAndRotateCurrentSticker does
     * nothing.
     */
    private var oldDistance = 0f
    private var oldRotation = 0f
    private var lastClickTime = 0L

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StickerView)
        showIcons = a.getBoolean(R.styleable.StickerView_showIcons, false)
        showBorder = a.getBoolean(R.styleable.StickerView_showBorder, false)
        bringToFrontCurrentSticker = a.getBoolean(R.styleable.StickerView_bringToFrontCurrentSticker, false)
        // Alpha is set after the colour because setColor also replaces the paint's alpha.
        borderPaint.color = a.getColor(R.styleable.StickerView_borderColor, Color.BLACK)
        borderPaint.alpha = a.getInteger(R.styleable.StickerView_borderAlpha, 128)
        borderPaint.strokeWidth = 2f
        a.recycle()
    }

    fun setLocked(locked: Boolean): StickerView {
        this.locked = locked
        invalidate()
        return this
    }

    fun addSticker(sticker: Sticker): StickerView = addSticker(sticker, POSITION_CENTER)

    /**
     * position: 1 centre, or the flags 2 top, 4 bottom, 8 left, 16 right (a quarter from that
     * side; centred on an axis with no flag). The sticker is scaled to half the view at most.
     */
    fun addSticker(sticker: Sticker, position: Int): StickerView {
        // Before the first layout the size is 0, so the sticker is queued and placed by
        // onSizeChanged.
        if (width == 0 || height == 0) {
            pendingStickers.add(sticker to position)
            return this
        }
        // Fits the sticker to half the view on its tighter axis: a 400x200 sticker in a 1000x800
        // view gets min(2.5, 4) / 2 = 1.25 and becomes 500x250.
        val scale = minOf(width.toFloat() / sticker.getWidth(), height.toFloat() / sticker.getHeight()) / 2
        val w = sticker.getWidth() * scale
        val h = sticker.getHeight() * scale
        // For that 500-wide sticker, left gives (1000 - 500) / 4 = 125, right gives 375 and centre
        // 250; if both flags are set, left wins.
        val x = when {
            position and 8 != 0 -> (width - w) / 4
            position and 16 != 0 -> (width - w) * 3 / 4
            else -> (width - w) / 2
        }
        val y = when {
            position and 2 != 0 -> (height - h) / 4
            position and 4 != 0 -> (height - h) * 3 / 4
            else -> (height - h) / 2
        }
        // Reset drops any earlier transform; scaling before translating keeps the offsets in view
        // pixels rather than scaled ones.
        sticker.matrix.reset()
        sticker.matrix.postScale(scale, scale)
        sticker.matrix.postTranslate(x, y)
        stickers.add(sticker)
        currentSticker = sticker
        onStickerOperationListener?.onStickerAdded(sticker)
        invalidate()
        return this
    }

    /**
     * Puts the given sticker in the current one's place, keeping its position, size and turn.
     */
    fun replace(sticker: Sticker): Boolean {
        val old = currentSticker ?: return false
        val index = stickers.indexOf(old)
        if (index < 0) return false
        // The preScale maps the new sticker's own size onto the old one's before the old matrix
        // applies: old 200x100 and new 400x400 give preScale(0.5, 0.25), so it fills the same box
        // even if its shape changes.
        sticker.matrix.set(old.matrix)
        sticker.matrix.preScale(
            old.getWidth().toFloat() / sticker.getWidth(),
            old.getHeight().toFloat() / sticker.getHeight()
        )
        stickers[index] = sticker
        currentSticker = sticker
        invalidate()
        return true
    }

    fun removeCurrentSticker(): Boolean {
        val sticker = currentSticker ?: return false
        if (!stickers.remove(sticker)) return false
        currentSticker = null
        onStickerOperationListener?.onStickerDeleted(sticker)
        invalidate()
        return true
    }

    fun removeAllStickers() {
        stickers.clear()
        pendingStickers.clear()
        currentSticker = null
        invalidate()
    }

    /**
     * direction: 1 horizontally, 2 vertically, 3 both; about the sticker's centre.
     */
    fun flipCurrentSticker(direction: Int) {
        val sticker = currentSticker ?: return
        // The pivot is the centre in view coordinates and the scale applies after the matrix, so a
        // turned sticker is mirrored across the view's axes through its centre, not across its own
        // axes.
        val center = sticker.mappedCenter()
        sticker.matrix.postScale(
            if (direction and 1 != 0) -1f else 1f,
            if (direction and 2 != 0) -1f else 1f,
            center.x, center.y
        )
        onStickerOperationListener?.onStickerFlipped(sticker)
        invalidate()
    }

    /**
     * Writes the stickers on the view's background as a JPEG, without the selection frame.
     */
    fun save(file: File) {
        val selected = currentSticker
        // With no selection onDraw returns before the frame and icons, so the image holds only the
        // stickers; the selection is restored afterwards.
        currentSticker = null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        currentSticker = selected
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        bitmap.recycle()
    }

    /**
     * Scales and turns the current sticker by how far the touch has moved from and around its
     * centre since the press.
     */
    internal fun zoomAndRotateCurrentSticker(event: MotionEvent) {
        // Relies on midPoint, oldDistance, oldRotation and downMatrix, which onTouchDown sets, so
        // it only works during a press.
        val sticker = currentSticker ?: return
        val distance = hypot(event.x - midPoint.x, event.y - midPoint.y)
        if (oldDistance == 0f) return
        // Pressed 100 px from the centre and now 150 px away gives 1.5; the turn is the change in
        // the touch angle around the same centre.
        val scale = distance / oldDistance
        sticker.matrix.set(downMatrix)
        sticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y)
        sticker.matrix.postRotate(rotation(event.x, event.y) - oldRotation, midPoint.x, midPoint.y)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0 && pendingStickers.isNotEmpty()) {
            // The copy is cleared before placing, so the list is not changed while it is iterated;
            // the last queued sticker ends up selected.
            val pending = ArrayList(pendingStickers)
            pendingStickers.clear()
            pending.forEach { addSticker(it.first, it.second) }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        stickers.forEach { it.draw(canvas) }
        val sticker = currentSticker ?: return
        if (locked) return
        // Corners come as left-top, right-top, left-bottom, right-bottom, so the four lines are
        // the top, left, right and bottom edges.
        val c = sticker.mappedCorners()
        if (showBorder) {
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint)
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint)
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint)
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint)
        }
        if (showIcons) {
            icons.forEach {
                it.x = c[it.gravity * 2]
                it.y = c[it.gravity * 2 + 1]
                it.draw(canvas, iconRadius, iconPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) return super.onTouchEvent(event)
        when (event.actionMasked) {
            // Returning false for a down on empty space stops the rest of that gesture from
            // reaching this view.
            MotionEvent.ACTION_DOWN -> return onTouchDown(event)
            MotionEvent.ACTION_MOVE -> {
                val sticker = currentSticker
                val icon = currentIcon
                if (icon != null) {
                    icon.iconEvent?.onActionMove(this, event)
                } else if (sticker != null && dragging) {
                    sticker.matrix.set(downMatrix)
                    sticker.matrix.postTranslate(event.x - downX, event.y - downY)
                    if (constrained) constrainSticker(sticker)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> onTouchUp(event)
        }
        return true
    }

    private fun onTouchDown(event: MotionEvent): Boolean {
        downX = event.x
        downY = event.y
        // Icons are hit-tested only on the sticker already selected, so a first tap selects it and
        // only a later press can reach an icon.
        currentIcon = if (showIcons) currentSticker?.let { findIcon(event.x, event.y) } else null
        if (currentIcon == null) {
            // lastOrNull picks the topmost sticker under the finger; finding none clears the
            // selection.
            currentSticker = stickers.lastOrNull { it.contains(event.x, event.y) }
        }
        val sticker = currentSticker
        if (sticker == null) {
            invalidate()
            return false
        }
        midPoint = sticker.mappedCenter()
        oldDistance = hypot(downX - midPoint.x, downY - midPoint.y)
        oldRotation = rotation(downX, downY)
        downMatrix.set(sticker.matrix)
        dragging = currentIcon == null
        if (dragging) {
            onStickerOperationListener?.onStickerTouchedDown(sticker)
            if (bringToFrontCurrentSticker) {
                stickers.remove(sticker)
                stickers.add(sticker)
            }
        }
        // The icon is told only after the press state is recorded, so its handler can use that
        // state.
        currentIcon?.iconEvent?.onActionDown(this, event)
        invalidate()
        return true
    }

    private fun onTouchUp(event: MotionEvent) {
        val icon = currentIcon
        currentIcon = null
        if (icon != null) {
            icon.iconEvent?.onActionUp(this, event)
            return
        }
        val sticker = currentSticker ?: return
        if (!dragging) return
        dragging = false
        // With a slop of 16 px, a release 10 px from the press is a click and one 20 px away is a
        // finished drag.
        if (hypot(event.x - downX, event.y - downY) < touchSlop) {
            onStickerOperationListener?.onStickerClicked(sticker)
            // Two clicks within the double-tap timeout count, even on different stickers, and each
            // click moves lastClickTime, so a third quick click counts again.
            if (event.eventTime - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                onStickerOperationListener?.onStickerDoubleTapped(sticker)
            }
            lastClickTime = event.eventTime
        } else {
            onStickerOperationListener?.onStickerDragFinished(sticker)
        }
    }

    private fun findIcon(x: Float, y: Float): BitmapStickerIcon? {
        val c = currentSticker?.mappedCorners() ?: return null
        return icons.firstOrNull {
            hypot(x - c[it.gravity * 2], y - c[it.gravity * 2 + 1]) <= iconRadius
        }
    }

    private fun constrainSticker(sticker: Sticker) {
        val center = sticker.mappedCenter()
        // Only the centre is kept inside: a centre at x = -30 in a 1000-wide view gives dx = 30,
        // so half the sticker can still hang outside.
        val dx = center.x.coerceIn(0f, width.toFloat()) - center.x
        val dy = center.y.coerceIn(0f, height.toFloat()) - center.y
        sticker.matrix.postTranslate(dx, dy)
    }

    /**
     * Angle around midPoint in degrees, from -180 to 180, growing clockwise because screen y grows
     * downward; a jump across 180 gives a difference near 360, which leaves the sticker turned to
     * the same place.
     */
    private fun rotation(x: Float, y: Float): Float =
        Math.toDegrees(atan2((y - midPoint.y).toDouble(), (x - midPoint.x).toDouble())).toFloat()

    private companion object {
        const val POSITION_CENTER = 1
    }
}

/*
 * Robolectric tests of the sticker editing screen, driven by synthetic touch events on the
 * StickerView. Positions come from each sticker's own matrix: a point is given as a fraction of
 * the sticker's width and height and mapped into view coordinates, and the corner icons are hit by
 * touching those corners. A shared event clock moves forward with every event and jumps ahead
 * between gestures. This keeps separate gestures from being read as one, while two taps with no
 * jump between them count as a double tap.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.sticker.Sticker
import com.jalvotro.mtwa.sticker.StickerView
import com.jalvotro.mtwa.sticker.TextSticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.math.hypot

@RunWith(RobolectricTestRunner::class)
class StickerViewActivityTest {

    /**
     * The event clock for all synthetic MotionEvents. It starts at the current uptime and only
     * ever increases.
     */
    private var time = SystemClock.uptimeMillis()

    private fun open(): Pair<StickerViewActivity, StickerView> {
        val activity = Robolectric.buildActivity(StickerViewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.findViewById(R.id.sticker_view)!!
    }

    /**
     * Maps a fractional point of the sticker through its matrix into view coordinates, so the
     * point follows any move, zoom or flip. For example, (0.5, 0.5) is the centre and (1, 0) is
     * the right-top corner.
     */
    private fun Sticker.at(fx: Float, fy: Float): PointF {
        val p = floatArrayOf(fx * getWidth(), fy * getHeight()).also { matrix.mapPoints(it) }
        return PointF(p[0], p[1])
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Each event comes 20 ms after the previous one and uses the same value for down time and
        // event time.
        time += 20
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    private fun drag(view: View, from: PointF, dx: Float, dy: Float) {
        // A one-second gap before each drag makes it a fresh gesture, separate from any earlier
        // tap.
        time += 1000
        touch(view, MotionEvent.ACTION_DOWN, from.x, from.y)
        // Two moves, first halfway and then the full distance, followed by an up at the end point,
        // so the view sees a complete stepwise drag.
        touch(view, MotionEvent.ACTION_MOVE, from.x + dx / 2, from.y + dy / 2)
        touch(view, MotionEvent.ACTION_MOVE, from.x + dx, from.y + dy)
        touch(view, MotionEvent.ACTION_UP, from.x + dx, from.y + dy)
    }

    private fun clickButton(activity: Activity, text: String) {
        val views = ArrayList<View>()
        activity.window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        // single() fails the test unless exactly one view shows this text.
        views.single().performClick()
    }

    private fun tap(view: View, p: PointF) {
        // A tap is a down and an up at the same point 20 ms apart. Two taps in a row without a
        // clock jump are also 20 ms apart, close enough to count as a double tap.
        touch(view, MotionEvent.ACTION_DOWN, p.x, p.y)
        touch(view, MotionEvent.ACTION_UP, p.x, p.y)
    }

    @Test
    fun addMoveZoomFlipDeleteThenSave() {
        val (activity, view) = open()
        clickButton(activity, "添加")
        // Adding a sticker makes it the current one, so the cast reaches the newly added text
        // sticker.
        val sticker = view.currentSticker as TextSticker
        assertEquals("Hello, world!", sticker.getText())

        val center = sticker.at(.5f, .5f)
        drag(view, center, 40f, 30f)
        // The 0.5 px tolerance absorbs float rounding in the matrix mapping.
        assertEquals(center.x + 40f, sticker.at(.5f, .5f).x, 0.5f)
        assertEquals(center.y + 30f, sticker.at(.5f, .5f).y, 0.5f)

        // zoom icon: right-bottom corner, dragged away from the centre
        val width = hypot(sticker.at(1f, 0f).x - sticker.at(0f, 0f).x, sticker.at(1f, 0f).y - sticker.at(0f, 0f).y)
        drag(view, sticker.at(1f, 1f), 30f, 30f)
        // Dragging the right-bottom corner 30 px right and 30 px down, away from the centre, must
        // make the top edge more than 20 percent longer.
        assertTrue(hypot(sticker.at(1f, 0f).x - sticker.at(0f, 0f).x, sticker.at(1f, 0f).y - sticker.at(0f, 0f).y) > width * 1.2f)

        // flip icon: right-top corner; the sticker's left edge is now on the right
        val rightTop = sticker.at(1f, 0f)
        // The clock jump keeps this tap from being paired with the zoom drag's events.
        time += 1000
        tap(view, rightTop)
        // After a horizontal flip, the sticker's own (0, 0) point sits where its right-top corner
        // was before.
        assertEquals(rightTop.x, sticker.at(0f, 0f).x, 0.5f)

        // delete icon: left-top corner
        time += 1000
        tap(view, sticker.at(0f, 0f))
        // The left-top corner icon removes the sticker, so no current sticker remains.
        assertNull(view.currentSticker)

        // The save menu item reports a file path after the prefix "saved in ", and that file must
        // be non-empty.
        activity.findViewById<View>(R.id.action_text_menu_1)!!.performClick()
        val toast = ShadowToast.getTextOfLatestToast()
        assertTrue(toast, toast.startsWith("saved in "))
        assertTrue(File(toast.removePrefix("saved in ")).length() > 0)
    }

    @Test
    fun doubleTappedTextStickerIsEditedInTheInputScreen() {
        val (activity, view) = open()
        // open() alone already leaves a current text sticker, so this test adds none.
        val bubble = view.currentSticker as TextSticker
        time += 1000
        tap(view, bubble.at(.5f, .5f))
        // The second tap follows the first with no clock jump, which makes the pair a double tap.
        tap(view, bubble.at(.5f, .5f))

        val request = shadowOf(activity).nextStartedActivityForResult
        // The double tap starts the input screen for a result with request code 100.
        assertEquals(100, request.requestCode)
        val input = Robolectric.buildActivity(TextStickerInputActivity::class.java, request.intent).setup().get()
        val editText = input.findViewById<EditText>(R.id.editText)!!
        // The input screen shows the sticker's current text, including its trailing newline.
        assertEquals("Sticker\n", editText.text.toString())
        editText.setText("Ahoy")
        input.findViewById<View>(R.id.button)!!.performClick()
        assertTrue(input.isFinishing)

        // The input's result intent is fed back to the sticker screen by hand, and the sticker
        // screen then sets the edited text on the same sticker object.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(input).resultIntent)
        assertEquals("Ahoy", bubble.getText())
    }

    @Test
    fun lockedStickerDoesNotMoveButCanBeRemoved() {
        val (activity, view) = open()
        clickButton(activity, "锁定")
        assertTrue(view.isLocked)
        val sticker = view.currentSticker!!
        val center = sticker.at(.5f, .5f)
        drag(view, center, 40f, 30f)
        // The whole PointF is compared exactly, because a locked view must ignore the drag
        // entirely.
        assertEquals(center, sticker.at(.5f, .5f))

        clickButton(activity, "移除")
        assertEquals("Remove current Sticker successfully!", ShadowToast.getTextOfLatestToast())
        assertNull(view.currentSticker)
    }
}

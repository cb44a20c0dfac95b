/*
 * Runs the nine-grid cut end to end: a 400x300 photo is picked through the photo picker, cropped
 * square, cut into nine tiles and saved to the gallery's Pictures folder. Work finishing off the
 * main thread is awaited with waitFor, which polls and idles the looper. The saved tiles are then
 * read back from MediaStore to check their sizes and colours.
 */
package com.jalvotro.mtwa.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.testutil.insertImage
import com.yalantis.ucrop.UCropFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageCropActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Held once so every helper idles the same shadow of the main looper.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        looper.idle()
    }

    /**
     * Polls for up to 30 seconds, sleeping 20 ms and running due main-looper tasks between checks,
     * then fails with what as the message if done is still false.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            looper.idle()
        }
        assertEquals(what, true, done())
    }

    /** The images in the gallery's Pictures folder. */
    private fun savedImages(): List<android.graphics.Bitmap> {
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Only rows whose relative path starts with Pictures count, so the source photo in
        // DCIM/Camera is left out.
        val ids = app.contentResolver.query(images, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.RELATIVE_PATH + " like ?", arrayOf("Pictures%"), null)!!
            .use { c -> List(c.count) { c.moveToPosition(it); c.getLong(0) } }
        return ids.map { id ->
            app.contentResolver.openInputStream(ContentUris.withAppendedId(images, id))!!
                .use { BitmapFactory.decodeStream(it) }
        }
    }

    @Test
    fun aPickedPhotoIsCutIntoNineAndSavedToTheGallery() {
        // Reading storage must be granted before the picker queries it. In the image below, each
        // pixel's hue index is its column third plus three times its row third: x = 250, y = 50
        // gives 1 + 0 = 1, so hue 1/9.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Nine colours, one to each third of the width and height.
        insertImage(app, "wide.jpg", "DCIM/Camera/", 400, 300) { x, y ->
            java.awt.Color.HSBtoRGB((x * 3 / 400 + y * 3 / 300 * 3) / 9f, 1f, 1f)
        }

        // Started as the Complex tab's crop item starts it (ImageCropActivity.open).
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java).setup().get()

        crop.click(R.id.button_photo_picker)
        val pickerIntent = shadowOf(crop).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java, pickerIntent).setup().get()
        // The picker fills its list asynchronously, so the clock is moved forward before asking
        // for position 0.
        looper.idleFor(Duration.ofSeconds(2))
        // Here a tap on the whole item picks the photo.
        picker.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(crop).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        looper.idle()

        crop.click(R.id.button_crop)
        val tag = "dialog_image_crop_result"
        waitFor("result dialog") { crop.supportFragmentManager.findFragmentByTag(tag) != null }
        val dialog = crop.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        // Nine tiles in the dialog's grid show that the cut has run.
        assertEquals(9, dialog.requireView().findViewById<androidx.gridlayout.widget.GridLayout>(R.id.photos)!!.childCount)
        // Back leaves the dialog up; a result goes through one of its buttons.
        dialog.requireDialog().onBackPressed()
        looper.idle()
        assertTrue(dialog.requireDialog().isShowing)

        // Cancel re-opens the cropper.
        dialog.requireView().findViewById<View>(R.id.button_0)!!.performClick()
        looper.idle()
        assertNull(crop.supportFragmentManager.findFragmentByTag(tag))
        assertNotNull(crop.supportFragmentManager.findFragmentByTag(UCropFragment.TAG))

        crop.click(R.id.button_crop)
        waitFor("result dialog again") { crop.supportFragmentManager.findFragmentByTag(tag) != null }
        (crop.supportFragmentManager.findFragmentByTag(tag) as DialogFragment)
            .requireView().findViewById<View>(R.id.button_1)!!.performClick()
        waitFor("saved message") { ShadowToast.getTextOfLatestToast() == "剪切图片已保存到手机相册" }
        // The 400x300 photo was cropped to 300x300; each cell is a third less the 4 px line, and
        // the nine are nine different cells.
        val saved = savedImages()
        assertEquals(List(9) { "96x96" }, saved.map { "${it.width}x${it.height}" })
        // Sampling each tile at its centre, 48,48, must give nine distinct pixels, one for each
        // coloured third.
        assertEquals(9, saved.map { it.getPixel(48, 48) }.distinct().size)
    }
}

/*
 * Checks that tapping a photo in the picker grid (multi mode, limit 9) starts
 * PhotoPreviewActivity, that the preview ends up showing an image, and that its close button
 * finishes it. The image loads off the main thread, so the test polls for up to 30 seconds,
 * sleeping for real between passes and idling the main looper each time so the loaded result is
 * delivered to the view.
 */
package com.jalvotro.mtwa.ui.activities

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.testutil.insertImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhotoPreviewActivityTest {

    @Test
    fun aPhotoTappedInThePickerShowsFullScreenUntilClosed() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val uri = insertImage(app, "a.jpg", "DCIM/Camera/", 40, 30)
        val looper = shadowOf(Looper.getMainLooper())
        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java,
            Intent(app, PhotoPickerActivity::class.java).putExtra("isMulti", true).putExtra("multiMax", 9)).setup().get()
        // Gives the picker two seconds of looper time to query the media store and bind the grid.
        looper.idleFor(Duration.ofSeconds(2))

        // Tapping the item body rather than its checker opens the preview in multi mode.
        picker.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(picker).nextStartedActivity
        assertEquals(PhotoPreviewActivity::class.java.name, intent.component!!.className)

        // Robolectric does not start the preview itself, so it is built from the intent the picker
        // started.
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, intent).setup().get()
        val photo = preview.findViewById<ImageView>(R.id.iv_photo)!!
        val end = System.currentTimeMillis() + 30_000
        // The real sleep lets the background load make progress; the idle then runs whatever it
        // posted back to the main thread.
        while (photo.drawable == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            looper.idle()
        }
        // The uri appears in the failure message to show which image was expected.
        assertNotNull("the tapped image $uri is shown", photo.drawable)

        preview.findViewById<View>(R.id.closeButton)!!.performClick()
        // isFinishing is checked without idling the looper, so the close click has to finish the
        // activity synchronously.
        assertTrue(preview.isFinishing)
    }
}

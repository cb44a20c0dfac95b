/*
 * Tests the avatar crop screen on images put into Robolectric's MediaStore. openCrop starts the
 * screen with an image URI as intent data and idles so the cropper is shown. After Completed, the
 * result dialog either goes back to cropping or finishes the screen with the cropped image; a
 * missing or unreadable image ends in a toast instead.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.testutil.insertImage
import com.yalantis.ucrop.UCropFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AvatarCropActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Started as AvatarCropActivity.openWithUri starts it: the picked image as the intent's data. */
    private fun openCrop(uri: Uri?): AvatarCropActivity =
        Robolectric.buildActivity(AvatarCropActivity::class.java, Intent(app, AvatarCropActivity::class.java).setData(uri))
            .setup().get().also { idle() }

    /**
     * Runs only the tasks due now on the paused main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun resultDialog(activity: AvatarCropActivity) =
        activity.supportFragmentManager.findFragmentByTag("dialog_avatar_crop_result") as DialogFragment

    @Test
    fun theCropIsSquareCancelReCropsAndOkReturnsIt() {
        val crop = openCrop(insertImage(app, "me.jpg", "DCIM/Camera/", 40, 30))
        crop.click(R.id.button_completed)
        resultDialog(crop).requireView().findViewById<View>(R.id.button_0)!!.performClick()
        idle()
        // button_0 of the result dialog leaves the cropper fragment attached, so the user can crop
        // again.
        assertNotNull(crop.supportFragmentManager.findFragmentByTag(UCropFragment.TAG))

        crop.click(R.id.button_completed)
        resultDialog(crop).requireView().findViewById<View>(R.id.button_1)!!.performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val avatar = AvatarCropActivity.getResult(shadowOf(crop).resultIntent)!!
        val bitmap = app.contentResolver.openInputStream(avatar)!!.use { BitmapFactory.decodeStream(it) }
        // The 40x30 image yields a 30x30 avatar, a square as wide as the image's shorter side.
        assertEquals(30, bitmap.width)
        assertEquals(30, bitmap.height)
    }

    @Test
    fun aMissingImageOrAFailedCropIsReported() {
        openCrop(null)
        // With no URI in the intent the screen only reports the missing image.
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast())

        val uri = insertImage(app, "gone.jpg", "DCIM/Camera/", 40, 30)
        // Deleting the row leaves a URI that no longer resolves, so the crop cannot decode it.
        app.contentResolver.delete(uri, null, null)
        val crop = openCrop(uri)
        crop.click(R.id.button_completed)
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("Cannot decode"))
        // A failed crop leaves neither the cropper fragment nor the result dialog attached.
        assertNull(crop.supportFragmentManager.findFragmentByTag(UCropFragment.TAG))
        assertNull(crop.supportFragmentManager.findFragmentByTag("dialog_avatar_crop_result"))
    }
}

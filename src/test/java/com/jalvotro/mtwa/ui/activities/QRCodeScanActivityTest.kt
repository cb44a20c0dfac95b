/*
 * Tests the QR scan screen with Robolectric's camera shadow. openWithSurface grants camera
 * permission, builds the activity and finds the QRCodeScanFragment in qr_scan_container. It then
 * calls surfaceCreated on every callback registered on the preview SurfaceView's fake holder,
 * because Robolectric never creates a surface on its own. cameraOf reads the fragment's private
 * mCameraManager and that manager's camera field by reflection. One test feeds in a synthetic
 * preview frame that holds a QR code and expects a WEBVIEW intent carrying the decoded text. The
 * other removes every camera and expects an error dialog whose positive button finishes the
 * activity.
 */
package com.jalvotro.mtwa.ui.activities

import android.Manifest
import android.content.DialogInterface
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.qrcode.zxing.camera.CameraManager
import com.jalvotro.mtwa.ui.fragments.QRCodeScanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QRCodeScanActivityTest {

    /** Opens the scan screen with the camera permission granted and lets the surface come up. */
    private fun openWithSurface(): Pair<QRCodeScanActivity, QRCodeScanFragment> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(QRCodeScanActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.qr_scan_container) as QRCodeScanFragment
        val holder = shadowOf(fragment.requireView().findViewById<SurfaceView>(R.id.capture_preview)!!).fakeSurfaceHolder
        // The callbacks are copied with toList first, so a callback that changes the holder's list
        // during the loop does not disturb iteration.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    private fun cameraOf(fragment: QRCodeScanFragment): Camera {
        // Reflection on private field names; renaming mCameraManager or camera breaks these
        // lookups.
        val manager = QRCodeScanFragment::class.java.getDeclaredField("mCameraManager")
            .apply { isAccessible = true }.get(fragment)
        return CameraManager::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(manager) as Camera
    }

    @Test
    fun scannedCodeIsSentOnToTheWebViewScreen() {
        ShadowCamera.clearCameraInfo()
        // Registers exactly one back-facing camera with id 0 for the scanner to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val (activity, fragment) = openWithSurface()
        val camera = cameraOf(fragment)
        // The preview must be running, or the frame below would have no callback to reach.
        assertTrue(shadowOf(camera).isPreviewing)

        // a preview frame (NV21, grey) with a QR code in its middle
        val size = camera.parameters.previewSize
        // NV21 holds a full-size luminance plane followed by half as many chroma bytes, so a
        // 640×480 preview needs 307200 + 153600 = 460800 bytes, all filled with mid-grey 0x80.
        val frame = ByteArray(size.width * size.height * 3 / 2) { 0x80.toByte() }
        // A 160×160 module matrix of the encoded text.
        val code = QRCodeWriter().encode("https://example.com/a", BarcodeFormat.QR_CODE, 160, 160)
        // Centres the code: for a preview 640 pixels wide, left = (640 - 160) / 2 = 240.
        val left = (size.width - 160) / 2
        val top = (size.height - 160) / 2
        for (y in 0 until 160) for (x in 0 until 160) {
            // Writes only the luminance plane, row by row at (row * width + column): black for set
            // modules and white for the rest.
            frame[(top + y) * size.width + left + x] = if (code[x, y]) 0 else 0xFF.toByte()
        }
        // Hands the frame to the preview callback the scanner registered, as a real camera would.
        shadowOf(camera).invokePreviewCallback(frame)

        var started: android.content.Intent? = null
        val end = System.currentTimeMillis() + 30_000
        // Decoding runs off the main thread, so the loop sleeps for real and advances the looper
        // 100 ms per pass until an activity is started or 30 seconds pass.
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started = shadowOf(activity).nextStartedActivity
        }
        assertNotNull(started)
        // The decoded text travels in the "value" extra, with "page" in "type".
        assertEquals("com.jalvotro.mtwa.WEBVIEW", started!!.action)
        assertEquals("https://example.com/a", started.getStringExtra("value"))
        assertEquals("page", started.getStringExtra("type"))
    }

    @Test
    fun cameraFailureShowsTheDialogAndCloses() {
        // With no camera info registered, opening the camera fails and the screen shows its error
        // dialog.
        ShadowCamera.clearCameraInfo()
        val (activity, _) = openWithSurface()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "无法使用相机，请检查是否允许使用相机权限",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the positive button and idling the looper leaves the activity finishing.
        assertTrue(activity.isFinishing)
    }
}

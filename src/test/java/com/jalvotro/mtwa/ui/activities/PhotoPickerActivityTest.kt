/*
 * Tests the photo picker against images that insertImage adds to the media store: two under
 * DCIM/Camera and one under Pictures/Shots. Read-storage permission is granted before each test.
 * openPicker builds the activity, in multi mode with a maximum of 2 unless given another intent,
 * then idles so the image query and grid binding finish. click and tick idle the same way after
 * each tap. The tests cover tick numbering and result order, folder grouping and the remembered
 * folder, refusal of empty and over-limit picks, the settings offer after a denied permission, and
 * single mode started from the crop screen.
 */
package com.jalvotro.mtwa.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.testutil.insertImage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhotoPickerActivityTest {

    /**
     * The Robolectric application; permissions granted or denied on its shadow apply to activities
     * built later in the same test.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun putImages() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        insertImage(app, "a.jpg", "DCIM/Camera/", 40, 30)
        insertImage(app, "b.jpg", "DCIM/Camera/", 40, 30)
        insertImage(app, "c.jpg", "Pictures/Shots/", 40, 30)
    }

    /**
     * idleFor also moves the looper clock forward two seconds, so delayed posts run as well; a
     * plain idle would leave them pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * The default extras give multi mode with a limit of 2, which the over-limit test relies on;
     * the single-mode test passes the crop screen's intent instead.
     */
    private fun openPicker(intent: Intent = Intent(app, PhotoPickerActivity::class.java)
        .putExtra("isMulti", true).putExtra("multiMax", 2)): PhotoPickerActivity {
        val activity = Robolectric.buildActivity(PhotoPickerActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * All three grid positions are bound after openPicker idles, so any of them can be fetched.
     */
    private fun Activity.gridItem(i: Int) =
        findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(i)!!.itemView

    private fun Activity.tick(i: Int) {
        // Taps the checker, not the item itself; tapping the item opens the preview in multi mode
        // and returns the photo in single mode.
        gridItem(i).findViewById<View>(R.id.checker)!!.performClick()
        idle()
    }

    /**
     * Reads the result with the same getResult that callers of the picker use, and compares file
     * names only.
     */
    private fun resultNames(activity: Activity) =
        PhotoPickerActivity.getResult(shadowOf(activity).resultIntent).map { it.name }

    @Test
    fun multiModeNumbersTheTicksAndReturnsThemInTickOrder() {
        val picker = openPicker()
        // "全部照片" lists the folders one after the other: Camera's a and b, then Shots' c.
        assertEquals("全部照片", picker.text(R.id.tv_folder_name))
        // Three items: the two Camera images plus the one in Shots.
        assertEquals(3, picker.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)

        // Position 2 (c.jpg) is ticked before position 0 (a.jpg), so the badges show tick order,
        // not grid order.
        picker.tick(2)
        picker.tick(0)
        assertEquals("1", picker.gridItem(2).findViewById<TextView>(R.id.tv_checker)!!.text)
        assertEquals("2", picker.gridItem(0).findViewById<TextView>(R.id.tv_checker)!!.text)
        // The button text shows the number picked over multiMax, here 2 of 2.
        assertEquals("完成(2/2)", picker.text(R.id.btn_completed))

        picker.click(R.id.btn_completed)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val names = resultNames(picker)
        assertEquals(2, names.size)
        // c.jpg was ticked first, so it comes first in the result; only the first name and the
        // size are checked.
        assertEquals("c.jpg", names[0])
    }

    @Test
    fun foldersGroupTheImagesAndTheLastFolderIsRemembered() {
        val picker = openPicker()
        // Opens the folder list, whose first entry covers all photos.
        picker.click(R.id.v_folder_selector)
        val folders = picker.findViewById<RecyclerView>(R.id.folder_list)!!
        val names = (0 until folders.adapter!!.itemCount).map {
            folders.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_folder_name)!!.text
        }
        // Each entry shows its image count: 3 in total, 2 in Camera and 1 in Shots.
        assertEquals(listOf("全部照片(3)", "Camera(2)", "Shots(1)"), names)

        // Position 2 is Shots, which narrows the grid to its single image.
        folders.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals("Shots", picker.text(R.id.tv_folder_name))
        assertEquals(1, picker.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)

        // A second picker built in the same test opens on Shots, so the chosen folder outlives the
        // first activity.
        val again = openPicker()
        assertEquals("Shots", again.text(R.id.tv_folder_name))
    }

    @Test
    fun picksPastTheMaximumAndAnEmptySelectionAreRefused() {
        val picker = openPicker()
        // With nothing ticked, the done button shows a toast and keeps the picker open.
        picker.click(R.id.btn_completed)
        assertEquals("请选择要使用的图片", ShadowToast.getTextOfLatestToast())
        assertEquals(false, picker.isFinishing)

        picker.tick(0)
        picker.tick(1)
        // The third tick goes past multiMax 2 and is refused with a toast, so the count stays at
        // 2/2.
        picker.tick(2)
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast())
        assertEquals("完成(2/2)", picker.text(R.id.btn_completed))
    }

    @Test
    fun aDeniedStoragePermissionOffersTheAppSettings() {
        // Overrides the grant made in putImages for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = openPicker()
        // The picker asks for storage access while starting, so the request is already recorded.
        val request = shadowOf(picker).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // Robolectric does not answer permission requests, so the test delivers the denial itself;
        // the call is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Clears earlier starts so the next check sees only the activity that the positive button
        // opens.
        shadowOf(picker).clearNextStartedActivities()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).nextStartedActivity.action)
    }

    @Test
    fun singleModeReturnsThePhotoUnderTheKeyTheCallersRead() {
        // The crop tool opens the picker in single mode and reads its result with getResult.
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java).setup().get()
        crop.click(R.id.button_photo_picker)
        // Uses the intent the crop screen built, with whatever extras it sets for single mode.
        val pickerIntent = shadowOf(crop).nextStartedActivityForResult.intent

        val tapped = openPicker(pickerIntent)
        // In single mode, tapping the item returns that photo straight away without a done button.
        tapped.gridItem(2).performClick()
        assertEquals(listOf("c.jpg"), resultNames(tapped))

        val checked = openPicker(pickerIntent)
        // Ticking the checker in single mode also finishes at once with RESULT_OK and the one
        // photo.
        checked.tick(2)
        assertEquals(Activity.RESULT_OK, shadowOf(checked).resultCode)
        assertEquals(listOf("c.jpg"), resultNames(checked))
    }
}

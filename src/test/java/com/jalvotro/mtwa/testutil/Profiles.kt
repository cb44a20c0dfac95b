/*
 * Drives the app's login and profile-editing flows from tests. loginAs writes a seeded user's
 * session into app storage. editField and pickAndCropAvatar each take the intent the caller just
 * started for a result, build the target activity from it, act on its views and feed its result
 * back to the caller through receiveResult. Steps that post UI work are followed by idling, so the
 * next view lookup sees their effects.
 */
package com.jalvotro.mtwa.testutil

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.beans.LoginInfo
import com.jalvotro.mtwa.extensions.setLoginInfo
import com.jalvotro.mtwa.extensions.setPrivacy
import com.jalvotro.mtwa.ui.activities.AvatarCropActivity
import com.jalvotro.mtwa.ui.activities.MyInfoEditActivity
import com.jalvotro.mtwa.ui.activities.PhotoPickerActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** Logs a seeded user in as the app keeps a login (privacy accepted, LoginInfo in KVStore). */
fun StandInServer.loginAs(uid: String, role: String = store.users[uid]!!.roleCode) {
    val app = RuntimeEnvironment.getApplication()
    // role defaults to the user's stored roleCode, so it is only passed to log in under another
    // role; an unknown uid fails on the non-null assertion.
    val user = store.users[uid]!!
    app.setPrivacy(true)
    app.setLoginInfo(LoginInfo(uid, store.login(user), "PHONE_NUMBER", user.phoneNumber, role))
}

/**
 * idleFor moves the paused main looper's clock forward two seconds, so tasks posted with delays
 * inside that window run too, not only those due now.
 */
private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/** Runs the field editor the activity opened for a result with [text] and hands its result back. */
fun editField(activity: Activity, text: String): MyInfoEditActivity {
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(MyInfoEditActivity::class.java.name, started.intent.component!!.className)
    // Built from the started intent, so the editor sees every extra the caller put into it.
    val editor = Robolectric.buildActivity(MyInfoEditActivity::class.java, started.intent).setup().get()
    editor.findViewById<EditText>(R.id.et_text)!!.setText(text)
    editor.findViewById<View>(R.id.action_text_menu_1)!!.performClick()
    // Delivers the editor's result code and data to the caller's onActivityResult, as the system
    // would after the editor finished.
    shadowOf(activity).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
    idle()
    return editor
}

/** Answers the photo picker the activity opened with a photo of the device, then crops it on the avatar crop screen. */
fun pickAndCropAvatar(activity: Activity) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    // A 40x30 photo in the camera folder gives the picker an item to show once storage reading is
    // granted above.
    insertImage(app, "me.jpg", "DCIM/Camera/", 40, 30)
    val picking = shadowOf(activity).nextStartedActivityForResult
    assertEquals(PhotoPickerActivity::class.java.name, picking.intent.component!!.className)
    val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java, picking.intent).setup().get()
    // The picker loads its items asynchronously, so the holder at adapter position 0 only exists
    // after this idle.
    idle()
    picker.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!
        .itemView.findViewById<View>(R.id.checker)!!.performClick()
    shadowOf(activity).receiveResult(picking.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    idle()

    // The caller answers the picked photo by starting the crop screen for a result, and that
    // intent is taken here.
    val cropping = shadowOf(activity).nextStartedActivityForResult
    val crop = Robolectric.buildActivity(AvatarCropActivity::class.java, cropping.intent).setup().get()
    idle()
    crop.findViewById<View>(R.id.button_completed)!!.performClick()
    idle()
    (crop.supportFragmentManager.findFragmentByTag("dialog_avatar_crop_result") as DialogFragment)
        .requireView().findViewById<View>(R.id.button_1)!!.performClick()
    // button_1 of the result dialog accepts the crop and finishes the crop screen with it;
    // button_0 would reopen the cropper instead.
    idle()
    shadowOf(activity).receiveResult(cropping.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    idle()
}

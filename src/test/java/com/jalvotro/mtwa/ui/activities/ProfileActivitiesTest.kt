/*
 * Tests the profile screens against the server, logged in as u10: the Compose UserInfoActivity,
 * the view-based MyInfoActivity and the MyInfoEditActivity editor. On the Compose screen, find
 * walks the view tree to the ViewRootForTest, nodes reads its merged semantics nodes, and click
 * runs a node's OnClick action and then idles. Edits go through the editField helper and avatar
 * changes through pickAndCropAvatar. Results are checked in the server's user record, on screen,
 * and in the local database via DatabaseBuilder's userDao. The editor test builds
 * MyInfoEditActivity directly from extras to check its counter, empty and minimum-length rules and
 * the result it returns.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import coil.result
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.db.DatabaseBuilder
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.testutil.editField
import com.jalvotro.mtwa.testutil.loginAs
import com.jalvotro.mtwa.testutil.pickAndCropAvatar
import com.jalvotro.mtwa.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProfileActivitiesTest {
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read looks the user up again and sees the store's latest values; it fails
     * if u10 is missing.
     */
    private val u10 get() = server.store.users["u10"]!!

    @Before
    fun setUp() {
        server = startStandIn()
        server.loginAs("u10", "10")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among the children in child order, or null if none.
     */
    private fun <T> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Passing true asks for the merged tree, so a clickable node carries its children's text; the
     * !! fails if the window holds no Compose root.
     */
    private fun Activity.nodes(): List<SemanticsNode> =
        find(window.decorView, ViewRootForTest::class.java)!!.semanticsOwner.getAllSemanticsNodes(true)

    /**
     * Joins multiple text entries with ", " and yields null for nodes without text, which the
     * avatar lookup relies on.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun SemanticsNode.click() {
        // Calls the click lambda directly rather than a touch event; the !! fails if the action
        // has no lambda.
        config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the first ImageView in depth-first order and reads the data of its last Coil request,
     * or null if nothing has loaded.
     */
    private fun avatarShown(activity: Activity) = find(activity.window.decorView, ImageView::class.java)?.result?.request?.data

    @Test
    fun composeProfileShowsMyInfoAndSavesNicknameAndAvatar() {
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        waitUntil { info.nodes().any { it.text() == "小明" } }
        // The avatar must load from the URL the server gives for the stored avatar file.
        waitUntil { avatarShown(info) == server.fileUrl(u10.avatar) }

        info.nodes().first { it.text() == "小明" }.click()
        // editField types the new value in the editor that the tap opened and returns that editor,
        // whose title is checked here.
        val editor = editField(info, "小红")
        assertEquals("修改昵称", editor.findViewById<TextView>(R.id.action_title)!!.text.toString())
        // The save is asynchronous, so the test waits for the server's record before checking the
        // screen.
        waitUntil { u10.nickname == "小红" }
        assertEquals(true, info.nodes().any { it.text() == "小红" })

        val oldAvatar = u10.avatar
        // The avatar is the clickable without a text or a description (the top bar's back has "返回").
        info.nodes().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.text() == null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }.click()
        pickAndCropAvatar(info)
        // Both conditions must hold: the server stored a new avatar and the screen reloaded it
        // from the new URL.
        waitUntil { u10.avatar != oldAvatar && avatarShown(info) == server.fileUrl(u10.avatar) }
        // A new database instance reads the stored row, showing the new avatar URL was written
        // locally and not only held in memory.
        assertEquals(server.fileUrl(u10.avatar), runBlocking { DatabaseBuilder(app).build().userDao.getMyInfo()!!.avatar })
    }

    @Test
    fun viewProfileShowsAndSavesEachField() {
        val info = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()
        // Local helpers; click idles the main looper so any dialog or editor the tap opens is
        // ready for the next step.
        fun text(id: Int) = info.findViewById<TextView>(id)!!.text.toString()
        fun click(id: Int) {
            info.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitUntil { text(R.id.tv_nickname) == "小明" }
        // The profile fields stored on the server for u10 are shown as gender, birthday and height
        // with a cm suffix.
        assertEquals(listOf("女", "1995-08-12", "162cm"), listOf(text(R.id.tv_gender), text(R.id.tv_birthday), text(R.id.tv_body_height)))

        // failNext makes the next call to that path fail with status 500 and this message, which
        // the screen shows as a toast.
        server.failNext("my/update/info", 500, "服务繁忙")
        click(R.id.item_nickname)
        editField(info, "小刚")
        waitUntil { ShadowToast.getTextOfLatestToast() == "服务繁忙" }
        // After the failed save the local database still holds the old nickname.
        assertEquals("小明", runBlocking { DatabaseBuilder(app).build().userDao.getMyInfo()!!.nickname })

        click(R.id.item_nickname)
        editField(info, "小红")
        waitUntil { u10.nickname == "小红" && text(R.id.tv_nickname) == "小红" }

        click(R.id.item_gender)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        waitUntil { u10.gender == "1" && text(R.id.tv_gender) == "男" }

        click(R.id.item_birthday)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2000, 0, 2)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitUntil { u10.birthday == "2000-01-02" }

        click(R.id.item_body_height)
        // A height of 0 is refused with a toast before anything is sent.
        editField(info, "0")
        assertEquals("请设置正确的身高", ShadowToast.getTextOfLatestToast())
        click(R.id.item_body_height)
        editField(info, "175")
        waitUntil { u10.height == 175 && text(R.id.tv_body_height) == "175cm" }

        val oldAvatar = u10.avatar
        click(R.id.iv_avatar)
        pickAndCropAvatar(info)
        // On success the screen shows the cropped file it uploaded.
        waitUntil {
            u10.avatar != oldAvatar &&
                info.findViewById<ImageView>(R.id.iv_avatar)!!.result?.request?.data.toString().startsWith("file:")
        }
    }

    @Test
    fun editorCountsAndChecksEmptyAndMinimumLength() {
        // The extras MyInfoEditActivity.open puts, with a minimum length no caller of the app sets.
        val intent = Intent(app, MyInfoEditActivity::class.java).putExtra("ARG_EDIT_TITLE", "签名")
            .putExtra("ARG_KEY", "sign").putExtra("ARG_TEXT", "ab").putExtra("ARG_MAX_LENGTH", 8)
            .putExtra("ARG_MIN_LENGTH", 4).putExtra("ARG_ALLOW_EMPTY", false)
        // Built directly from the extras, not opened from another screen.
        val editor = Robolectric.buildActivity(MyInfoEditActivity::class.java, intent).setup().get()
        val field = editor.findViewById<EditText>(R.id.et_text)!!
        fun counter() = editor.findViewById<TextView>(R.id.tv_remain)!!.text.toString()
        fun complete() = editor.findViewById<View>(R.id.action_text_menu_1)!!.performClick()
        // The counter shows the current length over ARG_MAX_LENGTH: "ab" gives 2/8.
        assertEquals("2/8", counter())

        // Text made only of spaces counts as empty, and the complaint appears as the field's error
        // rather than a toast.
        field.setText("  ")
        complete()
        assertEquals("不能为空", field.error.toString())
        field.setText("abc")
        complete()
        // "abc" has 3 characters, below the minimum of 4, so it is refused with a toast.
        assertEquals("长度必须大于4", ShadowToast.getTextOfLatestToast())
        field.setText("abcdefghij")
        // Ten characters are set but the counter reads 8/8, because the field keeps only the first
        // 8, which the result below confirms as "abcdefgh".
        assertEquals("8/8", counter())

        complete()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The key from ARG_KEY is echoed back so the caller knows which field was edited.
        assertEquals("sign", shadowOf(editor).resultIntent.getStringExtra(MyInfoEditActivity.EXTRA_KEY))
        assertEquals("abcdefgh", shadowOf(editor).resultIntent.getCharSequenceExtra(MyInfoEditActivity.EXTRA_TEXT).toString())
    }
}

/*
 * Robolectric tests of publishing an article from the editor. They pick photos from the media
 * store, reorder and delete them by drag and drop, choose topics and a fee, and check the editor's
 * validation and exit prompt. openEditor launches the editor and waits for its topic chips to
 * match server.store.topics. images() and cell() reach the photo grid, and dropOn replays a drag
 * onto a view. The first test reads the saved article and its uploaded files back from
 * server.store to confirm what was sent.
 */
package com.jalvotro.mtwa.publishing

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.view.DragEvent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.browsing.BrowsingTest
import com.jalvotro.mtwa.testutil.insertImage
import com.jalvotro.mtwa.ui.activities.ArticleEditActivity
import com.jalvotro.mtwa.ui.activities.LoginActivity
import com.jalvotro.mtwa.ui.activities.PhotoPickerActivity
import com.jalvotro.mtwa.ui.activities.PhotoPreviewActivity
import com.jalvotro.mtwa.ui.adapters.ArticleEditImagesAdapter
import com.jalvotro.mtwa.waitUntil
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Store

@RunWith(RobolectricTestRunner::class)
class PublishArticleTest : BrowsingTest() {

    private fun openEditor(): ArticleEditActivity {
        // The editor is ready once it shows one chip per store topic, since tests click chips by
        // index right after.
        val edit = launch<ArticleEditActivity>(startedBy { ArticleEditActivity.openArticleEditUI(it) })
        waitUntil { edit.topics().childCount == server.store.topics.size }
        return edit
    }

    private fun ArticleEditActivity.topics() = findViewById<FlexboxLayout>(R.id.topics)!!
    private fun ArticleEditActivity.images() = findViewById<RecyclerView>(R.id.images)!!
    private fun ArticleEditActivity.cell(i: Int): View {
        // A view holder exists only for laid-out positions, so the wait also covers the grid
        // relaying out after a change.
        waitUntil { images().findViewHolderForAdapterPosition(i) != null }
        return images().findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Drags the photo at pos onto the view: the events a drop delivers, carrying the position as the long press puts it. */
    private fun dropOn(view: View, pos: Int) = listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED)
        .forEach {
            // Ending with DRAG_ENDED matters: the bin is expected hidden again after the sequence.
            view.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(it)
                .setClipData(ClipData.newIntent("olditem", Intent().putExtra("pos", pos))).build())
        }

    @Test
    fun publishesTitleTextPhotosTopicsAndFee() {
        // Granted first so the picker can read the images inserted below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Three photos 30 high and 40, 50 and 60 wide; the widths later identify which photo each
        // uploaded file is.
        val widths = mapOf("a.jpg" to 40, "b.jpg" to 50, "c.jpg" to 60)
        widths.forEach { (name, width) -> insertImage(app, name, "DCIM/Camera/", width, 30) }
        loginAs("u30")
        val edit = openEditor()
        edit.findViewById<EditText>(R.id.et_title)!!.setText("新的风景")
        edit.findViewById<EditText>(R.id.et_text)!!.setText("傍晚的湖面。")

        // The "add photo" cell opens the picker for up to 9; its three photos come back in tick order.
        edit.cell(0).performClick()
        val request = shadowOf(edit).nextStartedActivityForResult.intent
        // 9 is the most the picker may return; the grid shows the photos plus the add cell, so 3
        // picked photos give 4 items.
        assertEquals(9, request.getIntExtra("multiMax", 0))
        val picker = launch<PhotoPickerActivity>(request)
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { grid.findViewHolderForAdapterPosition(2) != null }
        (0..2).forEach { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.checker)!!.performClick() }
        picker.findViewById<View>(R.id.btn_completed)!!.performClick()
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        waitUntil { edit.images().adapter!!.itemCount == 4 }

        // Dropping the first photo on the third swaps them; long-pressing one and dropping it on the bin deletes it.
        val names = { (edit.images().adapter as ArticleEditImagesAdapter).dataItems.map { it.name } }
        // With picked = [p0, p1, p2], dropping 0 on cell 2 gives [p2, p1, p0], and dropping 1 on
        // the bin removes p1, leaving [p2, p0].
        val picked = names()
        dropOn(edit.cell(2), 0)
        edit.cell(1).performLongClick()
        val bin = edit.findViewById<View>(R.id.v_delete)!!
        // The bin is shown only while the long-pressed photo is being dragged.
        assertTrue(bin.isShown)
        dropOn(bin, 1)
        assertFalse(bin.isShown)
        val kept = listOf(picked[2], picked[0])
        assertEquals(kept, names())

        // A tap previews the photo.
        edit.cell(0).performClick()
        // With photos present, cell 0 holds a photo rather than the add cell, so the tap opens the
        // preview.
        assertEquals(PhotoPreviewActivity::class.java.name, started(edit).opens())

        // Chips 0 and 2 are expected to save as scenery and pets, and progress 5 as a fee of 5.
        edit.topics().getChildAt(0).performClick()
        edit.topics().getChildAt(2).performClick()
        edit.findViewById<SeekBar>(R.id.sb_fee)!!.progress = 5
        edit.findViewById<View>(R.id.button_submit)!!.performClick()
        waitUntil { edit.isFinishing }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())

        // The new article is the store's last: state 0 with a single audit entry also in state 0.
        val article = server.store.articles.values.last()
        assertEquals(listOf("新的风景", "傍晚的湖面。", "u30", 0, 5, listOf("scenery", "pets")),
            listOf(article.title, article.text, article.userId, article.state, article.fee, article.topics))
        assertEquals(listOf(0), article.auditLog.map { it.state })
        // Sent in the grid's order, stored as the JPEGs they are.
        val files = article.images.map { server.store.files[it]!! }
        assertEquals(listOf("image/jpeg", "image/jpeg"), files.map { it.contentType })
        // Each file's decoded width must match the photo in that grid slot, which checks the order
        // the photos were sent in.
        assertEquals(kept.map { widths[it] }, files.map { ImageIO.read(ByteArrayInputStream(it.bytes)).width })
    }

    @Test
    fun theEditorChecksTitleContentAndTopicsAndAsksBeforeLeaving() {
        loginAsGuest()
        // As a guest, the editor's starter leads to LoginActivity.
        assertEquals(LoginActivity::class.java.name, startedBy { ArticleEditActivity.openArticleEditUI(it) }.opens())

        loginAs("u30")
        repeat(3) { i ->
            server.store.topics["x$i"] = Store.Topic().apply { code = "x$i"; name = "专题$i"; icon = ""; sort = 10 + i }
        }
        val edit = openEditor()
        val submit = edit.findViewById<View>(R.id.button_submit)!!
        // A title of only spaces counts as empty.
        edit.findViewById<EditText>(R.id.et_title)!!.setText("  ")
        submit.performClick()
        assertEquals("请填写标题，有标题更容易被搜索到", ShadowToast.getTextOfLatestToast())
        edit.findViewById<EditText>(R.id.et_title)!!.setText("只有标题")
        // A title with no text and no photos is still refused.
        submit.performClick()
        assertEquals("请填写文案内容或者上传图片", ShadowToast.getTextOfLatestToast())

        // Six topics at most: the seventh stays unchecked.
        (0 until 7).forEach { edit.topics().getChildAt(it).performClick() }
        assertEquals(edit.getString(R.string.article_edit_topics_max_size_tip, 6), ShadowToast.getTextOfLatestToast())
        assertEquals(6, (0 until 7).count { edit.topics().getChildAt(it).isSelected })
        // The store still holds its 5 articles, so none of the refused submits added one.
        assertEquals(5, server.store.articles.size)

        // Back asks for confirmation instead of closing; only the positive button finishes the
        // editor.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("确定要退出编辑？", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(edit.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { edit.isFinishing }
    }
}

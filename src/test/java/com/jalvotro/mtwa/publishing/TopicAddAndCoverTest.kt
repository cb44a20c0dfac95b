/*
 * Robolectric tests of the topics screen's add-topic dialog and of the cover tool, which captures
 * an article's shown photos as its cover. The add test checks that u10 sees no add button while
 * u30 does. It then checks that the dialog rejects an empty name and a seven-character name before
 * adding a two-character one. The cover test runs with native graphics so the capture holds real
 * pixels, then checks the uploaded JPEG's colour and the copy saved to the media store.
 */
package com.jalvotro.mtwa.publishing

import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.browsing.BrowsingTest
import com.jalvotro.mtwa.ui.activities.ArticleCoverEditActivity
import com.jalvotro.mtwa.ui.activities.TopicsActivity
import com.jalvotro.mtwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import javax.imageio.ImageIO
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class TopicAddAndCoverTest : BrowsingTest() {

    @Test
    fun operatorsAddTopicsWithShortNames() {
        loginAs("u10")
        assertFalse(launch<TopicsActivity>().findViewById<View>(R.id.button_add_topic)!!.isShown)

        loginAs("u30")
        val topics = launch<TopicsActivity>()
        val grid = topics.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The store starts with 4 topics, so a successful add makes 5.
        waitUntil { grid.count() == 4 }
        topics.findViewById<View>(R.id.button_add_topic)!!.performClick()
        waitUntil { topics.supportFragmentManager.findFragmentByTag("dialog_topic_add")?.view != null }
        val dialog = topics.supportFragmentManager.findFragmentByTag("dialog_topic_add") as DialogFragment
        val name = dialog.requireView().findViewById<EditText>(R.id.et)!!
        val ok = dialog.requireView().findViewById<View>(R.id.button_1)!!
        ok.performClick()
        assertEquals("请填写专题名称", ShadowToast.getTextOfLatestToast())
        // Seven characters are one over the limit of six named in the toast.
        name.setText("一二三四五六七")
        ok.performClick()
        assertEquals("专题名称不能超过6个字", ShadowToast.getTextOfLatestToast())

        name.setText("夜景")
        ok.performClick()
        waitUntil { grid.count() == 5 }
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast())
        // The new topic is expected as the store's last entry.
        assertEquals("夜景", server.store.topics.values.last().name)
    }

    /** Native graphics, where PixelCopy copies what the window draws. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCoverToolUploadsTheCapturedPhotosAndMovesToTheNextArticle() {
        loginAs("u30")
        val cover = launch<ArticleCoverEditActivity>()
        val title = cover.findViewById<TextView>(R.id.tv_title)!!
        // The tool opens on a1, and its 3 photo cells must all have loaded before the button is
        // used.
        waitUntil { title.text.toString() == "湖边的早晨" }
        assertNull(server.store.articles["a1"]!!.cover)
        val photos = cover.findViewById<ViewGroup>(R.id.photos)!!
        waitUntil { photos.childCount == 3 && photos.children.all { (it as ImageView).drawable != null } }

        // The button uploads a1's cover and moves to a2, whose title is awaited; a1's cover then
        // names a stored file.
        cover.findViewById<View>(R.id.button_download)!!.performClick()
        waitUntil { title.text.toString() == "山间小路" }
        val file = server.store.files[server.store.articles["a1"]!!.cover]!!
        assertEquals("image/jpeg", file.contentType)
        // The capture holds the pictures as shown: the first cell is a1's first picture, #81D4FA.
        val pixel = ImageIO.read(file.bytes.inputStream()).let { it.getRGB(it.width / 6, it.height / 2) }
        assertTrue(listOf(0x81, 0xD4, 0xFA).zip(listOf(16, 8, 0)).all { (c, shift) -> abs((pixel shr shift and 0xFF) - c) < 8 })
        // The capture was also saved to the gallery.
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
            .use { assertEquals(1, it.count) }
    }
}

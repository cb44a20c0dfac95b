/*
 * Robolectric tests of a user's own articles: the paged list with refresh and long-press delete,
 * the detail screen's counts, fee, topics and audit status, and editing topics and fee from the
 * detail menu. The tests use BrowsingTest's helpers to log in, launch screens and read lists, and
 * they set up data by editing server.store directly before opening a screen. openDetail, menu and
 * chooseInDialog wrap the steps the detail tests repeat. They launch a detail by article id and
 * wait for it to load, open its text menu, and tap a list-dialog entry by index.
 */
package com.jalvotro.mtwa.publishing

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.browsing.BrowsingTest
import com.jalvotro.mtwa.ui.activities.ArticleEditActivity
import com.jalvotro.mtwa.ui.activities.ArticleTopicsPickerActivity
import com.jalvotro.mtwa.ui.activities.LoginActivity
import com.jalvotro.mtwa.ui.activities.MyArticleDetailActivity
import com.jalvotro.mtwa.ui.activities.MyArticlesActivity
import com.jalvotro.mtwa.ui.dialog.ArticleFeeEditDialogFragment
import com.jalvotro.mtwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Store

@RunWith(RobolectricTestRunner::class)
class MyArticlesTest : BrowsingTest() {

    private fun openDetail(articleId: String): MyArticleDetailActivity {
        // Starts the detail through its own openArticleDetail starter; the title and the audit
        // line both load after start, and later checks read them right away, so both must be
        // non-empty.
        val detail = launch<MyArticleDetailActivity>(startedBy { MyArticleDetailActivity.openArticleDetail(it, articleId) })
        waitUntil { detail.text(R.id.tv_title).isNotEmpty() && detail.text(R.id.tv_audit_log).isNotEmpty() }
        return detail
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Names of the topic chips in on-screen order, read from each chip's tv_name.
     */
    private fun Activity.topicNames() =
        findViewById<FlexboxLayout>(R.id.topics)!!.children.map { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() }.toList()

    /** Taps an entry of the list dialog the screen shows last. */
    private fun chooseInDialog(which: Int) {
        // Waits for the latest dialog to be showing, then clicks the given position on the
        // AlertDialog's ListView with a null view.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, 0)
    }

    /**
     * In the tests below, index 0 of this menu edits topics and index 1 edits the fee.
     */
    private fun menu(detail: MyArticleDetailActivity, which: Int) {
        detail.findViewById<View>(R.id.action_text_menu_1)!!.performClick()
        chooseInDialog(which)
    }

    @Test
    fun myArticlesArePagedRefreshedFromPageOneAndDeletedByLongPress() {
        // As a guest, the list's starter leads to LoginActivity instead of the list.
        loginAsGuest()
        assertEquals(LoginActivity::class.java.name, startedBy { MyArticlesActivity.openUI(it) }.opens())

        loginAs("u30")
        // Together with u30's own articles this makes 12: 10 on the first page and 2 more after
        // loading more, with the ninth added article first.
        addArticles(9)
        val my = launch<MyArticlesActivity>(startedBy { MyArticlesActivity.openUI(it) })
        val list = my.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { list.count() == 10 }
        assertEquals("第9篇", list.textAt(0))
        val refresh = my.findViewById<View>(R.id.refreshLayout)!!
        refresh.loadMore()
        waitUntil { list.count() == 12 }
        // Pulling to refresh reloads from page one, so the count drops back to 10 rather than
        // staying at 12.
        refresh.pull()
        waitUntil { list.count() == 10 }
        assertEquals("第9篇", list.textAt(0))

        // The first row is article n8; picking entry 0 after the long press deletes it, so it
        // leaves the store and the list drops to 9.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        chooseInDialog(0)
        waitUntil { list.count() == 9 }
        assertFalse("n8" in server.store.articles)
        assertEquals("第8篇", list.textAt(0))

        // After the delete the first row is n7, and its click passes that id in the PARAM1 extra.
        list.clickAt(0)
        val detail = started(my)
        assertEquals(MyArticleDetailActivity::class.java.name, detail.opens())
        assertEquals("n7", detail.getStringExtra("PARAM1"))
        // The publish button shows for u30 but not for u10.
        val publish = my.findViewById<View>(R.id.button_publish)!!
        assertTrue(publish.isShown)
        publish.performClick()
        assertEquals(ArticleEditActivity::class.java.name, started(my).opens())

        loginAs("u10")
        val other = launch<MyArticlesActivity>(startedBy { MyArticlesActivity.openUI(it) })
        // u10 has 2 articles, so the list settles at that count.
        waitUntil { other.findViewById<RecyclerView>(R.id.recyclerView)!!.count() == 2 }
        assertFalse(other.findViewById<View>(R.id.button_publish)!!.isShown)
    }

    @Test
    fun detailShowsCountsFeeTopicsAndTheAuditStatus() {
        loginAs("u30")
        // a2 gets 1 like, 2 favorites and 3 downloads so the counts read 1, 2 and 3; its title,
        // fee of 10 and approved audit come from the store.
        val a2 = server.store.articles["a2"]!!
        a2.likes.add("u10")
        a2.favorites.addAll(listOf("u10", "u30"))
        a2.downloadCount = 3
        val detail = openDetail("a2")
        assertEquals(listOf("山间小路", "1", "2", "3", "需10美豆", "审核通过"),
            listOf(R.id.tv_title, R.id.tv_liked_count, R.id.tv_fav_count, R.id.tv_download_count, R.id.tv_fee_text, R.id.tv_audit_log)
                .map { detail.text(it) })
        waitUntil { detail.topicNames() == listOf("风景") }

        // a5 is still under review; an audit log with state 2 and a reason changes the line to the
        // rejected text followed by that reason, and a1 with an empty audit log shows the empty
        // text.
        assertEquals("审核中", openDetail("a5").text(R.id.tv_audit_log))
        server.store.addAuditLog(server.store.articles["a5"]!!, 2, "图片模糊")
        assertEquals("审核未通过，图片模糊", openDetail("a5").text(R.id.tv_audit_log))
        server.store.articles["a1"]!!.auditLog.clear()
        assertEquals("无", openDetail("a1").text(R.id.tv_audit_log))
    }

    @Test
    fun topicsAndFeeAreEditedFromTheMenuWhereTheStateAllows() {
        loginAs("u30")
        // Three extra topics with sort 10 to 12 make 7 in all, one more than the picker's limit of
        // six.
        repeat(3) { i ->
            server.store.topics["x$i"] = Store.Topic().apply { code = "x$i"; name = "专题$i"; icon = ""; sort = 10 + i }
        }
        val detail = openDetail("a5")
        waitUntil { detail.topicNames() == listOf("插画") }

        // The picker starts with the article's topics checked, wants one at least and takes six at most.
        menu(detail, 0)
        // The menu starts the picker for a result; the test launches it from that intent and later
        // hands its result back with receiveResult.
        val request = shadowOf(detail).nextStartedActivityForResult.intent
        val picker = launch<ArticleTopicsPickerActivity>(request)
        val items = picker.findViewById<FlexboxLayout>(R.id.topics)!!
        waitUntil { items.childCount == 7 }
        fun checked() = items.children.withIndex().filter { it.value.isSelected }.map { it.index }.toList()
        // Only index 3 starts checked, a5's single topic.
        assertEquals(listOf(3), checked())
        val done = picker.findViewById<View>(R.id.button_submit)!!
        // Unchecking it leaves no topic, so submitting is refused with a toast.
        items.getChildAt(3).performClick()
        done.performClick()
        assertEquals("请选择专题", ShadowToast.getTextOfLatestToast())
        // Tapping all 7 checks the first six; the seventh is refused with the max-size tip built
        // with 6.
        items.children.forEach { it.performClick() }
        assertEquals(picker.getString(R.string.article_edit_topics_max_size_tip, 6), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(0, 1, 2, 3, 4, 5), checked())
        // Unchecking 1, 2, 4 and 5 leaves indices 0 and 3, saved as scenery and art in that order.
        listOf(1, 2, 4, 5).forEach { items.getChildAt(it).performClick() }
        done.performClick()
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are delivered to the detail here.
        shadowOf(detail).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitUntil { ShadowToast.getTextOfLatestToast() == "修改专题成功" }
        assertEquals(listOf("scenery", "art"), server.store.articles["a5"]!!.topics)
        assertEquals(listOf("风景", "插画"), detail.topicNames())

        menu(detail, 1)
        // The fee dialog is used only once its view exists.
        waitUntil { detail.supportFragmentManager.findFragmentByTag("dialog_article_fee_edit")?.view != null }
        val fee = detail.supportFragmentManager.findFragmentByTag("dialog_article_fee_edit") as ArticleFeeEditDialogFragment
        // Progress 8 becomes a fee of 8, stored and shown on the detail.
        fee.requireView().findViewById<SeekBar>(R.id.sb_fee)!!.progress = 8
        fee.requireView().findViewById<View>(R.id.button_1)!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        assertEquals(8, server.store.articles["a5"]!!.fee)
        assertEquals("需8美豆", detail.text(R.id.tv_fee_text))

        // An approved article keeps its topics.
        val approved = openDetail("a1")
        // Clears earlier starts, so the null check below sees only what the menu tap starts.
        shadowOf(approved).clearNextStartedActivities()
        menu(approved, 0)
        assertEquals("当前状态不支持修改专题", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(approved).nextStartedActivity)
    }
}

/*
 * Robolectric tests of article auditing that seed and inspect the server's store directly. They
 * cover who may reach the audit queue, paging of the queue and of the history, a rejection that
 * closes the detail only once the server accepts it, and re-tagging of topics. Each test logs in
 * as a user and launches screens directly or from the intent another screen started. It then polls
 * with waitUntil, which runs the main looper while network replies arrive on other threads.
 */
package com.jalvotro.mtwa.audit

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.browsing.BrowsingTest
import com.jalvotro.mtwa.ui.activities.ArticleTopicsPickerActivity
import com.jalvotro.mtwa.ui.activities.AuditArticleDetailActivity
import com.jalvotro.mtwa.ui.activities.AuditArticlesActivity
import com.jalvotro.mtwa.ui.activities.AuditHistoryArticlesActivity
import com.jalvotro.mtwa.ui.activities.MainActivity
import com.jalvotro.mtwa.ui.activities.MyArticleDetailActivity
import com.jalvotro.mtwa.ui.fragments.MyFragment
import com.jalvotro.mtwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Store

@RunWith(RobolectricTestRunner::class)
class AuditTest : BrowsingTest() {

    /** Adds articles by u10 in the state, texts "待审1" …, in the order given (later ones newer). */
    private fun addByU10(count: Int, state: Int) {
        // One base time for the batch; adding the index makes each later article 1 ms newer, so
        // with count 3, p0 is at now, p1 at now+1 and p2 at now+2.
        val now = System.currentTimeMillis()
        repeat(count) {
            val a = Store.Article()
            // Ids and titles number from 0 but texts number from 1, so article pN shows text
            // number N+1.
            a.articleId = "p$it"; a.title = "投稿$it"; a.text = "待审${it + 1}"; a.userId = "u10"; a.topics.add("food")
            a.logTime = now + it
            server.store.addAuditLog(a, state, "")
            // The entry addAuditLog just appended is re-stamped to match the article, so the
            // verdict order equals the index order.
            a.auditLog.last().time = now + it
            // Stored after its log entry so the server sees a complete article; a second call
            // reuses ids p0, p1 and overwrites them.
            server.store.articles[a.articleId] = a
        }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!

    private fun openDetail(articleId: String): AuditArticleDetailActivity {
        val detail = launch<AuditArticleDetailActivity>(startedBy { AuditArticleDetailActivity.openArticleDetail(it, articleId) })
        // The detail loads asynchronously, so it is ready only once the title is filled and at
        // least one topic chip exists.
        waitUntil { detail.text(R.id.tv_title).isNotEmpty() && detail.findViewById<FlexboxLayout>(R.id.topics)!!.childCount > 0 }
        return detail
    }

    private fun Activity.topicNames() =
        findViewById<FlexboxLayout>(R.id.topics)!!.children.map { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() }.toList()

    /** The My tab's audit button, the tab chosen in the main screen's own tab bar. */
    private fun auditButton(main: MainActivity): View {
        // The TabLayout must be a direct child of the content root's first view; single() throws
        // if there is none or more than one.
        val root = main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // Index 3 selects the fourth tab.
        root.children.filterIsInstance<TabLayout>().single().getTabAt(3)!!.select()
        // Waiting until MyFragment is resumed guarantees its view exists before the button is
        // read.
        waitUntil { main.supportFragmentManager.find<MyFragment>().isResumed }
        return main.supportFragmentManager.find<MyFragment>().requireView().findViewById(R.id.button_audit)!!
    }

    @Test
    fun onlyOperatorsReachTheAuditQueue() {
        loginAs("u10")
        // For a user who is not an operator the button is hidden, not just disabled.
        assertEquals(View.GONE, auditButton(launch()).visibility)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opening from a plain host is refused before any intent is sent: no activity starts and a
        // toast explains why.
        AuditArticlesActivity.openUI(host)
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals("无访问权限", ShadowToast.getTextOfLatestToast())

        // Started some other way, the queue gets the server's refusal.
        ShadowToast.reset()
        // Launching the queue directly bypasses that check, yet the same toast still appears, now
        // from the server's answer.
        launch<AuditArticlesActivity>()
        waitUntil { ShadowToast.getTextOfLatestToast() == "无访问权限" }
    }

    @Test
    fun theQueueIsPagedOldestFirstRefreshedFromPageOneAndOpensTheDetailAndTheHistory() {
        loginAs("u30")
        // The store already holds one older pending article, so with these 10 there are 11 in all:
        // page one shows 10, loading more adds the 11th, and a pull refresh drops back to page
        // one's 10.
        addByU10(10, 0)
        val main = launch<MainActivity>()
        val button = auditButton(main)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val queue = launch<AuditArticlesActivity>(started(main))
        val list = queue.list()
        waitUntil { list.count() == 10 }
        // Oldest first: the pre-existing article heads the list, and p0 follows at row 1.
        assertEquals("新投稿。", list.textAt(0))
        val refresh = queue.findViewById<View>(R.id.refreshLayout)!!
        refresh.loadMore()
        waitUntil { list.count() == 11 }
        refresh.pull()
        waitUntil { list.count() == 10 }
        assertEquals("新投稿。", list.textAt(0))

        list.clickAt(1)
        val detail = started(queue)
        assertEquals(AuditArticleDetailActivity::class.java.name, detail.opens())
        // PARAM1 carries the article id: row 1 opens p0.
        assertEquals("p0", detail.getStringExtra("PARAM1"))
        queue.findViewById<View>(R.id.action_text_menu_1)!!.performClick()
        assertEquals(AuditHistoryArticlesActivity::class.java.name, started(queue).opens())
    }

    @Test
    fun aRejectionIsReportedOnlyWhenTheServerTakesItAndTheAuthorSeesTheRemark() {
        loginAs("u30")
        addByU10(1, 0)
        val detail = openDetail("p0")
        // The detail shows title, author name and text.
        assertEquals(listOf("投稿0", "小明", "待审1"), listOf(R.id.tv_title, R.id.tv_username, R.id.tv_text).map { detail.text(it) })
        // Runs one rejection: open the audit dialog, pick the second choice, enter a remark padded
        // with spaces and submit.
        fun audit() {
            detail.findViewById<View>(R.id.button_audit)!!.performClick()
            waitUntil { detail.supportFragmentManager.findFragmentByTag("dialog_article_audit")?.view != null }
            val dialog = detail.supportFragmentManager.findFragmentByTag("dialog_article_audit")!!.requireView()
            dialog.findViewById<RadioButton>(R.id.rb_2)!!.isChecked = true
            dialog.findViewById<EditText>(R.id.et_remark)!!.setText(" 图片模糊 ")
            dialog.findViewById<View>(R.id.button_1)!!.performClick()
        }
        // The next submit fails with 500; the server's message is toasted, the detail stays open
        // and the article stays at state 0.
        server.failNext("audit/submit", 500, "服务器繁忙")
        audit()
        waitUntil { ShadowToast.getTextOfLatestToast() == "服务器繁忙" }
        assertFalse(detail.isFinishing)
        assertEquals(0, server.store.articles["p0"]!!.state)

        // The retry goes through: the detail finishes and the article moves to state 2.
        audit()
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        assertTrue(detail.isFinishing)
        assertEquals(2, server.store.articles["p0"]!!.state)

        loginAs("u10")
        val mine = launch<MyArticleDetailActivity>(startedBy { MyArticleDetailActivity.openArticleDetail(it, "p0") })
        waitUntil { mine.text(R.id.tv_audit_log).isNotEmpty() }
        // The author sees the verdict followed by the remark with its padding spaces gone.
        assertEquals("审核未通过，图片模糊", mine.text(R.id.tv_audit_log))
    }

    @Test
    fun theAuditorReTagsTopicsFromTheTopicsAreaOrTheMenu() {
        loginAs("u30")
        val detail = openDetail("a5")
        assertEquals(listOf("插画"), detail.topicNames())

        // The first item of the menu's list dialog starts the topic picker for a result, just as
        // tapping the topics area does.
        detail.findViewById<View>(R.id.action_text_menu_1)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        assertEquals(ArticleTopicsPickerActivity::class.java.name, shadowOf(detail).nextStartedActivityForResult.intent.opens())

        detail.findViewById<View>(R.id.topics)!!.performClick()
        // The request from the topics-area tap is the one replayed, so its request code matches
        // when the result comes back.
        val request = shadowOf(detail).nextStartedActivityForResult.intent
        val picker = launch<ArticleTopicsPickerActivity>(request)
        val items = picker.findViewById<FlexboxLayout>(R.id.topics)!!
        waitUntil { items.childCount == 4 }
        // Tapping the first of the four topics adds it alongside the existing one, and it is
        // listed first.
        items.getChildAt(0).performClick()
        picker.findViewById<View>(R.id.button_submit)!!.performClick()
        // Robolectric does not deliver activity results by itself, so the picker's code and data
        // are handed back to the detail here.
        shadowOf(detail).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        assertEquals(listOf("scenery", "art"), server.store.articles["a5"]!!.topics)
        assertEquals(listOf("风景", "插画"), detail.topicNames())
    }

    @Test
    fun theHistoryIsPagedLatestVerdictFirstAndOpensTheDetail() {
        loginAs("u30")
        // Eight verdicts by u10 plus older audited articles already in the store: page one shows
        // 10 and loading more brings 12.
        addByU10(8, 2)
        val history = launch<AuditHistoryArticlesActivity>()
        val list = history.list()
        waitUntil { list.count() == 10 }
        // Latest verdict first: p7, stamped now+7, shows its text numbered 8 at row 0.
        assertEquals("待审8", list.textAt(0))
        val refresh = history.findViewById<View>(R.id.refreshLayout)!!
        refresh.loadMore()
        waitUntil { list.count() == 12 }
        refresh.pull()
        waitUntil { list.count() == 10 }
        assertEquals("待审8", list.textAt(0))

        list.clickAt(0)
        val detail = started(history)
        assertEquals(AuditArticleDetailActivity::class.java.name, detail.opens())
        assertEquals("p7", detail.getStringExtra("PARAM1"))
    }
}

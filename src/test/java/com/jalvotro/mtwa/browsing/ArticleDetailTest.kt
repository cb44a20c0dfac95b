/*
 * Drives the article detail screen against the server started for each test. Each test logs a user
 * in, opens a detail through the screen's own start helper and then taps controls. It checks both
 * the views and the server's store. Likes, favourites and follows are each toggled twice, to prove
 * that the second tap reverses the first. A guest is routed to login, and a forced server failure
 * leaves the like off. The report screen rejects blank and over-long text before a valid report is
 * stored.
 */
package com.jalvotro.mtwa.browsing

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.activities.LoginActivity
import com.jalvotro.mtwa.ui.activities.ReportPhotoActivity
import com.jalvotro.mtwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ArticleDetailTest : BrowsingTest() {

    /**
     * Opens the detail through the screen's own start helper and returns only once the title has
     * text. The views read afterwards depend on the article having filled the screen.
     */
    private fun openDetail(articleId: String): ArticleDetailActivity {
        val detail = launch<ArticleDetailActivity>(startedBy { ArticleDetailActivity.openArticleDetail(it, articleId) })
        waitUntil { detail.findViewById<TextView>(R.id.tv_title)!!.text.isNotEmpty() }
        return detail
    }

    @Test
    fun likeFavouriteAndFollowChangeTheServerAndTheButtons() {
        loginAs("u10")
        val detail = openDetail("a2")
        assertEquals("秋天的山路。", detail.findViewById<TextView>(R.id.tv_text)!!.text.toString())
        assertEquals("运营小编", detail.findViewById<TextView>(R.id.tv_username)!!.text.toString())
        // The fee tags list a2's normal price of 10 and its VIP price of 5, in that order.
        assertEquals(listOf("10美豆", "会员5美豆"),
            detail.findViewById<FlexboxLayout>(R.id.fee_tags)!!.children.map { (it as TextView).text.toString() }.toList())
        val article = server.store.articles["a2"]!!
        val user = server.store.users["u10"]!!

        // The first tap adds u10 to the article's like set and activates the button. The second
        // tap removes it and deactivates the button, so the set ends empty; favourites below
        // follow the same pattern.
        val like = detail.findViewById<View>(R.id.button_like)!!
        like.performClick()
        waitUntil { like.isActivated }
        assertEquals(setOf("u10"), article.likes)
        like.performClick()
        waitUntil { !like.isActivated }
        assertTrue(article.likes.isEmpty())

        val fav = detail.findViewById<View>(R.id.button_fav)!!
        fav.performClick()
        waitUntil { fav.isActivated }
        assertEquals(setOf("u10"), article.favorites)
        fav.performClick()
        waitUntil { !fav.isActivated }
        assertTrue(article.favorites.isEmpty())

        // Follow targets the article's author. The add and cancel buttons swap visibility, and
        // u10's follow set goes from empty to holding u30 and back to empty.
        val followAdd = detail.findViewById<View>(R.id.button_follow_add)!!
        val followCancel = detail.findViewById<View>(R.id.button_follow_cancel)!!
        assertTrue(followAdd.isShown)
        followAdd.performClick()
        waitUntil { followCancel.isShown }
        assertFalse(followAdd.isShown)
        assertEquals(setOf("u30"), user.follows)
        followCancel.performClick()
        waitUntil { followAdd.isShown }
        assertTrue(user.follows.isEmpty())
    }

    @Test
    fun guestsGoToLoginAndAFailedLikeShowsTheServersMessage() {
        loginAsGuest()
        // A guest opening a detail gets a login screen started instead of the detail.
        assertEquals(LoginActivity::class.java.name, startedBy { ArticleDetailActivity.openArticleDetail(it, "a1") }.opens())

        loginAs("u10")
        val detail = openDetail("a1")
        // Only the next like request fails, with status 500 and the given message. The toast must
        // carry that message, the button stays off and the store records no like.
        server.failNext("like/add/article", 500, "服务繁忙")
        val like = detail.findViewById<View>(R.id.button_like)!!
        like.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "服务繁忙" }
        assertFalse(like.isActivated)
        assertTrue(server.store.articles["a1"]!!.likes.isEmpty())
    }

    @Test
    fun reportFromTheDetailIsStoredAndCloses() {
        loginAs("u10")
        val detail = openDetail("a1")
        detail.findViewById<View>(R.id.action_icon_menu_1)!!.performClick()
        val report = launch<ReportPhotoActivity>(started(detail))
        val text = report.findViewById<EditText>(R.id.et_text)!!
        val submit = report.findViewById<Button>(R.id.button_submit)!!

        // performClick runs the listener even on a disabled button. The blank and over-long toasts
        // therefore come from the report screen's own checks, and neither attempt stores a report.
        text.setText("   ")
        assertFalse(submit.isEnabled)
        submit.performClick()
        assertEquals("请填写举报描述", ShadowToast.getTextOfLatestToast())
        // 251 characters is one more than the 250 limit named in the toast.
        text.setText("长".repeat(251))
        submit.performClick()
        assertEquals("描述内容不能超过250个字", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store.reports.isEmpty())

        // The reason is stored without its surrounding spaces, and a successful submit finishes
        // the report screen.
        text.setText(" 图片侵权 ")
        submit.performClick()
        waitUntil { report.isFinishing }
        assertEquals("举报提交成功，系统会尽快处理。", ShadowToast.getTextOfLatestToast())
        val stored = server.store.reports.single()
        assertEquals(listOf("a1", "u10", "图片侵权"), listOf(stored.articleId, stored.userId, stored.reason))
    }
}

/*
 * Robolectric tests of the My tab inside MainActivity, served by a StandInServer whose store each
 * test seeds before logging in. openMyTab builds the main screen, selects the fourth tab of its
 * own tab bar and returns the controller together with the MyFragment view. Tests can then both
 * read the tab and pause and resume the activity to trigger refreshes. Values that come from the
 * server are awaited with waitUntil, and entry clicks are checked through the next started intent.
 */
package com.jalvotro.mtwa.ui.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import coil.request.SuccessResult
import coil.result
import com.google.android.material.tabs.TabLayout
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.extensions.isUserVip
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.testutil.loginAs
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.activities.AuditArticlesActivity
import com.jalvotro.mtwa.ui.activities.FavoriteArticlesActivity
import com.jalvotro.mtwa.ui.activities.FeedbackActivity
import com.jalvotro.mtwa.ui.activities.LikeArticlesActivity
import com.jalvotro.mtwa.ui.activities.MainActivity
import com.jalvotro.mtwa.ui.activities.MyArticlesActivity
import com.jalvotro.mtwa.ui.activities.SettingsActivity
import com.jalvotro.mtwa.ui.activities.ShareInfoActivity
import com.jalvotro.mtwa.ui.activities.UserInfoActivity
import com.jalvotro.mtwa.ui.activities.VipActivity
import com.jalvotro.mtwa.ui.activities.WalletActivity
import com.jalvotro.mtwa.ui.viewmodel.MyViewModel
import com.jalvotro.mtwa.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {
    private lateinit var server: StandInServer
    /**
     * The application context, used to check isUserVip.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startStandIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The app's main screen on its "我的" tab. */
    private fun openMyTab(): Pair<ActivityController<MainActivity>, View> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The main screen's own tab bar (a page of the pager has a TabLayout of the same id).
        val root = main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<TabLayout>().single().getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // first() throws if no MyFragment exists, which fails the test early.
        return controller to main.supportFragmentManager.fragments.first { it is MyFragment }.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun myTabShowsProfileAndCountsAndOpensEveryEntry() {
        // Two favourites and one like are seeded for u10 before login, and the tab later shows
        // them as the counts 2 and 1.
        listOf("a1", "a3").forEach { server.store.articles[it]!!.favorites.add("u10") }
        server.store.articles["a2"]!!.likes.add("u10")
        server.loginAs("u10", "10")
        val (controller, my) = openMyTab()

        // Waits until both the nickname and the favourite count are shown before checking anything
        // else.
        waitUntil { my.text(R.id.tv_nickname) == "小明" && my.text(R.id.tv_favorite_count) == "2" }
        val avatar = my.findViewById<ImageView>(R.id.iv_avatar)!!
        // The avatar counts as loaded once Coil's latest result is a success for the URL the
        // server gives for u10's avatar file.
        waitUntil { (avatar.result as? SuccessResult)?.request?.data == server.fileUrl(server.store.users["u10"]!!.avatar) }
        assertEquals("1", my.text(R.id.tv_liked_count))
        // Nothing has been browsed yet, so the browse count starts at 0.
        assertEquals("0", my.text(R.id.tv_browse_count))
        // An article opened counts as browsed when the tab shows again.
        ArticleDetailActivity.openArticleDetail(controller.get(), "a1")
        // The detail screen is built from the intent that openArticleDetail started, and the wait
        // below ensures the article has loaded before the main screen resumes.
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.tv_title)!!.text.isNotEmpty() }
        // pause().resume() stands in for returning to the tab, and the refresh it triggers should
        // pick up the browse.
        controller.pause().resume()
        waitUntil { my.text(R.id.tv_browse_count) == "1" }
        // A user who is neither VIP nor allowed to audit sees the open-VIP item, an invisible
        // badge that still takes its space, and no audit button.
        assertEquals(View.VISIBLE, my.findViewById<View>(R.id.item_open_vip)!!.visibility)
        assertEquals(View.INVISIBLE, my.findViewById<View>(R.id.iv_vip)!!.visibility)
        assertEquals(View.GONE, my.findViewById<View>(R.id.button_audit)!!.visibility)

        // Each entry view is paired with the screen its click must start, and several views lead
        // to the same screen.
        val entries = listOf(
            R.id.item_my_info to UserInfoActivity::class, R.id.iv_avatar to UserInfoActivity::class,
            R.id.item_favorites to FavoriteArticlesActivity::class, R.id.item_my_likes to LikeArticlesActivity::class,
            R.id.item_my_articles to MyArticlesActivity::class, R.id.item_feedback to FeedbackActivity::class,
            R.id.item_share to ShareInfoActivity::class, R.id.item_setting to SettingsActivity::class,
            R.id.item_vip to VipActivity::class, R.id.item_open_vip to VipActivity::class,
            R.id.button_open_vip to VipActivity::class, R.id.item_my_wallet to WalletActivity::class,
        )
        for ((id, screen) in entries) {
            my.findViewById<View>(id)!!.performClick()
            // Reading nextStartedActivity after every click consumes that intent, so each check
            // sees only the intent of its own click.
            assertEquals(screen.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aVipOperatorSeesTheBadgeAndTheAuditButton() {
        // The VIP end is set one day (86,400,000 ms) after now, so u30 counts as VIP during the
        // test.
        server.store.users["u30"]!!.vipEnd = System.currentTimeMillis() + 86_400_000L
        server.loginAs("u30", "30")
        val (controller, my) = openMyTab()
        // Waits until the app records the VIP state, so the resume below has something to read.
        waitUntil { app.isUserVip() }
        // VIP state is read on resume, as when coming back to the tab.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, my.findViewById<View>(R.id.iv_vip)!!.visibility)
        assertEquals(View.GONE, my.findViewById<View>(R.id.item_open_vip)!!.visibility)
        assertEquals(View.VISIBLE, my.findViewById<View>(R.id.button_audit)!!.visibility)
        my.findViewById<View>(R.id.button_audit)!!.performClick()
        assertEquals(AuditArticlesActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedVipRequestEndsTheProfileRefreshAsFailed() {
        server.loginAs("u10", "10")
        // Only the next my/vip request fails, with status 500.
        server.failNext("my/vip", 500, "服务繁忙")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val loadMyData = ViewModelProvider(main)[MyViewModel::class.java].loadMyData
        waitUntil { loadMyData.value?.status == Status.SUCCESS }
        // The refresh still reaches SUCCESS status, but its data is false, which is how a failed
        // profile refresh is reported.
        assertEquals(false, loadMyData.value!!.data)
    }
}

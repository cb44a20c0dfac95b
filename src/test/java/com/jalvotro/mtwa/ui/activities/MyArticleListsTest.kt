/*
 * Tests the favourites and likes lists against the server, logged in as u10. Helpers reach into
 * the RecyclerView and the SmartRefreshLayout. deleteRow long-presses a row, picks entry 0 of the
 * latest AlertDialog and idles the main looper. The favourites test adds seven articles to reach
 * twelve favourites and pages through them, then refreshes back to page one, opens a row and
 * deletes one, checking both the server's favorites set and a freshly opened screen. The likes
 * test removes the only liked article and checks that a fresh screen shows the empty message.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.testutil.loginAs
import com.jalvotro.mtwa.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MyArticleListsTest {
    /**
     * Recreated for every test, so the articles added in one test never reach another.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startStandIn()
        server.loginAs("u10", "10")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!
    /**
     * Counts adapter items, which can include rows not yet bound to a view.
     */
    private fun Activity.count() = list().adapter!!.itemCount
    /**
     * Only rows already laid out have a view holder; a null here fails on the !!.
     */
    private fun Activity.row(i: Int) = list().findViewHolderForAdapterPosition(i)!!.itemView
    private fun Activity.refreshLayout() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!

    /** Long-presses a row and picks the menu's only entry. */
    private fun Activity.deleteRow(i: Int) {
        // The long press opens the menu dialog that ShadowDialog.getLatestDialog picks up next.
        row(i).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Lets the delete request start and the dialog's click handling finish before the caller
        // waits on the count.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun favouritesPageRefreshFromPageOneOpenAndDelete() {
        // 12 favourites, newest first: b7 ... b1, then the seeded a5 ... a1.
        for (i in 1..7) {
            // Each new article is posted by u30, so the favourites list holds articles by another
            // user.
            server.store.articles["b$i"] = standin.Store.Article().apply {
                articleId = "b$i"; title = "收藏$i"; text = "收藏$i"; userId = "u30"; state = 1
            }
        }
        // Every article, seeded or new, gets u10 added to its favorites, which gives 5 + 7 = 12
        // favourites.
        server.store.articles.values.forEach { it.favorites.add("u10") }
        val favs = Robolectric.buildActivity(FavoriteArticlesActivity::class.java).setup().get()
        // Each pull starts only once the previous one has settled.
        waitUntil { favs.count() == 10 && favs.refreshLayout().state == RefreshState.None }
        // Loads page two, which adds the remaining 2 items to the first 10 for a total of 12.
        favs.refreshLayout().autoLoadMore()
        waitUntil { favs.count() == 12 && favs.refreshLayout().state == RefreshState.None }
        // A refresh reloads page one and replaces the list, so the count drops from 12 back to 10
        // rather than growing.
        favs.refreshLayout().autoRefresh()
        waitUntil { favs.count() == 10 }
        // The newest favourite, b7, comes first after the refresh.
        assertEquals("收藏7", favs.row(0).findViewById<TextView>(R.id.tv_text)!!.text.toString())

        favs.row(0).performClick()
        // Only the class name of the started activity is checked, not its extras.
        assertEquals(ArticleDetailActivity::class.java.name, shadowOf(favs).nextStartedActivity.component!!.className)

        favs.deleteRow(0)
        // The row disappears locally: 10 - 1 = 9, without a reload.
        waitUntil { favs.count() == 9 }
        // Confirms the delete reached the server and was not only removed from the screen.
        assertFalse(server.store.articles["b7"]!!.favorites.contains("u10"))
        val again = Robolectric.buildActivity(FavoriteArticlesActivity::class.java).setup().get()
        // The new screen loads page one from the 11 remaining favourites, so it shows 10 with b6
        // now on top.
        waitUntil { again.count() == 10 }
        assertEquals("收藏6", again.row(0).findViewById<TextView>(R.id.tv_text)!!.text.toString())
    }

    @Test
    fun likesDeleteAndShowTheirOwnEmptyText() {
        // a3 is the only article liked by u10, so the list should hold exactly one row.
        server.store.articles["a3"]!!.likes.add("u10")
        val likes = Robolectric.buildActivity(LikeArticlesActivity::class.java).setup().get()
        waitUntil { likes.count() == 1 }
        likes.deleteRow(0)
        waitUntil { likes.count() == 0 }
        assertFalse(server.store.articles["a3"]!!.likes.contains("u10"))

        // With nothing liked, a fresh screen shows its empty message; the test waits on visibility
        // because the load is asynchronous.
        val again = Robolectric.buildActivity(LikeArticlesActivity::class.java).setup().get()
        val message = again.findViewById<TextView>(R.id.tv_message)!!
        waitUntil { message.visibility == View.VISIBLE }
        assertEquals("暂无点赞的内容", message.text.toString())
    }
}

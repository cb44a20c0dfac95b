/*
 * Checks the three home feed tabs in the order a user reaches them. Recommend pages, appends and
 * resets on pull. Follow shows its empty text until the store gives u10 a follow. Hotspot ranks by
 * likes and favourites. The twelve extra articles by u30 make the feeds long enough for a second
 * page.
 */
package com.jalvotro.mtwa.browsing

import com.google.android.material.tabs.TabLayout
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.activities.MainActivity
import com.jalvotro.mtwa.ui.fragments.FollowArticlesFragment
import com.jalvotro.mtwa.ui.fragments.HomeFragment
import com.jalvotro.mtwa.ui.fragments.HotspotArticlesFragment
import com.jalvotro.mtwa.ui.fragments.RecommendArticlesFragment
import com.jalvotro.mtwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFeedsTest : BrowsingTest() {

    @Test
    fun feedsPageRefreshShowTheEmptyTextAndOpenTheDetail() {
        addArticles(12)
        // a3 gets a like here; the Hotspot check at the end expects its text in the first row.
        server.store.articles["a3"]!!.likes.add("u30")
        loginAs("u10")
        val main = launch<MainActivity>()
        val home = main.supportFragmentManager.find<HomeFragment>()

        // Recommend: the first page, the next page appended, a pull back to page 1, a tap to the detail.
        val recommend = home.childFragmentManager.find<RecommendArticlesFragment>()
        // A first page is 10 rows, topped by n11's text. The second page brings the count to 16,
        // and a pull brings it back to 10, so a refresh replaces rows rather than appending.
        waitUntil { recommend.list().count() == 10 }
        assertEquals("第12篇", recommend.list().textAt(0))
        recommend.refresh().loadMore()
        waitUntil { recommend.list().count() == 16 }
        recommend.refresh().pull()
        waitUntil { recommend.list().count() == 10 }
        recommend.list().clickAt(0)
        assertEquals(ArticleDetailActivity::class.java.name, started(main).opens())

        // Follow: empty until u10 follows u30, then u30's articles.
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabLayout_home)!!
        tabs.getTabAt(1)!!.select()
        // The Follow fragment is looked up only once it has a view, since it may be created after
        // its tab is selected.
        waitUntil { home.childFragmentManager.fragments.any { it is FollowArticlesFragment && it.view != null } }
        val follow = home.childFragmentManager.find<FollowArticlesFragment>()
        waitUntil { follow.message().isShown }
        assertEquals("暂无推荐内容", follow.message().text.toString())
        // The follow is added in the store only, so the followed author's rows appear only after
        // the pull.
        server.store.users["u10"]!!.follows.add("u30")
        follow.refresh().pull()
        waitUntil { follow.list().count() == 10 }
        assertTrue(!follow.message().isShown)

        // Hotspot, selected after Follow without a pull: the most liked and favourited article first.
        tabs.getTabAt(2)!!.select()
        waitUntil { home.childFragmentManager.fragments.any { it is HotspotArticlesFragment && it.view != null } }
        val hotspot = home.childFragmentManager.find<HotspotArticlesFragment>()
        waitUntil { hotspot.list().count() == 10 }
        assertEquals("一道家常菜。", hotspot.list().textAt(0))
    }
}

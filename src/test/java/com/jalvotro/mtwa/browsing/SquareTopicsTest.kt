/*
 * Checks the square tab and the topic screens against the server's seeded topics. The square
 * builds one tab per hot topic and shows the first topic's articles. It opens search, the
 * all-topics list and, for role 30 only, the publish screen. The all-topics grid opens a topic's
 * article list and shows an empty message once the store has no topics. FeaturedFragment and
 * ArticlesFragment are added by hand to a host activity with a guest logged in, so article taps
 * lead to login.
 */
package com.jalvotro.mtwa.browsing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.ui.activities.ArticleEditActivity
import com.jalvotro.mtwa.ui.activities.ArticlesActivity
import com.jalvotro.mtwa.ui.activities.LoginActivity
import com.jalvotro.mtwa.ui.activities.MainActivity
import com.jalvotro.mtwa.ui.activities.SearchActivity
import com.jalvotro.mtwa.ui.activities.TopicsActivity
import com.jalvotro.mtwa.ui.fragments.ArticlesFragment
import com.jalvotro.mtwa.ui.fragments.FeaturedFragment
import com.jalvotro.mtwa.ui.fragments.SquareFragment
import com.jalvotro.mtwa.ui.fragments.TopicArticlesFragment
import com.jalvotro.mtwa.ui.vo.Topic
import com.jalvotro.mtwa.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SquareTopicsTest : BrowsingTest() {

    @Test
    fun squareHasATabPerHotTopicAndItsEntries() {
        loginAs("u10")
        // The controller is kept so the activity can be paused and resumed after the login
        // changes.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The bottom tab bar is taken as the second child of the view pager's parent; its tab 1 is
        // the square.
        val mainTabs = (main.findViewById<View>(R.id.view_pager)!!.parent as ViewGroup).getChildAt(1) as TabLayout
        mainTabs.getTabAt(1)!!.select()
        val square = main.supportFragmentManager.find<SquareFragment>()
        val tabs = square.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        // Tabs appear only after the topics load, so the count is waited on before their titles
        // are read.
        waitUntil { tabs.tabCount == 3 }
        assertEquals(listOf("风景", "美食", "萌宠"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        waitUntil { square.childFragmentManager.fragments.any { it is TopicArticlesFragment && it.view != null } }
        val scenery = square.childFragmentManager.find<TopicArticlesFragment>()
        // The first topic's fragment is the first one added, and it holds 2 articles.
        waitUntil { scenery.list().count() == 2 }
        assertEquals("秋天的山路。", scenery.list().textAt(0))

        square.requireView().findViewById<View>(R.id.action_search)!!.performClick()
        assertEquals(SearchActivity::class.java.name, started(main).opens())
        square.requireView().findViewById<View>(R.id.action_more)!!.performClick()
        assertEquals(TopicsActivity::class.java.name, started(main).opens())

        // The publish button is there for role "30" only.
        val publish = square.requireView().findViewById<View>(R.id.button_publish)!!
        assertFalse(publish.isShown)
        // Only the stored login changes here. Pausing and resuming lets the square check the role
        // again and show the button without a relaunch.
        loginAs("u30")
        controller.pause().resume()
        assertTrue(publish.isShown)
        publish.performClick()
        assertEquals(ArticleEditActivity::class.java.name, started(main).opens())
    }

    @Test
    fun allTopicsOpenTheTopicsArticlesAndRefresh() {
        loginAs("u10")
        val topics = launch<TopicsActivity>()
        val grid = topics.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // The grid holds 4 topics in 4 columns. Position 1 is the food topic, whose list holds a
        // single article.
        waitUntil { grid.count() == 4 }
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
        grid.clickAt(1)
        val articles = launch<ArticlesActivity>(started(topics))
        assertEquals("美食", articles.findViewById<TextView>(R.id.action_title)!!.text.toString())
        val list = articles.supportFragmentManager.find<TopicArticlesFragment>().list()
        waitUntil { list.count() == 1 }
        assertEquals("一道家常菜。", list.textAt(0))

        // With the store's topics cleared, a pull must replace the grid with the empty message.
        server.store.topics.clear()
        topics.findViewById<View>(R.id.refreshLayout)!!.pull()
        val message = topics.findViewById<TextView>(R.id.tv_message)!!
        waitUntil { message.isShown }
        assertEquals("暂无专题", message.text.toString())
    }

    @Test
    fun otherVersionsFeaturedAndArticlesListsShowTheirTopics() {
        // A guest is logged in so that every article tap below is expected to open login.
        loginAsGuest()
        val host = launch<MainActivity>()
        val featured = FeaturedFragment()
        val articles = ArticlesFragment.newInstance(Topic("food", "美食", "", 2))
        // Both fragments go into the activity's content view in one transaction committed at once,
        // so both are attached before the waits begin.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, featured).add(android.R.id.content, articles).commitNow()

        // Featured: one section per topic with its articles; "more" opens the topic, a guest's tap the login.
        waitUntil { featured.list().count() == 4 }
        // The first section is scenery. Its more button opens the topic's articles, and a guest's
        // tap on its first article opens login.
        waitUntil { featured.list().findViewHolderForAdapterPosition(0) != null }
        val section = featured.list().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("风景", section.findViewById<TextView>(R.id.tv_topic_name)!!.text.toString())
        section.findViewById<View>(R.id.button_more_articles)!!.performClick()
        assertEquals(ArticlesActivity::class.java.name, started(host).opens())
        section.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.topic_articles)!!.clickAt(0)
        assertEquals(LoginActivity::class.java.name, started(host).opens())

        // Articles: the topic's unpaged list.
        waitUntil { articles.list().count() == 1 }
        // The food topic passed to newInstance yields its single article without paging.
        assertEquals("一道家常菜。", articles.list().textAt(0))
        articles.list().clickAt(0)
        assertEquals(LoginActivity::class.java.name, started(host).opens())
    }
}

/*
 * Shared base for the screen tests. A server is started before and stopped after every test, and
 * its store serves both as seeded input and as the place where results are checked. Logins are
 * written into the app so that screens read them as sessions, while addArticles adds rows to the
 * store directly. Screens are launched with Robolectric from explicit intents, often the intent
 * another screen has just started. The extension helpers find fragments, lists and refresh layouts
 * by view ids shared across screens.
 */
package com.jalvotro.mtwa.browsing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.beans.LoginInfo
import com.jalvotro.mtwa.extensions.setLoginInfo
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.Store

/** Shared setup of the browsing tests: the stand-in, logins, seeded articles and screen helpers. */
abstract class BrowsingTest {
    /**
     * Assigned anew before each test; being lateinit, any use before startServer throws.
     */
    protected lateinit var server: StandInServer
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = startStandIn()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Stores a login of the user as the login screens leave it. */
    protected fun loginAs(uid: String) {
        val user = server.store.users[uid]!!
        // The session holds the user's uid and the value store.login returns for that user. It
        // also holds the account type, the phone number (null stored as an empty string) and the
        // role code.
        app.setLoginInfo(LoginInfo(user.uid, server.store.login(user), user.accountType, user.phoneNumber ?: "", user.roleCode))
    }

    /** A guest, as the start's guest login leaves it. */
    protected fun loginAsGuest() {
        // The guest is put into the store first, because loginAs looks the uid up there and fails
        // on an unknown one.
        val guest = Store.User().apply {
            uid = "g1"; roleCode = Store.ROLE_GUEST; accountType = "ANONYMOUS"; nickname = "游客"; avatar = ""
        }
        server.store.users[guest.uid] = guest
        loginAs(guest.uid)
    }

    /** Adds approved articles by u30 in the topic, texts "第1篇" …, newer than the seed's. */
    protected fun addArticles(count: Int, topic: String = "scenery") {
        repeat(count) {
            val a = Store.Article()
            // Ids run n0, n1, … while text numbers start at 1, so n11 carries "第12篇". Because ids
            // restart at n0, a second call overwrites earlier rows rather than adding to them.
            a.articleId = "n$it"; a.title = "文章$it"; a.text = "第${it + 1}篇"; a.userId = "u30"; a.state = 1
            a.topics.add(topic)
            server.store.articles[a.articleId] = a
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    protected inline fun <reified T : Activity> launch(): T = launch(Intent(app, T::class.java))

    /** The intent of the screen the block starts from a plain activity. */
    protected fun startedBy(block: (Activity) -> Unit): Intent {
        // A bare Activity acts as the caller, so the intent returned is whatever the block started
        // from it. It is null if the block started nothing.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        block(activity)
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Each call takes the oldest intent the activity has started and removes it from the queue.
     * Successive calls in one test therefore see successive starts, and the call throws if none is
     * queued.
     */
    protected fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity!!

    protected fun Intent.opens(): String = component!!.className

    /**
     * Returns the first fragment of type T already added and throws if there is none yet. For this
     * reason, tests wait for a fragment's view before calling it.
     */
    protected inline fun <reified T : Fragment> FragmentManager.find(): T = fragments.filterIsInstance<T>().first()

    protected fun Fragment.list(): RecyclerView = requireView().findViewById(R.id.recyclerView)!!

    protected fun Fragment.refresh(): View = requireView().findViewById(R.id.refreshLayout)!!

    protected fun Fragment.message(): TextView = requireView().findViewById(R.id.tv_message)!!

    /**
     * A list with no adapter counts as 0 rows.
     */
    protected fun RecyclerView.count(): Int = adapter?.itemCount ?: 0

    /** The text of a shown row. */
    protected fun RecyclerView.textAt(position: Int): String {
        // A row has no view holder until the list has laid it out, so the lookup waits for one
        // first.
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_text)!!.text.toString()
    }

    protected fun RecyclerView.clickAt(position: Int) {
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Pulls to refresh once the layout is idle. */
    protected fun View.pull() {
        val layout = this as SmartRefreshLayout
        // The wait for the idle state ensures a refresh or load still running does not make the
        // call return false. check fails the test if the call returns false anyway.
        waitUntil { layout.state == RefreshState.None }
        check(layout.autoRefresh())
    }

    protected fun View.loadMore() {
        val layout = this as SmartRefreshLayout
        waitUntil { layout.state == RefreshState.None }
        check(layout.autoLoadMore())
    }
}

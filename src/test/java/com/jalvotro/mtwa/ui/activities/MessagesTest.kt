/*
 * Drives the message screens under Robolectric against the server from startStandIn, logged in as
 * u10. The test opens the message list from the home fragment's message button and checks the two
 * rows' titles and read labels. It then taps the first row and checks that the label changes at
 * once. Next it builds the detail screen from the started intent and compares its fields with the
 * stored record m1. Finally it waits for the server to mark m1 with state 1 and reopens the list,
 * so the read label is shown to come back from a fresh load.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.testutil.loginAs
import com.jalvotro.mtwa.ui.fragments.HomeFragment
import com.jalvotro.mtwa.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test gets a fresh server and store.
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

    /**
     * The !! turns a missing view into an immediate failure instead of a null later on.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerView)!!
    /**
     * findViewHolderForAdapterPosition returns null for rows that are not bound yet, so this only
     * works after the list has laid out that position.
     */
    private fun Activity.rowText(i: Int, id: Int) =
        list().findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun messagesOpenFromHomeShowTheDetailAndStayRead() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
            .findViewById<android.view.View>(R.id.action_msg)!!.performClick()
        val listIntent = shadowOf(main).nextStartedActivity
        val messages = Robolectric.buildActivity(MessageListActivity::class.java, listIntent).setup().get()
        // The list loads asynchronously, so the test polls until both rows arrive; asserting
        // earlier would see an empty adapter.
        waitUntil { messages.list().adapter!!.itemCount == 2 }
        assertEquals(listOf("投稿已通过审核", "未读"), listOf(messages.rowText(0, R.id.tv_title), messages.rowText(0, R.id.tv_read_state)))
        assertEquals(listOf("充值成功", "已读"), listOf(messages.rowText(1, R.id.tv_title), messages.rowText(1, R.id.tv_read_state)))

        messages.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Runs the click handler's queued UI work so the read label is updated before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已读", messages.rowText(0, R.id.tv_read_state))
        // Robolectric does not launch the next screen itself, so the detail activity is built from
        // the intent the list started.
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, shadowOf(messages).nextStartedActivity).setup().get()
        waitUntil { detail.text(R.id.tv_title) == "投稿已通过审核" }
        val m1 = server.store.messages["m1"]!!
        assertEquals("审核通知", detail.text(R.id.tv_type_name))
        assertEquals(m1.msgContent, detail.text(R.id.tv_text))
        // The expected text uses SimpleDateFormat with the JVM's default zone and locale, so the
        // check holds only if the screen formats logTime the same way.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(m1.logTime)), detail.text(R.id.tv_time))

        // Marking the message read on the server happens in the background; waiting here keeps the
        // reopened list from loading before the change lands.
        waitUntil { m1.state == 1 }
        // Built without an intent, so this list reloads from the server rather than reusing the
        // first screen's rows.
        val again = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        waitUntil { again.list().adapter!!.itemCount == 2 }
        assertEquals("已读", again.rowText(0, R.id.tv_read_state))
    }
}

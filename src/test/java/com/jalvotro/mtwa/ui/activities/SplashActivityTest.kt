/*
 * Robolectric tests of the splash screen's two start-up paths, run against a StandInServer with no
 * user logged in. In the first test privacy has not been accepted, so the splash shows the privacy
 * dialog. Accepting it initialises the app, logs in as a guest and hands off to MainActivity,
 * whose tabs, profile and back handling are then checked. In the second test privacy and
 * initialisation are set beforehand and the app/params request is made to fail, so the splash
 * shows the server's message and starts nothing.
 */
package com.jalvotro.mtwa.ui.activities

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.extensions.checkPrivacy
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.extensions.initApp
import com.jalvotro.mtwa.extensions.setPrivacy
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startStandIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun agreeingToPrivacyInitialisesLogsInAsGuestAndOpensMain() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling lets the privacy dialog, which is shown through the fragment manager, attach
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.checkPrivacy())

        val dialog = activity.supportFragmentManager
            .findFragmentByTag("dialog_privacy_agreement") as DialogFragment
        // BACK does not close it: one of its two buttons must be pressed.
        dialog.requireDialog().onBackPressed()
        assertTrue(dialog.requireDialog().isShowing)
        // button_1 accepts: right after the click, checkPrivacy is true and the progress text
        // reads as initializing.
        dialog.requireView().findViewById<TextView>(R.id.button_1)!!.performClick()
        assertTrue(activity.checkPrivacy())
        assertEquals(
            activity.getString(R.string.progress_message_initializing),
            activity.findViewById<TextView>(R.id.tv_progress_text)!!.text.toString()
        )

        // Initialisation and the guest login go through the server, so the test waits for the
        // start instead of idling once. peek leaves the intent in place for the next line to
        // consume.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The stored login has role code "00", the value this test expects for the guest.
        assertEquals("00", activity.getLoginInfo()!!.roleCode)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab bar is found as the second child of the view pager's parent, so this lookup
        // depends on that layout order.
        val mainTabs = (main.findViewById<View>(R.id.view_pager)!!.parent as ViewGroup).getChildAt(1) as TabLayout
        assertEquals(4, mainTabs.tabCount)
        // The profile refresh on resume fills the My tab from my/info.
        waitUntil { main.findViewById<TextView>(R.id.tv_nickname)!!.text.toString() == "游客" }
        // The guest exists in the server store and the saved access token maps to its uid, so the
        // app kept the session the server issued.
        val guest = server.store.users[activity.getLoginInfo()!!.uid]!!
        assertEquals(guest.uid, server.store.tokens[activity.getLoginInfo()!!.accessToken])
        // Back sends the app to the background and keeps the main screen.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) main.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        // Both the down and the up event are dispatched, and the main activity must not be
        // finishing afterwards.
        assertFalse(main.isFinishing)
    }

    @Test
    fun appParamsErrorShowsItsMessageAndTheSplashStays() {
        // Privacy is accepted and the app initialised before the splash is built, so the splash
        // goes straight to the app/params request.
        RuntimeEnvironment.getApplication().setPrivacy(true)
        RuntimeEnvironment.getApplication().initApp(true)
        // Only the next app/params call fails, with status 500 and a message that is expected back
        // as the toast text.
        server.failNext("app/params", 500, "服务维护中")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("服务维护中", ShadowToast.getTextOfLatestToast())
        // Three simulated seconds give any delayed navigation time to run. None happens, and no
        // login info is stored.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(activity.getLoginInfo())
    }
}

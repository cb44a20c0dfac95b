/*
 * Robolectric tests for the settings and about screens. Each test runs against a StandInServer
 * that is started and logged in as u10 before the test and stopped after it. Each test builds its
 * activity, clicks one view at a time and drains the main looper so that posted work runs. It then
 * reads the intent, toast or log entry that the click produced. nextStartedActivity consumes the
 * intent it returns, so the tests read it once after each click that starts a screen, and a later
 * read never sees an earlier intent.
 */
package com.jalvotro.mtwa.ui.activities

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.testutil.loginAs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * lateinit because it is assigned in setUp. Each test gets the server returned by its own
     * startStandIn call.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startStandIn()
        // Logging in happens before any activity is built, so the screens created in the tests see
        // the session from the start.
        server.loginAs("u10")
    }

    @After
    fun tearDown() {
        // @After also runs when a test fails, so the server is stopped even after a failed
        // assertion.
        server.stop()
    }

    @Test
    fun settingsItemsOpenAccountNotificationsAboutFeedbackAndCustomerService() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Clicks the view and idles the main looper so the work posted by the click runs. It then
        // returns and consumes the next started intent, which is null when the click started
        // nothing.
        fun clickAndNext(id: Int) = activity.findViewById<View>(id)!!.performClick().let {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity
        }
        assertTrue(activity.findViewById<Button>(R.id.button_logout)!!.isEnabled)
        // The items are checked one after another, and each clickAndNext consumes its own intent,
        // so every assertion sees only the screen its own click opened.
        assertEquals(AccountActivity::class.java.name, clickAndNext(R.id.item_account).component!!.className)
        val notify = clickAndNext(R.id.item_msg_notify)
        // The notification item opens the system's per-app notification settings rather than an
        // app screen, so the intent is checked by its action and extras instead of its component.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.action)
        assertEquals(activity.packageName, notify.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertEquals("notification_settings", notify.getStringExtra(Settings.EXTRA_CHANNEL_ID))
        assertEquals(AboutActivity::class.java.name, clickAndNext(R.id.item_about).component!!.className)
        assertEquals(FeedbackActivity::class.java.name, clickAndNext(R.id.item_feedback).component!!.className)
        // Customer service goes to the WeChat SDK, which finds no WeChat here.
        assertNull(clickAndNext(R.id.item_kf))
        // The refusal is visible only in the SDK's log, and the exact message is matched so that
        // an unrelated entry under the same tag cannot pass.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")
            .any { it.msg == "sendReq failed for wechat app signature check failed" })
    }

    @Test
    fun aboutShowsVersionAgreementsShareRateUpdateAndDeveloperEntry() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        fun click(id: Int) {
            activity.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The expected text comes from the package manager instead of a literal, so the check
        // follows whatever versionName the build sets.
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertEquals(versionName, activity.findViewById<TextView>(R.id.tv_version)!!.text.toString())

        click(R.id.tv_use_agreement)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The started intent is used to build a real WebViewActivity, which checks the page that
        // actually loads and not only the intent's contents.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals("http://www.vendor.example/app/agreement/service", shadowOf(web.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        click(R.id.tv_privacy_agreement)
        // The privacy item is checked by its "value" extra alone, without starting the web view.
        assertEquals("http://www.vendor.example/app/agreement/privacy", shadowOf(activity).nextStartedActivity.getStringExtra("value"))

        click(R.id.item_share)
        // The share item shows a dialog fragment tagged dialog_share_app, and the cast fails the
        // test if no fragment has that tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog_share_app") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.button_share_wx)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing the WeChat button dismisses the dialog, so once the looper is drained its tag
        // is no longer found.
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog_share_app"))
        assertTrue(ShadowLog.getLogsForTag("WxShare").any { it.msg == "wxapi sendReq result: false" })

        click(R.id.item_comment)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), shadowOf(activity).nextStartedActivity.data)
        // With checkActivities(true), Robolectric requires intents to resolve. No market app is
        // installed, so the second click cannot start one and the app shows its error toast
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(R.id.item_comment)
        assertEquals(activity.getString(R.string.error_app_comment_no_app_market), ShadowToast.getTextOfLatestToast())

        click(R.id.item_check_update)
        assertEquals(activity.getString(R.string.check_new_version_last_version), ShadowToast.getTextOfLatestToast())

        click(R.id.iv_logo)
        // Without the debuggable flag, tapping the logo starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        // FLAG_DEBUGGABLE is set on the live ApplicationInfo to open the developer entry.
        // checkActivities is switched off again so the DevelopActivity start is recorded without
        // Robolectric resolving it.
        activity.applicationInfo.flags = activity.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        click(R.id.iv_logo)
        assertEquals(DevelopActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

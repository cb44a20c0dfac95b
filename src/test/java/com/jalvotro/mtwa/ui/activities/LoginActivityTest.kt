package com.jalvotro.mtwa.ui.activities

import android.os.Bundle
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.db.DatabaseBuilder
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.extensions.setPrivacy
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.waitUntil
import com.jalvotro.mtwa.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class LoginActivityTest {
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startStandIn()
        app.setPrivacy(true)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * agree sets the agreement checkbox; when it is unticked the attempt stops at a tip toast.
     */
    private fun login(account: String, password: String, agree: Boolean = true): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.cb_agreement)!!.isChecked = agree
        login.findViewById<EditText>(R.id.et_account)!!.setText(account)
        login.findViewById<EditText>(R.id.et_password)!!.setText(password)
        login.findViewById<TextView>(R.id.button_phone_number_login)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return login
    }

    @Test
    fun guestGateOpensLoginAndPhoneLoginStoresTheLogin() {
        // Started as the app starts: the splash logs in as a guest, whose profile the My tab stores.
        server.store.articles["a1"]!!.favorites.add("u10")
        // With a1 already favourited by u10, the member's favourite count after login must be 1.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val guestMain = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        waitUntil { guestMain.findViewById<TextView>(R.id.tv_nickname)!!.text.toString() == "游客" }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.item_account)!!.performClick()
        // For a guest, the account item opens the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        val login = login("13800000010", "member10")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(true, login.isFinishing)
        val stored = app.getLoginInfo()!!
        assertEquals("u10", stored.uid)
        // The server maps the stored token to u10, so the stored token is one it issued for this
        // login.
        assertEquals("u10", server.store.tokens[stored.accessToken])
        // Room holds the same token as the key-value copy.
        assertEquals(stored.accessToken, runBlocking { DatabaseBuilder(app).build().loginDao.getLoginInfo()!!.token })
        // Later requests carry the new login: the My tab shows the member's profile and counts.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<TextView>(R.id.tv_nickname)!!.text.toString() == "小明" }
        waitUntil { main.findViewById<TextView>(R.id.tv_favorite_count)!!.text.toString() == "1" }
    }

    @Test
    fun phoneLoginChecksAgreementNumberAndPassword() {
        login("13800000010", "member10", agree = false)
        assertEquals(app.getString(R.string.login_user_agreement_check_tip), ShadowToast.getTextOfLatestToast())

        // 2380000001 has ten digits and starts with 2, and is refused on the field before any
        // request.
        val badNumber = login("2380000001", "member10")
        assertEquals("请输入正确的手机号", badNumber.findViewById<EditText>(R.id.et_account)!!.error.toString())

        val wrong = login("13800000010", "wrong-password")
        waitUntil { ShadowToast.getTextOfLatestToast() == "手机号或密码不正确" }
        // A refused login starts no activity and stores nothing.
        assertNull(shadowOf(wrong).nextStartedActivity)
        assertNull(app.getLoginInfo())
    }

    @Test
    fun wechatLoginTakesTheCodeTheSdkCallsBackWith() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        // Without the agreement ticked, the WeChat button shows the same tip as phone login.
        login.findViewById<TextView>(R.id.button_wechat_login)!!.performClick()
        assertEquals(app.getString(R.string.login_user_agreement_check_tip), ShadowToast.getTextOfLatestToast())
        login.findViewById<CheckBox>(R.id.cb_agreement)!!.isChecked = true
        // Sends the SDK's auth request; no WeChat app is installed here to take it.
        login.findViewById<TextView>(R.id.button_wechat_login)!!.performClick()

        // WeChat's side: the user authorises, the sign-in service gives a code and WeChat answers
        // through the SDK's channel into <package>.wxapi.WXEntryActivity.
        server.store.wechatCodes["wx-code-1"] = arrayOf("openid-1", "微信用户")
        val resp = SendAuth.Resp().apply { code = "wx-code-1"; state = "wechat_sdk_login" }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // send starts the app's WXEntryActivity, which Robolectric records on the application; the
        // wx_token_key extra is added to that recorded intent before the entry activity handles
        // it.
        val wxIntent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        assertEquals(WXEntryActivity::class.java.name, wxIntent.component!!.className)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, wxIntent).setup().get()
        // The entry activity passes the reply on by starting another activity, and newIntent
        // delivers that intent to the same LoginActivity instead of building a new one.
        controller.newIntent(shadowOf(entry).nextStartedActivity)

        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val user = server.store.users[app.getLoginInfo()!!.uid]!!
        assertEquals("WECHAT", app.getLoginInfo()!!.accountType)
        assertEquals("openid-1", user.wechatOpenId)
        // The code is consumed on the server, and the new user is linked to openid-1 with a WECHAT
        // account type.
        assertNull(server.store.wechatCodes["wx-code-1"])
    }
}

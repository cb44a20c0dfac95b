package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.beans.LoginInfo
import com.jalvotro.mtwa.db.DatabaseBuilder
import com.jalvotro.mtwa.db.entity.LoginInfoEntity
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.extensions.setLoginInfo
import com.jalvotro.mtwa.extensions.setPrivacy
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.waitUntil
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on first use in setUp, then shared by the later assertions of the same test.
     */
    private val loginDao by lazy { DatabaseBuilder(app).build().loginDao }

    /** The member u10 logged in, stored as a login stores it (Room + KVStore). */
    @Before
    fun setUp() {
        server = startStandIn()
        app.setPrivacy(true)
        // The token is issued by the server's own store, so requests carrying it are accepted as
        // u10.
        val token = server.store.login(server.store.users["u10"])
        runBlocking {
            loginDao.save(LoginInfoEntity().apply {
                // The row mirrors the LoginInfo set below, so Room and the key-value copy start
                // out equal.
                login = "loginInfo"; uid = "u10"; this.token = token; accountType = "PHONE_NUMBER"
                phoneNumber = "13800000010"; roleCode = "10"
            })
        }
        app.setLoginInfo(LoginInfo("u10", token, "PHONE_NUMBER", "13800000010", "10"))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        // Idling after the click lets handlers the click posted run before the test inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Clicks the positive button of the most recent dialog; the phone change, deletion and logout
     * flows each ask for this confirmation before acting.
     */
    private fun confirm() =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /**
     * Fails unless the click started an activity of the expected class, then builds that activity
     * from the same intent.
     */
    private fun <T : Activity> open(from: Activity, viaId: Int, type: Class<T>): T {
        from.click(viaId)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun accountShowsMaskedPhoneAndChangesIt() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val account = open(settings, R.id.item_account, AccountActivity::class.java)
        // The masked form keeps the first three and the last four digits: 13800000010 is shown as
        // 138****0010.
        assertEquals("138****0010", account.findViewById<TextView>(R.id.tv_phone_number)!!.text.toString())

        val change = open(account, R.id.item_change_phone_number, ChangePhoneNumberActivity::class.java)
        change.type(R.id.et_mobile, "13900000077")
        // Submitting before any code was requested asks for one first.
        change.type(R.id.et_sms_code, "123456")
        change.click(R.id.button)
        assertEquals("请先获取短信验证码", ShadowToast.getTextOfLatestToast())
        // Requesting a code needs the dialog confirmed; the test then reads the code from the
        // server's store instead of from a text message.
        change.click(R.id.v_get_sms)
        confirm()
        waitUntil { server.store.smsCodes["13900000077"] != null }
        change.type(R.id.et_sms_code, server.store.smsCodes["13900000077"]!!.code)
        change.click(R.id.button)

        waitUntil { ShadowToast.getTextOfLatestToast() == "手机号变更成功" }
        // Success closes the screen, and the new number must reach the server, the key-value login
        // and the Room row.
        assertTrue(change.isFinishing)
        assertEquals("13900000077", server.store.users["u10"]!!.phoneNumber)
        assertEquals("13900000077", app.getLoginInfo()!!.phoneNumber)
        assertEquals("13900000077", runBlocking { loginDao.getLoginInfo()!!.phoneNumber })
    }

    @Test
    fun changePasswordChecksThenChanges() {
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val newField = change.findViewById<EditText>(R.id.et_password_new)!!
        change.type(R.id.et_password, "member10")
        change.type(R.id.et_password_new, "abc12")
        // abc12 has five characters and is refused on the field itself, without a request.
        change.click(R.id.button_submit)
        assertEquals("密码长度至少6位", newField.error.toString())
        change.type(R.id.et_password_new, "member10")
        change.click(R.id.button_submit)
        // A new password equal to the current one is refused on the field as well.
        assertEquals("新密码与当前密码不能一致", newField.error.toString())
        change.type(R.id.et_password, "wrong-one")
        change.type(R.id.et_password_new, "member11")
        change.click(R.id.button_submit)
        // A wrong current password passes the local checks and is refused by the server, which
        // shows as a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "当前密码不正确" }

        change.type(R.id.et_password, "member10")
        change.type(R.id.et_password_new, "member11")
        change.click(R.id.button_submit)
        waitUntil { ShadowToast.getTextOfLatestToast() == "密码修改成功" }
        // After success the new-password field is emptied and the server holds the new password.
        assertEquals("", newField.text.toString())
        assertEquals("member11", server.store.users["u10"]!!.password)
    }

    @Test
    fun deleteAccountRestartsAsGuest() {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val delete = open(account, R.id.button_delete_account, DeleteAccountActivity::class.java)
        delete.click(R.id.button_submit)
        // The deletion request is only sent after the confirm dialog is accepted.
        confirm()

        waitUntil { ShadowToast.getTextOfLatestToast() == "账号注销成功" }
        val restart = shadowOf(delete).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The restart clears the task, so no screen from the deleted session stays on the back
        // stack.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(server.store.users["u10"])
        assertNull(app.getLoginInfo())
        assertNull(runBlocking { loginDao.getLoginInfo() })

        val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // The relaunched splash logs in again as a guest, whose role code is 00.
        assertEquals("00", app.getLoginInfo()!!.roleCode)
    }

    @Test
    fun logoutClearsTheLoginAndRelaunches() {
        val token = app.getLoginInfo()!!.accessToken
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.click(R.id.button_logout)
        confirm()

        waitUntil { shadowOf(settings).peekNextStartedActivity() != null }
        val relaunch = shadowOf(settings).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, relaunch.component!!.className)
        assertNull(app.getLoginInfo())
        // Logout also removes the token on the server, so it no longer authorises requests.
        assertNull(server.store.tokens[token])

        // Guests cannot log out.
        app.setLoginInfo(LoginInfo("g1", "", "ANONYMOUS", "", "00"))
        val guestSettings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(guestSettings.findViewById<View>(R.id.button_logout)!!.isEnabled)
    }
}

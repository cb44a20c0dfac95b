/*
 * Tests registration, the field checks, the captcha gate in front of SMS requests and password
 * reset, all against the server from startStandIn. Before each test, setPrivacy(true) is called on
 * the application. requestSms types the number, taps the SMS button and confirms the dialog. click
 * idles the main looper after a tap, and toastAfterClick returns the latest toast text. SMS codes,
 * captcha answers and users are read straight from server.store, so the tests type exactly what
 * the server issued.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.extensions.setPrivacy
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class RegisterActivityTest {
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
     * Sets the text directly, without key events.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    private fun Activity.click(id: Int) {
        // Works for any id whose view is a TextView, buttons included; idling afterwards lets
        // dialogs and toasts appear.
        findViewById<TextView>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps "get SMS code" and confirms the number in the dialog. */
    private fun Activity.requestSms(phone: String) {
        type(R.id.et_mobile, phone)
        click(R.id.v_get_sms)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun toastAfterClick(activity: Activity, id: Int): String? {
        activity.click(id)
        // If a click shows no toast, the previous toast's text comes back, so consecutive checks
        // must expect different messages.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun registerWithSmsCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.button_register_user)
        // The register screen is built from the intent the login screen started.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()

        register.type(R.id.et_nickname, "新用户")
        register.requestSms("13900000001")
        waitUntil { ShadowToast.getTextOfLatestToast() == "短信验证码已发送到你的手机，请注意查收" }
        // Moves the clock two seconds forward so the countdown on the SMS button has ticked; the
        // check only looks for a 5 in its text.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(register.findViewById<TextView>(R.id.v_get_sms)!!.text.contains("5"))
        // The code is taken from the server's record for that number, so only a code the server
        // actually sent is typed.
        register.type(R.id.et_sms_code, server.store.smsCodes["13900000001"]!!.code)
        register.type(R.id.et_password, "secret1")
        register.type(R.id.et_invitation, "INV1")
        register.findViewById<CheckBox>(R.id.cb_agreement)!!.isChecked = true
        // Submits only after the agreement box is ticked, which registerChecksItsFields shows is
        // required.
        register.click(R.id.button)

        waitUntil { ShadowToast.getTextOfLatestToast() == "注册成功" }
        assertTrue(register.isFinishing)
        val user = server.store.users.values.single { it.phoneNumber == "13900000001" }
        // single() also proves exactly one user has that number, so the registration did not
        // create a duplicate.
        assertEquals(listOf("新用户", "secret1", "INV1", "10"), listOf(user.nickname, user.password, user.invitedWith, user.roleCode))
    }

    @Test
    fun registerChecksItsFields() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Each click stops at the first unmet rule, in this order: nickname, then phone (10 digits
        // refused), SMS code, password over 16 characters (17 here), and agreement.
        assertEquals("请填写昵称", toastAfterClick(register, R.id.button))
        register.type(R.id.et_nickname, "新用户")
        register.type(R.id.et_mobile, "1390000000")
        assertEquals("请输入正确的手机号码", toastAfterClick(register, R.id.button))
        register.type(R.id.et_mobile, "13900000001")
        assertEquals("请填写正确的短信验证码", toastAfterClick(register, R.id.button))
        register.type(R.id.et_sms_code, "123456")
        register.type(R.id.et_password, "12345678901234567")
        assertEquals("密码长度不能超过16位", toastAfterClick(register, R.id.button))
        register.type(R.id.et_password, "secret1")
        assertEquals(app.getString(R.string.login_user_agreement_check_tip), toastAfterClick(register, R.id.button))
    }

    @Test
    fun captchaRequiredOpensCaptchaWhichLiftsTheGateOnce() {
        // With no requests allowed before a captcha, the first SMS request is answered with a
        // captcha requirement.
        server.store.smsRequestsWithoutCaptcha = 0
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.requestSms("13900000001")
        // peek leaves the intent queued so the next line can take it.
        waitUntil { shadowOf(register).peekNextStartedActivity() != null }
        val captchaIntent = shadowOf(register).nextStartedActivity
        assertEquals(CaptchaActivity::class.java.name, captchaIntent.component!!.className)

        val captcha = Robolectric.buildActivity(CaptchaActivity::class.java, captchaIntent).setup().get()
        val image = captcha.findViewById<ImageView>(R.id.iv_captcha)!!
        waitUntil { image.drawable != null }
        // single() also proves the store holds exactly one captcha; tapping the image requests a
        // new one, which replaces it.
        val first = server.store.captchas.values.single()
        image.performClick()
        waitUntil { server.store.captchas.values.single() != first }

        captcha.type(R.id.et_captcha, "x")
        captcha.click(R.id.button_submit)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码不正确" }
        // The answer is padded with spaces, so the check passes only if the input is trimmed
        // before comparison.
        captcha.type(R.id.et_captcha, " " + server.store.captchas.values.single() + " ")
        captcha.click(R.id.button_submit)
        waitUntil { captcha.isFinishing }
        // The captcha screen finishes with RESULT_OK once the answer is accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(captcha).resultCode)

        // The passed captcha lets one SMS request through.
        register.requestSms("13900000001")
        // The repeated request gets through, so the server now holds a code for the number.
        waitUntil { server.store.smsCodes["13900000001"] != null }
        assertNotNull(server.store.smsCodes["13900000001"])
    }

    @Test
    fun resetPasswordFromLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.button_forgot_password)
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()

        reset.requestSms("13800000010")
        waitUntil { server.store.smsCodes["13800000010"] != null }
        reset.type(R.id.et_password, "newsecret")
        reset.type(R.id.et_sms_code, server.store.smsCodes["13800000010"]!!.code)
        // The reset button becomes enabled once the number, password and code are filled in.
        assertTrue(reset.findViewById<View>(R.id.button)!!.isEnabled)
        reset.click(R.id.button)

        waitUntil { ShadowToast.getTextOfLatestToast() == "密码重置成功" }
        assertTrue(reset.isFinishing)
        // The reset changed the stored password of u10, the user with this number.
        assertEquals("newsecret", server.store.users["u10"]!!.password)
    }
}

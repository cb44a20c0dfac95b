/*
 * Robolectric tests for sharing the app over WeChat, an unsupported share channel, the invitation
 * screen with its QR code, and two photo dialogs. Each test starts its own StandInServer logged in
 * as u10. Work that goes through the server is awaited with waitUntil, while purely local dialog
 * work is settled by idling the main looper. WeChat shares are counted from the WxShare log,
 * because the SDK refuses the requests in this environment and leaves only that log entry behind.
 */
package com.jalvotro.mtwa.ui.activities

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.testutil.loginAs
import com.jalvotro.mtwa.ui.dialog.PhotoContextMenuDialogFragment
import com.jalvotro.mtwa.ui.viewmodel.ShareViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.ui.vo.PhotoItem
import com.jalvotro.mtwa.utils.DialogUtils
import com.jalvotro.mtwa.waitUntil
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Sharing the app, the invitation screen and the one-photo dialogs. */
@RunWith(RobolectricTestRunner::class)
class ShareInfoActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startStandIn()
        server.loginAs("u10")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Counts the refused sendReq entries in the WxShare log. Tests compare this running total
     * against 1, 2 and 0, so each share must raise it by exactly one.
     */
    private fun wxShareResults() = ShadowLog.getLogsForTag("WxShare").count { it.msg == "wxapi sendReq result: false" }

    @Test
    fun rewardTextThenBothWeChatSharesGoToTheSdkWithTheInvitationUrl() {
        val activity = Robolectric.buildActivity(ShareInfoActivity::class.java).setup().get()
        val reward = activity.findViewById<TextView>(R.id.tv_reward_description)!!
        // The reward text arrives from the server, so the test waits until the view is shown
        // before reading it.
        waitUntil { reward.visibility == View.VISIBLE }
        assertEquals("每邀请一位好友注册，奖励10美豆", reward.text.toString())

        // The provider uses the activity as its owner, so this is the activity's own
        // ShareViewModel, and shareInfo is the LiveData that the share clicks update.
        val shareInfo = ViewModelProvider(activity)[ShareViewModel::class.java].shareInfo
        activity.findViewById<View>(R.id.tv_share_wx_session)!!.performClick()
        // The served WeChat SDK finds no WeChat app here and refuses the request.
        waitUntil { wxShareResults() == 1 }
        assertEquals("wxSession", shareInfo.value!!.data!!.shareChannel)
        // The share URL must end with u10's invitation code from the server store, which ties the
        // share to the logged-in user.
        assertTrue(shareInfo.value!!.data!!.shareUrl!!.endsWith("invitationCode=" + server.store.invitationCodes["u10"]))
        activity.findViewById<View>(R.id.tv_share_wx_timeline)!!.performClick()
        // Waiting for the count to reach 2 proves the timeline click made a request of its own
        // instead of relying on the session share's entry.
        waitUntil { wxShareResults() == 2 }
        assertEquals("wxTimeline", shareInfo.value!!.data!!.shareChannel)
    }

    @Test
    fun anUnknownShareChannelIsNotShared() {
        val activity = Robolectric.buildActivity(ShareInfoActivity::class.java).setup().get()
        // loadShareInfo is called directly with a channel that neither button sends, to reach the
        // unsupported-type path.
        ViewModelProvider(activity)[ShareViewModel::class.java].loadShareInfo("qq")
        waitUntil { ShadowToast.getTextOfLatestToast() == "不支持的分享类型" }
        // The count stays 0, so the unsupported channel stops before any WeChat request is made.
        assertEquals(0, wxShareResults())
    }

    @Test
    fun invitationShowsCodeRewardAndTheQrCodeOfItsUrl() {
        val activity = Robolectric.buildActivity(InvitationActivity::class.java).setup().get()
        val code = activity.findViewById<TextView>(R.id.tv_invitation_code)!!
        // The code is filled in asynchronously, and waitUntil waits past the empty text shown
        // before that.
        waitUntil { code.text.isNotEmpty() }
        assertEquals(server.store.invitationCodes["u10"], code.text.toString())
        assertEquals("好友填写你的邀请码注册后，你将获得10美豆",
            activity.findViewById<TextView>(R.id.tv_reward_description)!!.text.toString())

        val qr = (activity.findViewById<ImageView>(R.id.iv_qr_code)!!.drawable as BitmapDrawable).bitmap
        // The QR bitmap is two thirds of the screen width, using integer division. For example, a
        // width of 320 pixels gives 320 * 2 / 3 = 213.
        assertEquals(activity.resources.displayMetrics.widthPixels * 2 / 3, qr.width)
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // ZXing decodes the drawn bitmap back into text, so the test checks the encoded content
        // and not merely that an image is present.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        // The decoded text must be the server origin, the invite page and the displayed code, so
        // the code on screen and the QR code agree.
        assertEquals(server.origin() + "/pages/invite.html?invitationCode=" + code.text, text)
    }

    @Test
    fun photoShareAndContextMenuDialogsCloseOnTheirButtons() {
        // AboutActivity only hosts a FragmentManager here. The dialogs under test are opened
        // directly.
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        // The article is built in memory and handed straight to DialogUtils.sharePhoto.
        val article = ArticleItem("a1", "湖边的早晨", "", userId = "u30", username = "运营小编", userAvatar = "",
            updateTime = Date(), logTime = Date())
        DialogUtils.sharePhoto(fm, article)
        shadowOf(Looper.getMainLooper()).idle()
        val share = fm.findFragmentByTag("dialog_share_article") as DialogFragment
        assertEquals("举报", share.requireView().findViewById<Button>(R.id.button_report)!!.text.toString())
        share.requireView().findViewById<View>(R.id.button_report)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking report dismisses the share dialog.
        assertNull(fm.findFragmentByTag("dialog_share_article"))

        var result: String? = null
        // The listener is registered before the menu is shown, so it catches the result the button
        // sets. The activity as lifecycle owner delivers that result once the looper is idled.
        fm.setFragmentResultListener("photo_context_menu_dialog", activity) { _, bundle -> result = bundle.getString("name") }
        // Because follow = true, the follow button shows the delete-follow label that is checked
        // below.
        PhotoContextMenuDialogFragment.newInstance(PhotoItem("p1", follow = true)).show(fm, "menu")
        shadowOf(Looper.getMainLooper()).idle()
        val follow = (fm.findFragmentByTag("menu") as DialogFragment).requireView().findViewById<Button>(R.id.button_follow)!!
        assertEquals(activity.getString(R.string.button_follow_delete), follow.text.toString())
        follow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("sample_user", result)
        // The same click also closes the menu, so its tag is gone.
        assertNull(fm.findFragmentByTag("menu"))
    }
}

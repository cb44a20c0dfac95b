/*
 * Robolectric tests of the app's paid features, run against a StandInServer that setUp starts and
 * tearDown stops: buying VIP and coins through the pay-type dialog, WeChat's pay callback, the
 * wallet log, the buy dialogs and the rewarded ad screen. Most tests follow the same path. login
 * makes a store user current, openFromMyTab opens a screen from the main screen's My tab and buy
 * orders a price row. The test then settles the order in server.store and delivers WeChat's answer
 * with wxPayCallback. Checks read the store's users and orders and the screens' text views,
 * waiting through waitUntil or idle because the screens update after each click.
 */
package com.jalvotro.mtwa.payments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.beans.LoginInfo
import com.jalvotro.mtwa.commons.times.format
import com.jalvotro.mtwa.extensions.setLoginInfo
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.startStandIn
import com.jalvotro.mtwa.ui.activities.LoginActivity
import com.jalvotro.mtwa.ui.activities.MainActivity
import com.jalvotro.mtwa.ui.activities.RewardADActivity
import com.jalvotro.mtwa.ui.activities.VipActivity
import com.jalvotro.mtwa.ui.activities.WalletActivity
import com.jalvotro.mtwa.ui.activities.WalletLogActivity
import com.jalvotro.mtwa.ui.activities.WebViewActivity
import com.jalvotro.mtwa.ui.dialog.BuyCoinDialogFragment
import com.jalvotro.mtwa.ui.dialog.BuyVipDialogFragment
import com.jalvotro.mtwa.ui.dialog.BuyVipOrCoinDialogFragment
import com.jalvotro.mtwa.ui.viewmodel.OrderViewModel
import com.jalvotro.mtwa.waitUntil
import com.jalvotro.mtwa.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.Store

@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    /**
     * Assigned in setUp for every test; tests edit the objects in server.store directly and then
     * expect the screens to show those values.
     */
    private lateinit var server: StandInServer
    /**
     * A getter rather than a stored value, so each access reads the application of the current
     * Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Paired with server.stop in tearDown, so each test runs against a server it started
        // itself.
        server = startStandIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Runs the tasks currently due on the paused main looper, which Robolectric does not run on
     * its own; needed after view changes such as the pager move.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks the user up by uid (the !! fails the test on an unknown uid) and saves a PHONE_NUMBER
     * LoginInfo holding the value from server.store.login, so screens opened afterwards act as
     * that user; returns the store's own User object, which tests then edit.
     */
    private fun login(uid: String): Store.User {
        val user = server.store.users[uid]!!
        app.setLoginInfo(LoginInfo(user.uid, server.store.login(user), "PHONE_NUMBER", user.phoneNumber, user.roleCode))
        return user
    }

    /** Clicks an entry of the main screen's My tab and returns the screen it opens. */
    private fun <T : Activity> openFromMyTab(entry: Int, screen: Class<T>): ActivityController<T> {
        // Page 3 of the view pager is taken as the My tab; moving without smooth scroll and then
        // idling lets the page's views exist before findViewById looks for the entry.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(3, false)
        idle()
        main.findViewById<View>(entry)!!.performClick()
        // The click only records a start intent in the shadow; after its target class is checked,
        // the same intent builds the real screen so the screen gets the entry's extras.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * Only the latest toast is compared, so an earlier toast with the same text that is still the
     * latest also satisfies the wait.
     */
    private fun waitForToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    /** Clicks a price row's buy button, then a pay type in the dialog that follows the new order. */
    private fun buy(activity: FragmentActivity, row: Int, payType: Int): Store.Order {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The price list fills only after the screen's request returns, so the adapter must hold
        // more than row items before getChildAt can reach the row; getChildAt counts attached
        // children, which match adapter positions only while the list is unscrolled.
        waitUntil { (list.adapter?.itemCount ?: 0) > row }
        list.getChildAt(row).findViewById<View>(R.id.btn_buy)!!.performClick()
        // The pay-type dialog is shown through the fragment manager after the click, not at once,
        // so it is awaited by its tag before the pay button is clicked.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("dialog_pay_types") != null }
        (activity.supportFragmentManager.findFragmentByTag("dialog_pay_types") as DialogFragment)
            .requireView().findViewById<View>(payType)!!.performClick()
        // Takes the last order in the store as the one just created, which relies on the orders
        // map iterating in insertion order.
        return server.store.orders.values.last()
    }

    /** Waits until the screen has the WeChat pay parameters (and has sent its PayReq). */
    private fun waitForWxParams(activity: FragmentActivity) = waitUntil {
        // ViewModelProvider with the activity as owner returns the activity's own OrderViewModel,
        // so this sees the screen's payWxParams; SUCCESS there marks the end of the request.
        ViewModelProvider(activity)[OrderViewModel::class.java].payWxParams.value?.status == Status.SUCCESS
    }

    /** WeChat's answer to a payment, sent through its SDK's channel to the app's WXPayEntryActivity. */
    private fun wxPayCallback(controller: ActivityController<*>, extData: String, errCode: Int) {
        // errCode and extData go into the bundle through PayResp; the tests pass vipPay from the
        // VIP screen and rechargePay from the wallet, and errCode 0 means success.
        val bundle = Bundle()
        PayResp().also { it.errCode = errCode; it.extData = extData }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // MMessageActV2.send starts the target through the application context, so the started
        // intent is read from shadowOf(app) rather than from the screen.
        MMessageActV2.send(app, MMessageActV2.Args().also {
            it.targetPkgName = app.packageName
            it.targetClassName = "${app.packageName}.wxapi.WXPayEntryActivity"
            it.content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            it.bundle = bundle
        })
        // The entry activity must finish at once and pass the answer on by starting another
        // activity, whose intent reaches the paying screen through newIntent on its controller.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(entry.isFinishing)
        controller.newIntent(shadowOf(entry).nextStartedActivity)
    }

    @Test
    fun vipBoughtWithAlipayStaysUnpaidThenASettledWeChatOrderShowsAfterTheCallback() {
        val user = login("u10")
        // One day ago in milliseconds, so the VIP shows as expired; the same value must still be
        // there after the failed Alipay order.
        val expiredEnd = System.currentTimeMillis() - 86_400_000L
        user.vipEnd = expiredEnd
        val controller = openFromMyTab(R.id.item_open_vip, VipActivity::class.java)
        val vip = controller.get()
        // Built from the app's own format string and the end time in yyyy-MM-dd HH:mm:ss, so the
        // check does not depend on the resource's wording.
        val expired = vip.getString(R.string.vip_expired_text_format, user.vipEnd.format("yyyy-MM-dd HH:mm:ss"))
        waitUntil { text(vip, R.id.tv_vip_end_time) == expired }

        // Row 1 is expected to be 3 months for 3800; paying with Alipay ends in the failure toast,
        // the order stays PENDING, and both vipEnd and the shown expiry stay unchanged.
        val unpaid = buy(vip, 1, R.id.button_pay_zfb)
        assertEquals(3, unpaid.monthCount)
        assertEquals(3800, unpaid.price)
        waitForToast("支付失败")
        assertEquals("PENDING", unpaid.state)
        assertEquals(expiredEnd, user.vipEnd)
        assertEquals(expired, text(vip, R.id.tv_vip_end_time))

        // Row 0 with WeChat: the order is settled in the store before the callback arrives with
        // errCode 0, so the text shown after the callback can match the new vipEnd.
        val order = buy(vip, 0, R.id.button_pay_wx)
        waitForWxParams(vip)
        server.store.settleOrder(order.orderId)
        wxPayCallback(controller, "vipPay", 0)
        // Built only after settleOrder has moved user.vipEnd forward.
        val active = vip.getString(R.string.vip_end_time_text_format, user.vipEnd.format("yyyy-MM-dd HH:mm:ss"))
        waitUntil { text(vip, R.id.tv_vip_end_time) == active }
        // Row 0 must have added more than 27 days from now.
        assertTrue(user.vipEnd > System.currentTimeMillis() + 27 * 86_400_000L)

        // The agreement link opens the in-app web view screen.
        vip.findViewById<View>(R.id.tv_vip_agreement)!!.performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
    }

    @Test
    fun vipOrderChecks() {
        login("u10")
        val controller = openFromMyTab(R.id.item_vip, VipActivity::class.java)
        // On a fresh server u10 has no VIP, so the end-time view shows the vip_non text.
        waitUntil { text(controller.get(), R.id.tv_vip_end_time) == controller.get().getString(R.string.vip_non) }
        buy(controller.get(), 0, R.id.button_pay_wx)
        waitForWxParams(controller.get())
        // The pay parameters outlive a configuration change; the new screen has no WeChat api.
        controller.recreate()
        waitForToast("初始化微信api失败")

        // After the process is gone the restored pay dialog has no order.
        val state = Bundle()
        // The state saved from the recreated screen goes into a newly built VipActivity with the
        // same intent. That activity has a fresh ViewModelStore, so only the dialog_pay_types
        // fragment comes back, and its WeChat button must raise the order-result error toast.
        controller.saveInstanceState(state)
        val restored = Robolectric.buildActivity(VipActivity::class.java, controller.get().intent).setup(state).get()
        (restored.supportFragmentManager.findFragmentByTag("dialog_pay_types") as DialogFragment)
            .requireView().findViewById<View>(R.id.button_pay_wx)!!.performClick()
        waitForToast("订单结果错误")
    }

    @Test
    fun coinsBoughtWithWeChatChangeTheBalanceOnlyOnceSettled() {
        val user = login("u10")
        // The total is expected to be coins plus sysCoins: 30 + 20 gives the 50 awaited below.
        user.coins = 30
        user.sysCoins = 20
        val controller = openFromMyTab(R.id.item_my_wallet, WalletActivity::class.java)
        val wallet = controller.get()
        waitUntil { text(wallet, R.id.tv_total_val) == "50" }

        // Row 1 is expected to be 300 coins for 2500.
        val order = buy(wallet, 1, R.id.button_pay_wx)
        assertEquals(300, order.coinCount)
        assertEquals(2500, order.price)
        waitForWxParams(wallet)
        // A cancelled answer for an unsettled order: after idle, coins stay at 30 and the total
        // stays at 50.
        wxPayCallback(controller, "rechargePay", BaseResp.ErrCode.ERR_USER_CANCEL)
        idle()
        assertEquals(30, user.coins)
        assertEquals("50", text(wallet, R.id.tv_total_val))

        // Settling adds the 300 coins in the store (30 → 330); the OK callback then makes the
        // screen show 330 + 20 = 350.
        server.store.settleOrder(order.orderId)
        wxPayCallback(controller, "rechargePay", BaseResp.ErrCode.ERR_OK)
        waitUntil { text(wallet, R.id.tv_total_val) == "350" }
        assertEquals(330, user.coins)
    }

    @Test
    fun missingPayParamsAreReported() {
        login("u10")
        // The pay/wx/params POST handler returns null here, so the wallet gets no pay parameters
        // and must show the matching error toast.
        server.on("POST", "pay/wx/params") { null }
        val wallet = openFromMyTab(R.id.item_my_wallet, WalletActivity::class.java).get()
        buy(wallet, 0, R.id.button_pay_wx)
        waitForToast("获取支付参数失败")
    }

    @Test
    fun walletLogPagesFromTheWalletMenuAndShowsTheEmptyText() {
        val user = login("u10")
        val wallet = openFromMyTab(R.id.item_my_wallet, WalletActivity::class.java).get()
        // The wallet's text menu opens WalletLogActivity; its intent is reused below to build two
        // log screens, first with no logs and then with twelve.
        wallet.findViewById<View>(R.id.action_text_menu_1)!!.performClick()
        val intent = shadowOf(wallet).nextStartedActivity
        assertEquals(WalletLogActivity::class.java.name, intent.component!!.className)
        val empty = Robolectric.buildActivity(WalletLogActivity::class.java, intent).setup().get()
        waitUntil { text(empty, R.id.tv_message) == empty.getString(R.string.wallet_log_empty) }

        // Twelve logs for this user with amounts 1 to 12 and logTime rising with i, so the newest
        // (wl11, amount 12) is expected as the first row.
        repeat(12) { i ->
            server.store.walletLogs.add(Store.WalletLog().also {
                it.id = "wl$i"; it.userId = user.uid; it.amount = i + 1; it.remark = "充值美豆"; it.logTime = i * 1000L
            })
        }
        val logs = Robolectric.buildActivity(WalletLogActivity::class.java, intent).setup().get()
        val list = logs.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The first page holds 10 entries; the other 2 arrive only on loading more.
        waitUntil { list.adapter!!.itemCount == 10 }
        assertEquals("12", list.getChildAt(0).findViewById<TextView>(R.id.tv_value)!!.text.toString())
        val refresh = logs.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)!!
        // Loading more is started only once the refresh layout is back in RefreshState.None, with
        // no refresh or load still running.
        waitUntil { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        refresh.autoLoadMore()
        waitUntil { list.adapter!!.itemCount == 12 }
    }

    @Test
    fun buyDialogsLeadToTheWalletAndVip() {
        login("u10")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Shows the dialog on main and clicks the button, idling after each step so the dialog's
        // view exists and the navigation runs; returns the class of the started screen.
        fun click(dialog: DialogFragment, button: Int): String {
            dialog.show(main.supportFragmentManager, "dialog")
            idle()
            dialog.requireView().findViewById<View>(button)!!.performClick()
            idle()
            return shadowOf(main).nextStartedActivity.component!!.className
        }
        assertEquals(WalletActivity::class.java.name, click(BuyCoinDialogFragment(), R.id.button_buy_coin))
        assertEquals(VipActivity::class.java.name, click(BuyVipDialogFragment(), R.id.button_open_vip))
        assertEquals(WalletActivity::class.java.name, click(BuyVipOrCoinDialogFragment(), R.id.button_buy_coin))
        assertEquals(VipActivity::class.java.name, click(BuyVipOrCoinDialogFragment(), R.id.button_buy_vip))

        // With a DEVICE LoginInfo instead of a phone login, the open-VIP button leads to
        // LoginActivity.
        app.setLoginInfo(LoginInfo("g1", "t", "DEVICE", "", "00"))
        assertEquals(LoginActivity::class.java.name, click(BuyVipDialogFragment(), R.id.button_open_vip))
    }

    @Test
    fun rewardedAdWithNoAdReturnsCanceled() {
        // Built with no ad to show, the screen must have finished after idle with RESULT_CANCELED.
        val ad = Robolectric.buildActivity(RewardADActivity::class.java).setup().get()
        idle()
        assertTrue(ad.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ad).resultCode)
    }
}

/*
 * Shows the user's coin balance and a list of coin prices, and runs the purchase of coins through
 * WeChat Pay or Alipay. Two view models feed LiveData observers that are registered in onCreate;
 * each observer shows or dismisses one shared progress dialog and then hands data to a completion
 * method. A purchase runs in a fixed order: the buy button creates an order, the order is stored,
 * a pay-type dialog is shown, the chosen payment method fetches server-signed parameters for that
 * order, and those parameters go to the payment SDK. Alipay results come back from a background
 * thread through a main-looper Handler, while the WeChat result only triggers a wallet reload when
 * a new intent arrives with a callback extra.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityWalletBinding
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.repository.dto.DTOCoinOrderResult
import com.jalvotro.mtwa.repository.dto.DTOCoinPrice
import com.jalvotro.mtwa.repository.dto.DTOPayWxParams
import com.jalvotro.mtwa.repository.dto.DTOPayZfbParams
import com.jalvotro.mtwa.repository.dto.DTOWallet
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.CoinPricesAdapter
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.PayTypesSelectorDialogFragment
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.dialog.listeners.OnPayTypesDialogListener
import com.jalvotro.mtwa.ui.ext.setDrawable
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.viewcallback.CoinPriceItemCallback
import com.jalvotro.mtwa.ui.viewmodel.OrderViewModel
import com.jalvotro.mtwa.ui.viewmodel.WalletViewModel
import com.jalvotro.mtwa.ui.vo.CoinPrice
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.VOUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint

/**
 * Implements CoinPriceItemCallback for the list's buy buttons and OnPayTypesDialogListener for the
 * choice of payment method, so both user actions land back in this activity.
 */
@AndroidEntryPoint(BaseActivity::class)
class WalletActivity : Hilt_WalletActivity(), CoinPriceItemCallback, OnPayTypesDialogListener {

    companion object {
        private const val TAG = "WalletActivity"

        /**
         * The message `what` value that routes an Alipay result from the worker thread to mHandle.
         */
        private const val SDK_PAY_FLAG = 1

        /**
         * Guests are sent to the login screen instead, so the wallet is opened only for a
         * logged-in role.
         */
        fun openWalletUI(activity: Activity) {
            val loginInfo = activity.getLoginInfo()
            if (RoleUtils.isGuest(loginInfo)) {
                LoginActivity.openLoginUI(activity)
            } else {
                activity.startActivity(WalletActivity::class)
            }
        }
    }

    private lateinit var viewBinding: ActivityWalletBinding

    private val walletViewModel: WalletViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()

    private lateinit var mListAdapter: CoinPricesAdapter

    private lateinit var progressDialog: ProgressDialog

    /**
     * Holds the last order created by addCoinOrder until a payment method is chosen; while it is
     * null, both payment methods return without doing anything.
     */
    private var coinOrderResult: DTOCoinOrderResult? = null
    /**
     * Created lazily by regToWx and then reused; onGetWxPayParamsCompleted fails with a message if
     * it is still null.
     */
    private var iwxapi: IWXAPI? = null

    /**
     * Bound to the main looper so the Alipay result, produced on a plain Thread, can be shown to
     * the user on the UI thread.
     */
    private val mHandle: Handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The payV2 result map is read by its "resultStatus" and "result" keys, and
                    // both values are cast to String.
                    val result = msg.obj as Map<*, *>

                    val resultStatus = result["resultStatus"] as String
                    val resultInfo = result["result"] as String
                    Log.d(TAG, "result: status=$resultStatus")
                    Log.d(TAG, "result: info=$resultInfo")
                    // Only the exact status string "9000" is shown as success; every other status
                    // shows the failure text.
                    if ("9000" == resultStatus) {
                        showText(this@WalletActivity, "支付成功")
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        showText(this@WalletActivity, "支付失败")
                    }

                }
            }
        }
    }

    /**
     * The observers are set up before loadCoinPrices is called, so the loading, success and error
     * states of the first request all reach a registered observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        this.setupBackButton()
        this.setupTitle()
        this.setMenu1Text(R.string.action_wallet_log) {
            startActivity(WalletLogActivity::class)
        }

        // A single dialog is shared by all four request observers; each SUCCESS or ERROR dismisses
        // whatever request showed it.
        progressDialog = progressDialog()

        val dividerHorizontal = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerHorizontal.setDrawable(applicationContext, R.drawable.item_divider_horizontal_1)

        mListAdapter = CoinPricesAdapter(layoutInflater, this)
        viewBinding.contentView.recyclerView.run {
            layoutManager = LinearLayoutManager(applicationContext)
            addItemDecoration(dividerHorizontal)
            adapter = mListAdapter
        }

        setupLoadWallet()
        setupLoadCoinPrices()
        setupAddOrder()
        setupGetPayWxParams()
        setupGetPayZfbParams()

        walletViewModel.loadCoinPrices()
    }

    override fun onResume() {
        super.onResume()

        // The wallet is reloaded on every resume and not only once in onCreate, so the balance is
        // current after returning from the log screen or from a payment app.
        walletViewModel.loadWallet()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A missing extra becomes an empty string, so only a non-blank callback value triggers a
        // balance refresh.
        val payUiCallback = intent?.getStringExtra("EXTRA_PARAM_PAY_UI_CALLBACK") ?: ""
        Log.d(TAG, "payUiCallback - $payUiCallback")
        if (payUiCallback.isNotBlank()) {
            walletViewModel.loadWallet()
        }
    }

    /**
     * The wallet load shows no progress dialog; LOADING and any other status are ignored.
     */
    private fun setupLoadWallet() {
        walletViewModel.wallet.observe(this) {
            when (it.status) {
                Status.SUCCESS -> updateWalletView(it.data)
                Status.ERROR -> showText(this, it.errorMsg)
                else -> {
                }
            }
        }
    }

    private fun setupLoadCoinPrices() {
        walletViewModel.coinPrices.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onLoadCoinPricesCompleted(it.data ?: emptyList())
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }
                else -> {
                }
            }
        }
    }

    private fun setupAddOrder() {
        orderViewModel.addCoinOrder.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onAddOrderCompleted(it.data)
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_submitting)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }
                else -> {
                }
            }
        }
    }

    private fun setupGetPayWxParams() {
        orderViewModel.payWxParams.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onGetWxPayParamsCompleted(it.data)
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }
                else -> {
                }
            }
        }
    }

    private fun setupGetPayZfbParams() {
        orderViewModel.payZfbParams.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onGetPayZfbParamsCompleted(it.data)
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }
                else -> {
                }
            }
        }
    }

    /**
     * A null wallet leaves the previous total on screen.
     */
    private fun updateWalletView(dtoWallet: DTOWallet?) {
        dtoWallet ?: return

        // The shown total is the sum of both balances, for example 30 + 5 gives 35, formatted by
        // the string resource.
        val total = dtoWallet.amount + dtoWallet.sysAmount
        val txt = getString(R.string.recharge_total_val_format, total)
        viewBinding.contentView.tvTotalVal.text = txt
    }

    private fun onLoadCoinPricesCompleted(data: List<DTOCoinPrice>) {
        // The DTOs are converted to list items before the adapter gets them.
        val list = VOUtils.convertCoinPrices(data)
        mListAdapter.setData(list)
    }

    /**
     * onPayAli and onPayWechat, the listener methods this activity implements, read the order
     * stored here, so it must be assigned before the dialog is shown.
     */
    private fun onAddOrderCompleted(dtoCoinOrderResult: DTOCoinOrderResult?) {
        dtoCoinOrderResult ?: return

        coinOrderResult = dtoCoinOrderResult

        // 弹出选择支付方式对话框

        PayTypesSelectorDialogFragment().show(supportFragmentManager, "dialog_pay_types")
    }

    /**
     * Starts the purchase; the new order arrives through the addCoinOrder observer in
     * setupAddOrder.
     */
    override fun onClickBuyButton(coinPrice: CoinPrice) {
        orderViewModel.addCoinOrder(coinPrice.priceId)
    }

    /**
     * The null check keeps the API object to a single instance, so registerApp runs once for each
     * activity instance.
     */
    private fun regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (iwxapi == null) {
            val appId = "YOUR_WX_APP_ID"
            iwxapi = WXAPIFactory.createWXAPI(this, appId, true)
            // 将该app注册到微信

            iwxapi?.registerApp(appId)
        }
    }

    /**
     * regToWx must run before the parameter request, because the completion method needs iwxapi to
     * send the request.
     */
    private fun wxPayment() {
        val coinOrderResult = coinOrderResult ?: return

        Log.d(TAG, "微信支付：购买美豆个数:${coinOrderResult.coinCount}")

        regToWx()

        val orderId = coinOrderResult.orderId
        // A null order id is sent as an empty string, not skipped.
        orderViewModel.getPayWxParams(orderId ?: "")
    }

    private fun zfbPayment() {
        val coinOrderResult = coinOrderResult ?: return

        Log.d(TAG, "支付宝支付：购买美豆个数:${coinOrderResult.coinCount}")

        val orderId = coinOrderResult.orderId
        orderViewModel.getPayZfbParams(orderId ?: "")
    }

    /**
     * Copies the server-provided fields one-to-one into a PayReq and tags it with extData
     * "rechargePay"; sendReq returns only whether the request was sent, and that value is just
     * logged.
     */
    private fun onGetWxPayParamsCompleted(params: DTOPayWxParams?) {
        params ?: run {
            showText(this, "获取支付参数失败")
            return
        }

        val iwxapi = iwxapi ?: run {
            showText(this, "初始化微信api失败")
            return
        }

        val req = PayReq()
        req.appId = params.appId
        req.partnerId = params.partnerId
        req.prepayId = params.prepayId
        req.nonceStr = params.nonceStr
        req.timeStamp = params.timeStamp
        req.packageValue = params.packageVal
        req.sign = params.sign
        req.extData = "rechargePay"

        val result = iwxapi.sendReq(req)
        Log.d(TAG, "send_result - $result")
    }

    /**
     * A null params object shows an error; otherwise the order string is paid on a new thread,
     * because payV2 blocks until the payment flow ends.
     */
    private fun onGetPayZfbParamsCompleted(dtoPayZfbParams: DTOPayZfbParams?) {
        dtoPayZfbParams ?: run {
            showText(this, "获取支付参数失败")
            return
        }

        // A null order string is passed to the SDK as an empty string.
        val orderInfo = dtoPayZfbParams.orderInfo ?: ""
        val runnable = object : Runnable {
            override fun run() {
                // 构造支付任务对象
                val payTask = PayTask(this@WalletActivity)
                // 调用支付接口，获取支付结果
                val result = payTask.payV2(orderInfo, true)
                Log.d(TAG, "pay result:$result")

                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                // The result map becomes msg.obj, and mHandle reads it back as Map on the main
                // thread.
                mHandle.sendMessage(msg)
            }
        }

        Thread(runnable).start()
    }

    /**
     * Alipay choice from the pay-type dialog; it uses the order stored by onAddOrderCompleted.
     */
    override fun onPayAli() {
        zfbPayment()
    }

    /**
     * WeChat choice from the pay-type dialog; it uses the same stored order as the Alipay path.
     */
    override fun onPayWechat() {
        wxPayment()
    }
}

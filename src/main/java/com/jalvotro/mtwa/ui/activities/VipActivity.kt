/*
 * Shows the signed-in user's VIP status and a list of VIP prices, and lets them buy a tier and pay
 * with WeChat or Alipay. onCreate attaches LiveData observers and then loads prices, while
 * onResume refreshes the VIP status. Tapping buy creates an order; on success the result is stored
 * in mVipOrderResult and a pay-type dialog opens. The dialog's callbacks ask the server for
 * payment parameters for that stored order. WeChat parameters become a PayReq sent through the
 * registered IWXAPI, while Alipay parameters run PayTask on a worker thread that posts its result
 * back to a main-thread Handler.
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
import com.jalvotro.mtwa.commons.times.format
import com.jalvotro.mtwa.databinding.ActivityVipBinding
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.repository.dto.DTOPayWxParams
import com.jalvotro.mtwa.repository.dto.DTOPayZfbParams
import com.jalvotro.mtwa.repository.dto.DTOVipInfo
import com.jalvotro.mtwa.repository.dto.DTOVipOrderResult
import com.jalvotro.mtwa.repository.dto.DTOVipPrice
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.VipPricesAdapter
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.PayTypesSelectorDialogFragment
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.dialog.listeners.OnPayTypesDialogListener
import com.jalvotro.mtwa.ui.ext.setDrawable
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.viewcallback.VipPriceItemCallback
import com.jalvotro.mtwa.ui.viewmodel.OrderViewModel
import com.jalvotro.mtwa.ui.viewmodel.VipViewModel
import com.jalvotro.mtwa.ui.vo.VipPrice
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.VOUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint

/**
 * Receives buy taps from the price list through VipPriceItemCallback, and the user's payment
 * choice through OnPayTypesDialogListener.
 */
@AndroidEntryPoint(BaseActivity::class)
class VipActivity : Hilt_VipActivity(), VipPriceItemCallback, OnPayTypesDialogListener {
    private val vipViewModel: VipViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()
    private lateinit var viewBinding: ActivityVipBinding
    private lateinit var progressDialog: ProgressDialog

    private lateinit var mListAdapter: VipPricesAdapter
    /**
     * Holds the most recently created order; it stays null until an order succeeds, each new order
     * replaces it, and both payment paths read it.
     */
    private var mVipOrderResult: DTOVipOrderResult? = null
    /**
     * Created lazily by regToWx, so it stays null until the user picks WeChat payment.
     */
    private var iwxapi: IWXAPI? = null

    /**
     * Creates and registers the WeChat API only once per activity instance, so later WeChat
     * payments reuse the same instance.
     */
    private fun regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
            // 将应用的appId注册到微信
            iwxapi?.registerApp(WX_APP_ID)
        }
    }

    /**
     * The observers must be attached before loadVipPrices so that its LOADING state reaches the
     * progress dialog; VIP status is loaded in onResume, which runs after this.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupBackButton()
        setupTitle()

        progressDialog = progressDialog()

        // 添加viewBinding.recyclerView.item之间的分隔线。
        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                // 设置分隔线的样式
                setDrawable(applicationContext, R.drawable.item_divider_horizontal_1)
            }

        // Adapter
        mListAdapter = VipPricesAdapter(layoutInflater, this)
        viewBinding.contentView.recyclerView.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            addItemDecoration(dividerItemDecoration)
            adapter = mListAdapter
        }

        viewBinding.contentView.tvVipAgreement.setOnClickListener { onClickVipAgreement() }

        // Each setup observes one LiveData tied to this activity's lifecycle and routes SUCCESS,
        // LOADING and ERROR to the UI.
        setupLoadMyVip()
        setupLoadVipPriceList()
        setupAddVipOrder()
        setupGetWxPayParams()
        setupGetPayZfbParams()

        vipViewModel.loadVipPrices()
    }

    private fun onClickVipAgreement() {
        WebViewActivity.openPage(this, "http://www.vendor.example/mtwa/agreement/vip")
    }

    /**
     * Runs on every return to the foreground, for example coming back from a payment app, so the
     * end time shown reflects a new purchase.
     */
    override fun onResume() {
        super.onResume()
        vipViewModel.loadMyVip()
    }

    /**
     * An intent delivered to the running instance reloads VIP status only when it carries a
     * non-blank EXTRA_PARAM_PAY_UI_CALLBACK; a null or blank extra does nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val payUiCallback = intent?.getStringExtra("EXTRA_PARAM_PAY_UI_CALLBACK")

        Log.d(TAG, "payUiCallback - $payUiCallback")
        payUiCallback?.let {
            if (it.isNotBlank()) vipViewModel.loadMyVip()
        }
    }

    /**
     * LOADING is ignored here, so the status refresh runs silently, without the progress dialog.
     */
    private fun setupLoadMyVip() {
        vipViewModel.myVipInfo.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    updateMyVipInfoView(it.data)
                }

                Status.ERROR -> {
                    showText(this, it.errorMsg)
                }

                else -> {}
            }
        }
    }

    /**
     * A successful response with null data is handed on as an empty list.
     */
    private fun setupLoadVipPriceList() {
        vipViewModel.vipPrices.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onLoadVipPricesCompleted(it.data ?: listOf())
                }

                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }

                else -> {}
            }
        }
    }

    /**
     * A successful order hands its data to onAddVipOrderCompleted, which opens the pay-type
     * dialog.
     */
    private fun setupAddVipOrder() {
        orderViewModel.addVipOrder.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onAddVipOrderCompleted(it.data)
                }

                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_submitting)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }

                else -> {}
            }
        }
    }

    /**
     * A successful response starts the WeChat payment through onGetWxPayParamsCompleted.
     */
    private fun setupGetWxPayParams() {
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

                else -> {}
            }
        }
    }

    /**
     * A successful response starts the Alipay payment through onGetPayZfbParamsCompleted.
     */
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

                else -> {}
            }
        }
    }

    /**
     * An endTime of zero or less formats to an empty string; isVip true shows the end-time text,
     * and otherwise an end time gives the expired text and none gives vip_non; for example isVip
     * null with endTime 0 shows vip_non.
     */
    private fun updateMyVipInfoView(dtoVipInfo: DTOVipInfo?) {
        if (dtoVipInfo == null) return

        val endTime =
            dtoVipInfo.endTime.run { if (this > 0) this.format("yyyy-MM-dd HH:mm:ss") else "" }
        val vipEndTimeText =
            if (dtoVipInfo.isVip == true) {
                getString(R.string.vip_end_time_text_format, endTime)
            } else {
                if (endTime.isNotBlank()) getString(R.string.vip_expired_text_format, endTime)
                else getString(R.string.vip_non)
            }
        viewBinding.contentView.tvVipEndTime.text = vipEndTimeText
    }

    /**
     * Converts the server DTOs into VipPrice view objects before the adapter receives them.
     */
    private fun onLoadVipPricesCompleted(data: List<DTOVipPrice>) {
        mListAdapter.setData(VOUtils.convertVipPrices(data))
    }

    /**
     * A null result is ignored, which leaves any earlier order in place and opens no dialog.
     */
    private fun onAddVipOrderCompleted(dtoVipOrderResult: DTOVipOrderResult?) {
        if (dtoVipOrderResult == null) return

        mVipOrderResult = dtoVipOrderResult
        PayTypesSelectorDialogFragment().show(supportFragmentManager, "dialog_pay_types")
    }


    /**
     * Only creates the order; the payment method is chosen after the order succeeds.
     */
    override fun onClickBuyButton(item: VipPrice) {
        orderViewModel.addVipOrder(item.priceId);
    }


    /**
     * Registers the WeChat API before requesting parameters, so iwxapi is set when
     * onGetWxPayParamsCompleted runs; a null orderId is sent as an empty string.
     */
    private fun wxPayment() {
        val orderResult = mVipOrderResult
        if (orderResult == null) {
            showText(this, "订单结果错误")
            return
        }

        Log.d(TAG, "微信支付：购买月数:${orderResult.monthCount}")

        // 将应用的appId注册到微信
        regToWx()

        val orderId = orderResult.orderId
        // 微信下单支付
        this.orderViewModel.getPayWxParams(orderId ?: "")
    }

    /**
     * Unlike the WeChat path, a missing order returns without showing any message; a null orderId
     * is sent as an empty string.
     */
    private fun zfbPayment() {
        val orderResult = mVipOrderResult
        if (orderResult == null) {
            return
        }

        Log.d(TAG, "支付宝支付：购买VIP会员月数:${orderResult.monthCount}")

        // 支付宝下单支付
        val orderId = orderResult.orderId
        this.orderViewModel.getPayZfbParams(orderId ?: "")
    }


    /**
     * Copies the server-signed fields into a PayReq and tags it with extData "vipPay"; the sendReq
     * result is only logged.
     */
    private fun onGetWxPayParamsCompleted(params: DTOPayWxParams?) {
        if (params == null) {
            return
        }

        val wxapi = iwxapi
        if (wxapi == null) {
            showText(this, "初始化微信api失败")
            return
        }

        val req = PayReq()
        req.appId = params.appId //支付中用到的appId
        req.partnerId = params.partnerId//支付中用到的partnerId
        req.prepayId = params.prepayId//本次交易的预支付ID
        req.nonceStr = params.nonceStr
        req.timeStamp = params.timeStamp
        req.packageValue = params.packageVal
        req.sign = params.sign
        req.extData = "vipPay"
        val sendReq = wxapi.sendReq(req)
        Log.d(TAG, "send_result - $sendReq")
    }


    // 在主线程处理支付宝支付结果
    private val mHandle = object : Handler(Looper.getMainLooper()) {
        // Handles only SDK_PAY_FLAG messages, whose obj is cast to a Map with String entries
        // "resultStatus" and "result"; a status equal to "9000" shows the success tip and any
        // other status shows the failure tip.
        override fun handleMessage(msg: Message) {
            if (SDK_PAY_FLAG == msg.what) {
                val resultMap = msg.obj as Map<*, *>
                val resultStatus = resultMap["resultStatus"] as String
                val resultInfo = resultMap["result"] as String
                Log.d(TAG, "result: status=$resultStatus")
                Log.d(TAG, "result: info=$resultInfo")
                val tips = if ("9000" == resultStatus) {
                    "支付成功"
                } else "支付失败"
                showText(this@VipActivity, tips)
            }
        }
    }

    /**
     * Null params or a null orderInfo pass an empty string to PayTask; payV2 runs on a worker
     * thread, and its result is wrapped in a Message so that mHandle can show it on the main
     * thread.
     */
    private fun onGetPayZfbParamsCompleted(dtoPayZfbParams: DTOPayZfbParams?) {

        val urlTradeNo = dtoPayZfbParams?.orderInfo ?: ""

        val activity: Activity = this
        val alipayRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(urlTradeNo, true)
            Log.d(TAG, "pay result:$result")
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandle.sendMessage(msg)
        }

        // Starts a new thread for each payment attempt.
        Thread(alipayRunnable).start()
    }

    /**
     * Called from the pay-type dialog when the user chooses Alipay.
     */
    override fun onPayAli() {
        zfbPayment()
    }

    /**
     * Called from the pay-type dialog when the user chooses WeChat.
     */
    override fun onPayWechat() {
        wxPayment()
    }

    /**
     * SDK_PAY_FLAG marks Alipay result messages so that mHandle can tell them apart.
     */
    companion object {
        private const val TAG = "VipActivity"
        private const val SDK_PAY_FLAG = 1
        private const val WX_APP_ID = "YOUR_WX_APP_ID"

        /**
         * A guest login is sent to the login screen instead, and VipActivity is not started.
         */
        fun openVipUI(activity: Activity) {
            // 对于GUEST用户，打开登录界面
            val loginInfo = activity.getLoginInfo()
            if (RoleUtils.isGuest(loginInfo)) {
                LoginActivity.openLoginUI(activity)
                return
            }

            activity.startActivity(VipActivity::class)
        }
    }
}

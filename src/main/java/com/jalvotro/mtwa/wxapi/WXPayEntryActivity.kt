package com.jalvotro.mtwa.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.jalvotro.mtwa.types.Intents
import com.jalvotro.mtwa.ui.activities.VipActivity
import com.jalvotro.mtwa.ui.activities.WalletActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果回调界面：WeChat starts <package>.wxapi.WXPayEntryActivity with the pay result. The
 * result goes back to the screen that sent the PayReq (extData "vipPay" → VipActivity,
 * "rechargePay" → WalletActivity) under EXTRA_PARAM_PAY_UI_CALLBACK; that screen reloads the VIP
 * state or the balance, which the server changes once it has the payment.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        private const val TAG = "WXPayEntryActivity"
        private const val WX_APP_ID = "YOUR_WX_APP_ID"
    }

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        Log.d(TAG, "onPayFinish, errCode = ${resp?.errCode}")
        if (resp is PayResp && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val target = when (resp.extData) {
                "vipPay" -> VipActivity::class.java
                "rechargePay" -> WalletActivity::class.java
                else -> null
            }
            if (target != null) {
                // Delivered to the open screen through onNewIntent.
                startActivity(Intent(this, target).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra(Intents.EXTRA_PARAM_PAY_UI_CALLBACK, resp.errCode.toString())
                })
            }
        }
        finish()
    }
}

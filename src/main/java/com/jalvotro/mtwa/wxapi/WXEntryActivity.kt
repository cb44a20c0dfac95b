/*
 * Receives WeChat's callbacks and closes straight after handling each one. onCreate builds the API
 * handle and hands the starting intent to handle(). onNewIntent does the same for later intents.
 * Only a successful login response starts another screen; requests and other responses simply
 * finish.
 */
package com.jalvotro.mtwa.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.jalvotro.mtwa.thirdparty.ThirdPartyConfig
import com.jalvotro.mtwa.types.Intents
import com.jalvotro.mtwa.ui.activities.LoginActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The activity the WeChat SDK calls back into (<package>.wxapi.WXEntryActivity). An authorised
 * login hands its code to LoginActivity, which receives it in onNewIntent.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The third argument turns off the SDK's signature check for this handle.
        api = WXAPIFactory.createWXAPI(this, ThirdPartyConfig.TencentWxConfig.WX_ID, false)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent() return the newest intent rather than the one that created
        // the activity.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // handleIntent returns false when the intent is not a WeChat callback; the activity then
        // closes instead of staying open with nothing to show.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        // Requests from WeChat are not served; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        Log.d(TAG, "wx resp type=${resp.type}, errCode=${resp.errCode}")
        // Cancelled, denied and failed logins, and other response types, start nothing and only
        // fall through to finish().
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            startActivity(
                Intent(this, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(Intents.EXTRA_PARAM_WX_AUTH_CODE, resp.code)
            )
        }
        // Runs in every case, so this activity never stays on screen.
        finish()
    }

    companion object {
        private const val TAG = "WXEntryActivity"
    }
}

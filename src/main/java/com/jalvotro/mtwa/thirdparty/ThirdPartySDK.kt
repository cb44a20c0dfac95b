/*
 * Sets up third-party SDKs in two phases. At application start the key-value store is always set
 * up, and then a privacy-gated phase runs. That phase can run again once the user agrees to the
 * privacy policy.
 */
package com.jalvotro.mtwa.thirdparty

import android.content.Context
import android.util.Log
import com.jalvotro.mtwa.content.KVStore
import com.jalvotro.mtwa.extensions.checkPrivacy

/**
 * 各种第三方SDK等初始化工作
 */
object ThirdPartySDK {
    private const val TAG = "ThirdPartySDK"

    /**
     * 应用启动时，初始化各种第三方SDK等
     */
    fun initOnApplicationCreated(context: Context) {
        Log.d(TAG, "开始初始化第三方SDK: initOnApplicationCreated ...")
        initMMKVStore(context)
        initOnPrivacyAgreementAgreed(context)
    }

    /**
     * 当用户同意隐私协议后，初始化各种第三方SDK等
     */
    fun initOnPrivacyAgreementAgreed(context: Context) {
        Log.d(TAG, "开始初始化第三方SDK: initOnPrivacyAgreementAgreed ...")
        // If the privacy check does not pass, nothing more is set up, so calling this again after
        // the user agrees is what finishes setup.
        if (context.checkPrivacy()) {
            initCrashSDK(context)
        }
    }

    private fun initCrashSDK(context: Context) {
        Log.d(TAG, "开始初始化CrashSDK ...")
    }

    private fun initMMKVStore(context: Context) {
        Log.d(TAG, "开始初始化KV存储SDK ...")
        KVStore.init(context)
    }
}

/*
 * Hosts a rewarded video ad in a bare Activity and reports to the caller whether the reward was
 * earned. A caller starts it through openRewardUI with an ActivityResultLauncher; onCreate
 * configures and requests the ad, and the SDK then calls the listener overrides here. The
 * video-cached callback triggers showAd. The close and error callbacks both end in
 * onRewardADCompleted, which sets RESULT_OK or RESULT_CANCELED and finishes. The three flags are
 * written only by SDK callbacks and read by showAd and onADClose.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.ui.ext.showText
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.comm.constants.LoadAdParams
import com.qq.e.comm.util.AdError

class RewardADActivity : Activity(), RewardVideoADListener {
    companion object {
        private const val TAG = "RewardADActivity"

        /**
         * 打开广告视频界面
         */
        fun openRewardUI(
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>
        ) {
            // Zero enter and exit animation resources make the launch instant, matching the zero
            // animations in finish().
            val activityOptions: ActivityOptionsCompat =
                ActivityOptionsCompat.makeCustomAnimation(activity, 0, 0)

            resultLauncher.launch(intentOf(activity, RewardADActivity::class), activityOptions)
        }

    }

    private var adLoaded = false // 广告加载成功的标志

    private var videoCached = false // 视频素材完成缓存的标志

    private var rewarded = false // 奖励回调已触发的标志

    // 激励视频广告
    private lateinit var mRewardVideoAD: RewardVideoAD

    override fun finish() {
        super.finish()
        // Suppresses the exit transition so closing looks as seamless as the animation-free
        // launch.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the listener routes every ad event to the overrides below, so it must be
        // set before loadAD is called at the end of onCreate.
        mRewardVideoAD =
            RewardVideoAD(this, "YOUR_REWARD_VIDEO_POS_ID", this, false)
        mRewardVideoAD.setNegativeFeedbackListener { Log.i(TAG, "onComplainSuccess") }
        // Attaches a user id and custom data to the ad for server-side verification of the reward.
        mRewardVideoAD.setServerSideVerificationOptions(
            ServerSideVerificationOptions.Builder().setUserId("11111")
                .setCustomData("aaaaaa").build()
        )

        // devExtra sends this key/value map along with the load request.
        val loadAdParams = LoadAdParams()
        val objectObjectMap = HashMap<String, String>()
        objectObjectMap["custom_key"] = "reward_video"
        loadAdParams.devExtra = objectObjectMap

        mRewardVideoAD.setLoadAdParams(loadAdParams)
        mRewardVideoAD.loadAD()
    }

    override fun onADLoad() { // 广告成功加载时调用
        adLoaded = true
    }

    /**
     * Playback starts from the cache callback, not from onADLoad, so the ad is shown only once its
     * video material is stored locally.
     */
    override fun onVideoCached() { // 视频素材缓存成功，随即进行广告展示
        videoCached = true
        Log.d(TAG, "onVideoCached")
        showAd()
    }

    override fun onADShow() {
        Log.d(TAG, "onADShow")
    }

    override fun onADExpose() {
        Log.d(TAG, "onADExpose")
    }

    override fun onReward(p0: MutableMap<String, Any>?) {
        Log.d(TAG, "onReward")
        // This is the only place the flag is set; onADClose reads it to pick the result code.
        rewarded = true
    }

    override fun onADClick() {
        Log.d(TAG, "onADClick")
    }

    override fun onVideoComplete() {
        Log.d(TAG, "onVideoComplete")
    }

    override fun onADClose() {
        Log.d(TAG, "onADClose")
        // Closing the ad reports RESULT_OK only if onReward was called.
        onRewardADCompleted(rewarded, if (rewarded) "成功" else "")
    }

    override fun onError(error: AdError?) {
        Log.d(TAG, "onError")
        // An error always ends the activity with RESULT_CANCELED, even if a reward was already
        // granted.
        onRewardADCompleted(false, error?.errorMsg ?: "")//播放失败，关闭激励页面
    }

    private fun showAd() {
        // Guards against showing before onADLoad has fired; the user only gets a toast in that
        // case.
        if (!adLoaded) {
            showText(this, "成功加载广告后再进行广告展示！")
            return
        }
        // hasShown stops the same ad instance from being shown twice.
        if (mRewardVideoAD.hasShown()) {
            showText(this, "此条广告已经展示过，请再次请求广告后进行广告展示！")
            return
        }
        mRewardVideoAD.showAD()
    }

    /**
     * Only result decides the result code; errorMsg is written to the log and nothing else.
     */
    private fun onRewardADCompleted(result: Boolean, errorMsg: String) {
        Log.d(TAG, "result=$result, errorMsg=$errorMsg")
        if (result) {
            setResult(RESULT_OK, intentOf())
        } else {
            setResult(RESULT_CANCELED, intentOf())
        }
        finish()
    }

}

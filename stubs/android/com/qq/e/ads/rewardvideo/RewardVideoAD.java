/*
 * Stand-in for the GDT ad SDK's rewarded video ad (com.qq.e), which is not served here; the ad network is not
 * rebuilt. Only the members the app calls: loading always reports "no ad" through onError, so no ad is shown.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** The ad network's "no ad filled" code. */
    public static final int NO_AD = 5004;

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    /** Answers on the main thread, as the SDK does: there is no ad. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(NO_AD, "没有广告")));
    }

    public boolean hasShown() {
        return false;
    }

    public void showAD() {
    }
}

package com.jalvotro.mtwa.qrcode.zxing.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Closes the scan screen after five minutes without a scan while it is shown.
 */
class InactivityTimer(private val activity: Activity) {

    private val handler = Handler(Looper.getMainLooper())
    private val finishTask = Runnable { activity.finish() }

    /** A code was read: the five minutes start again. */
    fun onActivity() {
        handler.removeCallbacks(finishTask)
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS)
    }

    fun onResume() = onActivity()

    fun onPause() = handler.removeCallbacks(finishTask)

    fun shutdown() = handler.removeCallbacks(finishTask)

    private companion object {
        const val INACTIVITY_DELAY_MS = 5 * 60 * 1000L
    }
}

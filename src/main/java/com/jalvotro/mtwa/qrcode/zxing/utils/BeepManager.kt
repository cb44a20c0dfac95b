package com.jalvotro.mtwa.qrcode.zxing.utils

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import com.jalvotro.mtwa.R

/**
 * Beeps (R.raw.qrcode_completed, only when the ringer is on normal) and vibrates when a code is
 * read.
 */
class BeepManager(private val activity: Activity) {

    private var mediaPlayer: MediaPlayer? = null

    fun onResume() {
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL && mediaPlayer == null) {
            // create returns null when the sound cannot be prepared; then there is no beep.
            mediaPlayer = MediaPlayer.create(activity, R.raw.qrcode_completed)
        }
    }

    fun onPause() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    @Suppress("DEPRECATION")
    fun playBeepSoundAndVibrate() {
        mediaPlayer?.let {
            it.seekTo(0)
            it.start()
        }
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(200L)
    }
}

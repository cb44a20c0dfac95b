/*
 * Posts a high-priority notification with fixed title and body text. It always uses notification
 * id 1, so each call replaces the one shown before.
 */
package com.jalvotro.mtwa.utils

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalvotro.mtwa.R

object NotificationUtils {

    fun showNotification(context: Context, filePath: String) {
        Log.d(TAG, "显示通知1")
        // On Android 8.0 and later, the notification appears only if a channel with this id
        // exists.
        val builder = NotificationCompat.Builder(context, "download_article_file")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle("My notification")
            .setContentText("Much longer text that cannot fit one line...")
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText("Much longer text that cannot fit one line..."))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        Log.d(TAG, "显示通知2")
        with(NotificationManagerCompat.from(context)) {
            // notificationId is a unique int for each notification that you must define
            notify(1, builder.build())
        }
        Log.d(TAG, "显示通知3")
    }

    private const val TAG = "NotificationUtils"
}

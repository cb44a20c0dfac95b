/*
 * Collects device and app details, checks connectivity and the debuggable flag, reads a publish
 * channel value, and launches a fixed external app. Each helper takes the Context or Activity it
 * needs and keeps no state between calls.
 */
package com.jalvotro.mtwa.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.os.Build
import android.widget.Toast
import com.jalvotro.mtwa.extensions.getMetaDataValue
import com.jalvotro.mtwa.extensions.getVersionCode
import com.jalvotro.mtwa.extensions.getVersionName
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.repository.dto.DTODeviceInfo
import com.ut.device.UTDevice

object Utils {

    /**
     * activeNetworkInfo is null when there is no default network, and that case returns false.
     */
    fun isConnected(context: Context): Boolean {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager
            .activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    fun getDeviceInfo(context: Context): DTODeviceInfo {
        val screenSize = UIHelper.getScreenSize(context)
        return DTODeviceInfo().apply {
            deviceToken = getDeviceToken(context)
            appVersionCode = context.getVersionCode()
            appVersionName = context.getVersionName()
            osVersionCode = Build.VERSION.SDK_INT
            osVersionName = Build.VERSION.RELEASE
            deviceModel = Build.MODEL
            manufacturer = Build.MANUFACTURER
            deviceBrand = Build.BRAND
            deviceBoard = Build.BOARD
            deviceDisplay = Build.DISPLAY
            deviceFingerprint = Build.FINGERPRINT
            // The screen size's x and y are joined with "x". For example, x=1080 and y=2340 give
            // "1080x2340".
            displaySize = "${screenSize.x}x${screenSize.y}"
        }
    }

    fun getDeviceToken(context: Context): String {
        return UTDevice.getUtdid(context);
    }

    fun openWeChatApp(activity: Activity) {
        openApp(activity, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI", "微信")
    }

    /**
     * Builds an explicit launcher intent for the given package and activity.
     * FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
     */
    private fun openApp(activity: Activity, pkn: String, activityName: String, appName: String) {
        try {
            val componentName = ComponentName(pkn, activityName)
            val intent = intentOf(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setComponent(componentName)
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "无法打开[${appName}], 请检查是否已安装[${appName}]", Toast.LENGTH_SHORT).show()
        }
    }

    fun getPublishChannel(context: Context): String {
        return context.getMetaDataValue("PUBLISH_CHANNEL", "Develop")
    }

    /**
     * Reads the FLAG_DEBUGGABLE bit from the application flags. Any exception while reading it
     * leaves the result false.
     */
    fun isAppInDebug(context: Context): Boolean {
        var isDebuggable = false
        try {
            isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) {
        }
        return isDebuggable
    }

}

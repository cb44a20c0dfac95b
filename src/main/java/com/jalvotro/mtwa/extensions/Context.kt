/*
 * Reads the app's manifest meta-data and package version details, logging any lookup failure and
 * returning null, 0 or an empty string instead. It also keeps login, VIP, privacy-consent, init
 * and app-parameter state in the KVStore instance under fixed keys. The VIP flag is keyed by the
 * stored login's uid, so setUserVip and isUserVip do nothing useful until setLoginInfo has run.
 */
package com.jalvotro.mtwa.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.FileProvider
import com.jalvotro.mtwa.beans.AppParams
import com.jalvotro.mtwa.beans.LoginInfo
import com.jalvotro.mtwa.content.KVStore
import java.io.File

private const val LOGIN_INFO = "LOGIN_INFO"

private const val TAG = "Context"

/**
 * 获取指定key的值，如果获取不到指定key的值，则返回默认值
 */
fun Context.getMetaDataValue(key: String, defaultValue: String) =
  getMetaDataValue(key)?.takeUnless { it.isBlank() } ?: defaultValue

/**
 * 获取指定key的值
 */
fun Context.getMetaDataValue(key: String): String? = try {
  // An app with no meta-data entries has a null metaData bundle; the exception this raises is
  // caught below and null is returned.
  packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    .metaData.getString(key)
} catch (e: Exception) {
  Log.e(TAG, "获取MetaData信息出现异常", e)
  null
}

/**
 * 获取APP的版本号（小于28）
 */
fun Context.getAppVersionCodeO(): Int = try {
  @Suppress("DEPRECATION")
  packageManager.getPackageInfo(packageName, 0).versionCode
} catch (e: Exception) {
  Log.e(TAG, "获取版本号出现异常", e)
  0
}

/**
 * 获取APP的版本号（大于等于28）
 */
fun Context.getAppVersionCodeP(): Int = try {
  // longVersionCode exists only from API 28; toInt keeps just its lower 32 bits.
  packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
} catch (e: Exception) {
  Log.e(TAG, "获取版本号出现异常", e)
  0
}

/**
 * 获取APP的版本号
 */
fun Context.getVersionCode() = getAppVersionCodeP()

/**
 * 获取APP的版本名称
 */
fun Context.getVersionName(): String = try {
  // versionName can be null, and the trailing elvis maps that to an empty string, the same result
  // as a failed lookup.
  packageManager.getPackageInfo(packageName, 0).versionName
} catch (e: Exception) {
  Log.e(TAG, "获取版本名称出现异常", e)
  ""
} ?: ""

/**
 * 安装APK
 */
fun Context.installApk(apkFile: File): Boolean {
  startActivity(
    Intent(Intent.ACTION_VIEW).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
      // The authority must match a FileProvider declared in the manifest; getUriForFile throws
      // IllegalArgumentException otherwise, and nothing here catches it.
      val uri = FileProvider.getUriForFile(this@installApk, "$packageName.fileprovider", apkFile)
      // Lets the installer activity read the content URI without direct file access.
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      setDataAndType(uri, "application/vnd.android.package-archive")
    }
  )
  return true
}

/**
 * 设置登录信息
 */
fun Context.setLoginInfo(loginInfo: LoginInfo) {
  KVStore.getInstance(this).encode(LOGIN_INFO, loginInfo)
}

/**
 * 获取登录信息
 */
fun Context.getLoginInfo() =
  KVStore.getInstance(this).decodeParcelable(LOGIN_INFO, LoginInfo::class.java)

val Context.loginInfo: LoginInfo?
  @JvmName("loginInfo") get() = getLoginInfo()

/**
 * 移除登录信息
 */
fun Context.removeLoginInfo() {
  // Afterwards isLogin and isUserVip both return false, but any USER_IS_VIP_<uid> entry stays in
  // the store.
  KVStore.getInstance(this).remove(LOGIN_INFO)
}

/**
 * 是否已登录
 */
fun Context.isLogin(): Boolean = getLoginInfo() != null

/**
 * 设置用户是否VIP
 */
fun Context.setUserVip(vip: Boolean) {
  // Nothing is written without a stored login; for uid 42 the key is USER_IS_VIP_42.
  getLoginInfo()?.let { loginInfo ->
    KVStore.getInstance(this).encode("USER_IS_VIP_${loginInfo.uid}", vip)
  }
}

/**
 * 判断用户是否VIP
 */
fun Context.isUserVip(): Boolean = getLoginInfo()?.let { loginInfo ->
  KVStore.getInstance(this).decodeBool("USER_IS_VIP_${loginInfo.uid}", false)
} ?: false

/**
 * 设置是否同意了隐私协议
 */
fun Context.setPrivacy(flag: Boolean) {
  KVStore.getInstance(this).encode("PRIVACY_AGREE", flag)
}

/**
 * 检查是否同意了隐私协议
 */
fun Context.checkPrivacy(): Boolean =
  KVStore.getInstance(this).decodeBool("PRIVACY_AGREE", false)

/**
 * 是否需要展示广告
 */
fun Context.isShowAD() = (getAppParams()?.showAD).isTrue

/**
 * 记录是否已经初始化app
 */
fun Context.initApp(flag: Boolean) {
  KVStore.getInstance(this).encode("APP_INIT_FLAG", flag)
}

/**
 * 检查是否已经初始化app
 */
fun Context.isInitApp(): Boolean = KVStore.getInstance(this).decodeBool("APP_INIT_FLAG", false)

/**
 * 设置App参数
 */
fun Context.setAppParams(appParams: AppParams) {
  // isShowAD reads showAD from the object stored here and treats a missing value as false.
  KVStore.getInstance(this).encode("APP_PARAMS", appParams)
}

/**
 * 获取App参数
 */
fun Context.getAppParams() = KVStore.getInstance(this).decodeParcelable("APP_PARAMS", AppParams::class.java)

/*
 * Wraps the server API and the local app-version table for the rest of the app, mostly as cold
 * Flows. initApp and loadAppParams call the API in sequence inside flow builders and throw
 * ApiException at the first unsuccessful response, so collectors get an error instead of an
 * emission. Both store the fetched parameters in context before emitting. loadAppParams also
 * replaces the stored version record, which loadAppUpdateInfo reads from the DAO by this app's
 * package name. doActionDownloadApkFile is a plain, non-suspending call that downloads an APK to
 * the app's external downloads directory and then starts installing it.
 */
package com.jalvotro.mtwa.repository

import android.content.Context
import android.os.Environment
import android.util.Log
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.api.ServiceApi
import com.jalvotro.mtwa.beans.AppParams
import com.jalvotro.mtwa.commons.io.isNotExists
import com.jalvotro.mtwa.commons.net.toURLToFileQuietly
import com.jalvotro.mtwa.commons.text.blankToNull
import com.jalvotro.mtwa.db.dao.AppDao
import com.jalvotro.mtwa.db.entity.AppVersionInfoEntity
import com.jalvotro.mtwa.extensions.initApp
import com.jalvotro.mtwa.extensions.installApk
import com.jalvotro.mtwa.extensions.setAppParams
import com.jalvotro.mtwa.repository.dto.DTOAppParams
import com.jalvotro.mtwa.repository.exceptions.ApiException
import com.jalvotro.mtwa.repository.vo.ApiResponseBody
import com.jalvotro.mtwa.utils.Utils
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class AppRepository @Inject constructor(
        private val context: Context,
        private val appDao: AppDao,
        private val serviceApi: ServiceApi
) {
    companion object {
        private const val TAG = "AppRepository"
    }

    /**
     * Queries by context.packageName, so it sees only the record saved with this app's package
     * name.
     */
    fun loadAppUpdateInfo(): Flow<AppVersionInfoEntity?> = appDao.loadAppVersionInfo(context.packageName)

    /**
     * 初始化APP
     * 1、更新设备信息
     * 2、获取应用参数
     * 3、初始化APP数据
     *
     */
    fun initApp(): Flow<ApiResponseBody<Boolean>> = flow {
        // 1、更新设备信息
        val deviceInfo = Utils.getDeviceInfo(context)
        val responseBody = serviceApi.updateDeviceInfo(deviceInfo)
        if (!responseBody.isSuccessful) {
            // Throwing here stops the flow before the parameters are requested.
            throw ApiException(responseBody.errorMsg, responseBody.errorCode)
        }

        // 2.获取应用参数信息
        val res = serviceApi.getAppParams()
        if (!res.isSuccessful) {
            throw ApiException(res.errorMsg, res.errorCode)
        }
        res.data!!.run {
            // A null activityPageUrl is stored as an empty string, and data!! throws if a
            // successful response carries no data.
            context.setAppParams(AppParams(activityPageUrl ?: "", isShowAD))
        }

        // 3、初始化APP数据
        context.initApp(true)

        // Emits the device-info response from step 1, not the parameters response.
        emit(responseBody)
    }

    /**
     * 加载应用参数信息
     */
    fun loadAppParams(): Flow<ApiResponseBody<DTOAppParams>> = flow {
        Log.d(TAG, "加载最新的应用参数")
        val res = serviceApi.getAppParams()
        if (!res.isSuccessful) {
            throw ApiException(res.errorMsg, res.errorCode)
        }
        res.data!!.run {
            context.setAppParams(AppParams(activityPageUrl ?: "", isShowAD))
        }
        Log.d(TAG, "加载应用最新版本信息")
        val publishChannel = Utils.getPublishChannel(context).blankToNull()
        // When the publish channel is null or blank, no version request is made and the stored
        // record is left as it is.
        publishChannel?.run {
            Log.d(TAG, "publishChannel=$publishChannel")
            // The old record is deleted before the request, so if the response has no data the
            // table ends up with no version record.
            appDao.deleteAppVersionInfo()
            serviceApi.getAppVersionInfo(publishChannel).data?.run {
                appDao.saveAppVersionInfo(AppVersionInfoEntity().apply {
                    // A null packageName is saved as an empty string, which will not match the
                    // package name that loadAppUpdateInfo queries by.
                    packageName = this@run.packageName ?: ""
                    versionCode = this@run.versionCode
                    versionName = this@run.versionName
                    versionInfo = this@run.versionInfo
                    pageUrl = this@run.pageUrl
                    apkUrl = this@run.apkUrl
                    fileSize = this@run.fileSize
                    minVersionCode = this@run.minVersionCode
                    forceUpdate = this@run.forceUpdate
                    updateTime = this@run.updateTime
                })
            }
        }

        // Emitted only after the version record has been handled, so collectors see it once both
        // steps are done.
        emit(res)
    }

    /**
     * 添加用户问题反馈
     */
    fun addFeedback(content: String): Flow<ApiResponseBody<Boolean>> = flow {
        emit(serviceApi.addFeedback(content))
    }


    /**
     * 获取验证码图片
     */
    fun getCaptcha(): Flow<ApiResponseBody<String>> = flow { emit(serviceApi.getCaptchaImage()) }

    fun checkCaptcha(captchaCode: String): Flow<ApiResponseBody<Boolean>> = flow { emit(serviceApi.checkCaptcha(captchaCode)) }
    /**
     * 下载APK文件，并安装下载的APK
     */
    fun doActionDownloadApkFile(apkUrl: String) {
        Log.d(AppRepository.TAG, "apk url - $apkUrl")
        // The name comes from the app name alone, so each download lands at the same path as the
        // previous one.
        val apkFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "${context.getString(R.string.app_name)}.apk")
        // On a failed download, or if no file exists afterwards, the method only logs and returns,
        // and the caller is not told.
        if (!apkUrl.toURLToFileQuietly(apkFile, 30000, 30000) || apkFile.isNotExists) {
            Log.e(AppRepository.TAG, "下载APK失败")
            return
        }
        Log.d(AppRepository.TAG, "APK文件下载完毕 - " + apkFile.absolutePath)

        // 开始安装
        Log.d(AppRepository.TAG, "安装APK，结果：" + context.installApk(apkFile))
    }
}

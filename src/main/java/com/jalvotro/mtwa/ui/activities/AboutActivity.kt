/*
 * Shows the About screen: the version name, agreement links, share, store rating and an update
 * check. The newest version record from the server arrives through AppViewModel's LiveData and is
 * cached in a field. The update click reads only that cache, so until a record arrives the user is
 * told the app is already current. A newer record that has a download URL opens a dialog
 * describing the update. Tapping the logo opens DevelopActivity only when Utils.isAppInDebug
 * returns true.
 */
package com.jalvotro.mtwa.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityAboutBinding
import com.jalvotro.mtwa.db.entity.AppVersionInfoEntity
import com.jalvotro.mtwa.extensions.getVersionCode
import com.jalvotro.mtwa.extensions.getVersionName
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.ui.dialog.AppVersionInfoDialogFragment
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.activities.ui.utils.ActivityUtils.startActivity
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.viewmodel.AppViewModel
import com.jalvotro.mtwa.ui.vo.AppVersionInfo
import com.jalvotro.mtwa.utils.DialogUtils
import com.jalvotro.mtwa.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseSingleActionbarActivity::class)
class AboutActivity : Hilt_AboutActivity() {

    private lateinit var viewBinding: ActivityAboutBinding

    private val appViewModel: AppViewModel by viewModels()

    /**
     * Last record delivered by the observer; it is null until the first delivery, or whenever the
     * observer delivers null.
     */
    private var mAppVersionInfoEntity: AppVersionInfoEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        with(viewBinding.contentView) {
            tvPrivacyAgreement.setOnClickListener { onClickPrivacyAgreement() }
            tvUseAgreement.setOnClickListener { onClickUseAgreement() }
            itemShare.setOnClickListener { onClickShareItem() }
            itemComment.setOnClickListener { onClickComment() }
            itemCheckUpdate.setOnClickListener { onClickCheckNewVersion() }

            ivLogo.setOnClickListener {
                if (Utils.isAppInDebug(applicationContext)) {
                    startActivity(this@AboutActivity, DevelopActivity::class)
                }
            }
        }

        // Observation is tied to this activity's lifecycle, so updates stop when the activity is
        // destroyed.
        appViewModel.appVersionInfo.observe(this) {
            onLoadAppVersionInfoCompleted(it)
        }

        updateView()
    }

    private fun updateView() {
        with(viewBinding.contentView){
            // The shown version always comes from the local app; a server record never changes
            // this text.
            tvVersion.text = this@AboutActivity.getVersionName()
        }
    }

    private fun onLoadAppVersionInfoCompleted(entity: AppVersionInfoEntity?) {
        mAppVersionInfoEntity = entity
    }

    private fun onClickShareItem() {
        DialogUtils.shareApp(this)
    }

    private fun onClickComment() {
        // Asks an app store to show this package's listing. If no app can handle the request, the
        // exception path shows an error message instead.
        try {
            val intent = intentOf(Intent.ACTION_VIEW, "market://details?id=$packageName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            showText(this, R.string.error_app_comment_no_app_market)
        }
    }

    private fun onClickCheckNewVersion() {
        val entity = mAppVersionInfoEntity
        // Having no cached record is handled the same as already being up to date.
        if (entity == null) {
            showText(this, R.string.check_new_version_last_version)
            return
        }
        Log.d(TAG, entity.toString())
        val versionCode = applicationContext.getVersionCode()
        Log.d(TAG, "当前客户端版本号：$versionCode")
        // Example: local code 12 against server code 15 opens the dialog, while local 15 or 16
        // gives the up-to-date message. A local code of 0 always gives that message too.
        if (versionCode != 0 && versionCode < entity.versionCode) {
            // 后台有新版本
            val versionName = entity.versionName ?: ""
            val versionInfo = entity.versionInfo ?: ""
            // With no download URL the click ends silently, showing neither a dialog nor a
            // message.
            val apkUrl = entity.apkUrl ?: return
            val appVersionInfo = AppVersionInfo(
                versionCode = entity.versionCode,
                versionName = versionName,
                description = versionInfo,
                apkUrl = apkUrl,
            )
            AppVersionInfoDialogFragment
                .newInstance(appVersionInfo)
                .show(supportFragmentManager, "dialog_app_version_info")
        } else {
            // 后台跟客户端一样，或者低于客户端的版本号
            // 提示当前客户端已经是最新版本了
            showText(this, R.string.check_new_version_last_version)
        }
    }

    private fun onClickPrivacyAgreement() {
        WebViewActivity.openPage(this, "http://www.vendor.example/app/agreement/privacy")
    }

    private fun onClickUseAgreement() {
        WebViewActivity.openPage(this, "http://www.vendor.example/app/agreement/service")
    }

    companion object {
        private const val TAG = "AboutActivity"
    }
}

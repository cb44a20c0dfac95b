/*
 * Hosts the main screen: a ViewPager2 filled by MainFragmentsAdapter, linked to a TabLayout
 * through TabLayoutMediator so that configureTab gives each tab a custom view. onCreate must
 * inflate the binding and set the content view before the pager, the mediator and the observers
 * are wired. User data is reloaded on every onResume, and setupLoadMyInfo's observer reports the
 * result. Version info from AppViewModel is handled once per activity instance, and an upgrade
 * dialog is shown when the installed version code is lower than the offered one.
 */
package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.viewModels
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityMainBinding
import com.jalvotro.mtwa.databinding.ItemMainTabBinding
import com.jalvotro.mtwa.db.entity.AppVersionInfoEntity
import com.jalvotro.mtwa.extensions.getVersionCode
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.MainFragmentsAdapter
import com.jalvotro.mtwa.ui.dialog.AppVersionInfoDialogFragment
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.viewmodel.AppViewModel
import com.jalvotro.mtwa.ui.viewmodel.MyViewModel
import com.jalvotro.mtwa.ui.vo.AppVersionInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {
    companion object {
        private const val TAG = "MainActivity"
    }

    private val appViewModel: AppViewModel by viewModels()
    private val myViewModel: MyViewModel by viewModels()
    private lateinit var viewBinding: ActivityMainBinding
    private lateinit var fragmentsAdapter: MainFragmentsAdapter
    /**
     * Set on the first non-null version info, before any check, so later emissions are ignored
     * even when that first one showed no dialog.
     */
    private var hasUpgradeShow: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        fragmentsAdapter = MainFragmentsAdapter(this)
        viewBinding.viewPager.apply {
            adapter = fragmentsAdapter
            // Every page stays loaded off screen, so switching tabs does not recreate fragments.
            // With swiping disabled, pages change only through the tabs.
            offscreenPageLimit = fragmentsAdapter.itemCount
            isUserInputEnabled = false
        }
        // autoRefresh true rebuilds the tabs when the adapter's data changes, and smoothScroll
        // false makes a tab click jump straight to its page.
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager,
            true,
            false
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()

        setupLoadMyInfo()

        appViewModel.appVersionInfo.observe(this) {
            onAppVersionInfoChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // 更新身份数据
        myViewModel.loadMyData()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        Log.d(TAG, "tab select position: $position")

        val tabBinding = ItemMainTabBinding.inflate(
            layoutInflater,
            viewBinding.tabLayout,
            false
        )
        @Suppress("SpellCheckingInspection")
        tabBinding.tabTitle.text = resources.getStringArray(R.array.main_tab_titles)[position]
        tabBinding.root.apply {
            // The height 68 is in raw pixels, not dp, because LayoutParams takes pixel values.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                68
            )
        }
        tab.customView = tabBinding.root
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back sends the task to the background and consumes the event.
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setupLoadMyInfo() {
        myViewModel.loadMyData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // A SUCCESS whose data fails isTrue() is only logged. Only ERROR shows a
                    // message to the user, and other statuses are ignored.
                    if (it.data.isTrue()) {
                        Log.d(TAG, "用户数据加载完毕")
                    } else {
                        Log.e(TAG, "用户数据加载失败")
                    }
                }
                Status.ERROR -> {
                    showText(this, it.errorMsg)
                }
                else -> {}
            }
        }
    }

    private fun onAppVersionInfoChanged(appVersionInfoEntity: AppVersionInfoEntity?) {
        if (appVersionInfoEntity == null) return
        if (hasUpgradeShow) return
        hasUpgradeShow = true
        Log.d(TAG, appVersionInfoEntity.toString())

        val versionCode = applicationContext.getVersionCode()
        Log.d(TAG, "当前客户端版本号：$versionCode")
        // A null apkUrl hits the non-local return inside let and leaves the whole function, so no
        // dialog is built. A missing name or info becomes an empty string instead.
        val appVersionInfo = appVersionInfoEntity.let {
            AppVersionInfo(
                it.versionCode,
                it.versionName ?: "",
                it.versionInfo ?: "",
                it.apkUrl ?: return
            )
        }
        // A local version code of 0 skips the dialog. For example, installed 12 and offered 15
        // shows the dialog, while installed 15 and offered 15 does not.
        if (versionCode != 0 && versionCode < appVersionInfo.versionCode) {
            AppVersionInfoDialogFragment.newInstance(appVersionInfo).show(supportFragmentManager, "dialog_app_version_info")
        }
    }
}

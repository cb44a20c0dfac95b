/*
 * Screen where a signed-in user shares through WxApi to either a session or a timeline channel.
 * onCreate binds the layout, wires the two share buttons, registers observers on the ViewModel's
 * shareSummary and shareInfo, then requests the summary. A successful summary reveals the reward
 * description. A button tap asks the ViewModel for share info on one channel, and the channel
 * named in that reply picks the WxApi call. Both observers share one progress dialog, shown while
 * loading and dismissed on success or error.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityShareInfoBinding
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.repository.dto.DTOShareInfo
import com.jalvotro.mtwa.repository.dto.DTOShareSummary
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.viewmodel.ShareViewModel
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.wxapi.wx.WxApi
import dagger.hilt.android.AndroidEntryPoint

/**
 * The class extends the Hilt-generated Hilt_ShareInfoActivity, which itself extends BaseActivity,
 * so injection happens inside super.onCreate.
 */
@AndroidEntryPoint(BaseActivity::class)
class ShareInfoActivity : Hilt_ShareInfoActivity() {

    private val shareViewModel by viewModels<ShareViewModel>()

    private lateinit var progressDialog: ProgressDialog
    private lateinit var viewBinding: ActivityShareInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityShareInfoBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        // Assigned before the observers are registered because both observer callbacks use it.
        progressDialog = progressDialog()

        val contentView = viewBinding.contentView
        contentView.tvShareWxSession.setOnClickListener { onClickShareWxSession() }
        contentView.tvShareWxTimeline.setOnClickListener { onClickShareWxTimeline() }

        setupLoadShareSummary()
        setupLoadShareInfo()

        // Only the summary loads at start; share info is requested only when a share button is
        // tapped.
        shareViewModel.loadShareSummary()
    }

    private fun setupLoadShareSummary() {
        shareViewModel.shareSummary.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onShareSummaryCallback(state.data)
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, state.errorMsg)
                }
            }
        }
    }

    private fun setupLoadShareInfo() {
        shareViewModel.shareInfo.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onShareInfoCallback(state.data)
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, state.errorMsg)
                }
            }
        }
    }

    /**
     * Null data or a blank description leaves the view untouched, so it keeps whatever visibility
     * the layout gives it.
     */
    private fun onShareSummaryCallback(dtoShareSummary: DTOShareSummary?) {
        if(dtoShareSummary == null) {
            return
        }
        val rewardDescription = dtoShareSummary.rewardDescription
        if(!rewardDescription.isNullOrBlank()) {
            viewBinding.contentView.tvRewardDescription.apply {
                text = dtoShareSummary.rewardDescription
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The channel comes from the reply, not from the tapped button. Missing title, description or
     * URL become empty strings. For example, a reply whose shareChannel is "wxTimeline" calls
     * shareAppToWxTimeline, while a null or unknown channel only shows a text.
     */
    private fun onShareInfoCallback(dtoShareInfo: DTOShareInfo?) {
        if(dtoShareInfo == null) {
            return
        }
        val title = dtoShareInfo.title ?: ""
        val description = dtoShareInfo.description ?: ""
        val url = dtoShareInfo.shareUrl ?: ""

        when(dtoShareInfo.shareChannel) {
            "wxSession" -> {
                // A new WxApi on the application context is built for each share.
                WxApi(applicationContext).shareAppToWxSession(title, description, url)
            }
            "wxTimeline" -> {
                WxApi(applicationContext).shareAppToWxTimeline(title, description, url)
            }
            else -> showText(this, "不支持的分享类型")
        }

    }

    private fun onClickShareWxSession() {
        // These channel strings must match the cases in onShareInfoCallback, or the share falls to
        // its else branch.
        shareViewModel.loadShareInfo("wxSession")
    }

    private fun onClickShareWxTimeline() {
        shareViewModel.loadShareInfo("wxTimeline")
    }

    companion object {
        /**
         * Guests are sent to the login screen instead of opening this one.
         */
        fun openUI(activity: Activity) {
            if(RoleUtils.isGuest(activity.getLoginInfo())) {
                LoginActivity.openLoginUI(activity)
            } else {
                activity.startActivity(ShareInfoActivity::class)
            }
        }
    }
}

/*
 * Drives the user's profile screen: avatar, nickname, like, favorite and browse counts, VIP state
 * and an audit entry, with each tappable item opening its own activity. The binding exists only
 * between onCreateView and onDestroyView. onViewCreated wires the click listeners and subscribes
 * to the view model's profile and overview LiveData through the view lifecycle owner. The VIP and
 * operator parts are not observed; they are re-read from the context on every onResume, so a
 * change made on another screen shows up when the user comes back.
 */
package com.jalvotro.mtwa.ui.fragments

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import coil.load
import coil.transform.CircleCropTransformation
import com.jalvotro.mtwa.databinding.FragmentMyBinding
import com.jalvotro.mtwa.db.entity.MyInfoEntity
import com.jalvotro.mtwa.db.entity.MyOverviewEntity
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.extensions.isUserVip
import com.jalvotro.mtwa.ui.activities.AuditArticlesActivity
import com.jalvotro.mtwa.ui.activities.FavoriteArticlesActivity
import com.jalvotro.mtwa.ui.activities.FeedbackActivity
import com.jalvotro.mtwa.ui.activities.LikeArticlesActivity
import com.jalvotro.mtwa.ui.activities.MyArticlesActivity
import com.jalvotro.mtwa.ui.activities.SettingsActivity
import com.jalvotro.mtwa.ui.activities.ShareInfoActivity
import com.jalvotro.mtwa.ui.activities.UserInfoActivity
import com.jalvotro.mtwa.ui.activities.VipActivity
import com.jalvotro.mtwa.ui.activities.WalletActivity
import com.jalvotro.mtwa.ui.ext.viewGone
import com.jalvotro.mtwa.ui.ext.viewInvisible
import com.jalvotro.mtwa.ui.ext.viewVisible
import com.jalvotro.mtwa.ui.ext.viewVisibleOrGone
import com.jalvotro.mtwa.ui.viewmodel.MyViewModel
import com.jalvotro.mtwa.utils.RoleUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Injection comes through the Hilt_MyFragment base class, which is why the annotation names
 * Fragment explicitly and the class does not extend Fragment directly.
 */
@AndroidEntryPoint(Fragment::class)
class MyFragment : Hilt_MyFragment() {
    companion object {
        private const val TAG = "MyFragment"
    }

    private var _viewBinding: FragmentMyBinding? = null
    /**
     * Throws if used outside the view lifecycle; listeners, view-lifecycle observers and onResume
     * all run while the view exists, so they may use it.
     */
    private val viewBinding get() = _viewBinding!!

    /**
     * Scoped to this fragment, so the same instance survives configuration changes and a recreated
     * view reattaches to the data already loaded.
     */
    private val myViewModel: MyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _viewBinding = FragmentMyBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance lives on, for example on the back stack.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.itemMyInfo.setOnClickListener { onClickMyInfoItem() }
        viewBinding.itemFavorites.setOnClickListener { onClickMyFavoritesItem() }
        viewBinding.itemMyLikes.setOnClickListener { onClickLikesItem() }
        viewBinding.itemMyArticles.setOnClickListener { onClickMyArticlesItem() }
        viewBinding.itemFeedback.setOnClickListener { onClickFeedbackItem() }
        viewBinding.itemShare.setOnClickListener { onClickShareItem() }
        viewBinding.itemSetting.setOnClickListener { onClickSettingItem() }
        viewBinding.itemOpenVip.setOnClickListener { onClickVipButton() }
        // The open-VIP item, this button, the VIP badge and the VIP item all lead to the same VIP
        // screen.
        viewBinding.buttonOpenVip.setOnClickListener { onClickVipButton() }
        viewBinding.ivVip.setOnClickListener { onClickVipButton() }
        viewBinding.itemVip.setOnClickListener { onClickVipButton() }
        viewBinding.itemMyWallet.setOnClickListener { onClickMyWalletItems() }
        viewBinding.buttonAudit.setOnClickListener { onClickAuditItem() }
        // Tapping the avatar does the same thing as tapping the profile item.
        viewBinding.ivAvatar.setOnClickListener { onClickMyInfoItem() }

        // Tied to viewLifecycleOwner, these observers are removed in onDestroyView, so no callback
        // reaches a null binding; a new view re-subscribes and receives the latest value again.
        myViewModel.myInfo.observe(viewLifecycleOwner) { onMyInfoCompleted(it) }
        myViewModel.myOverview.observe(viewLifecycleOwner) { onMyOverviewCompleted(it) }
    }


    override fun onResume() {
        super.onResume()
        onResumeUpdateView()
    }

    private fun onMyOverviewCompleted(dtoMyOverview: MyOverviewEntity?) {
        // A null emission leaves the counts shown before unchanged.
        if (dtoMyOverview == null) {
            return
        }
        viewBinding.apply {
            tvLikedCount.text = dtoMyOverview.likeCount.toString()
            tvFavoriteCount.text = dtoMyOverview.favCount.toString()
            tvBrowseCount.text = dtoMyOverview.browseCount.toString()
        }
    }

    private fun onMyInfoCompleted(myInfoEntity: MyInfoEntity?) {
        Log.d(TAG, "更新用户信息")
        if (myInfoEntity == null) {
            return
        }
        // A null or blank avatar is turned into "", so "  " becomes "", no load happens and the
        // image view keeps what it already shows.
        var avatar = myInfoEntity.avatar
        if (avatar.isNullOrBlank()) {
            avatar = ""
        }
        if (avatar.isNotBlank()) {
            viewBinding.ivAvatar.load(avatar) {
                transformations(CircleCropTransformation())
            }
        }
        viewBinding.tvNickname.text = myInfoEntity.nickname
        Log.d(TAG, "更新完毕")
        Log.d(TAG, "uid=${myInfoEntity.uid}, nickname=${myInfoEntity.nickname}")
    }


    private fun onResumeUpdateView() {
        updateOperatorView()
        // Read from the context on every resume rather than observed.
        updateVipView(requireContext().isUserVip());
    }

    private fun updateOperatorView() {
        // Gone rather than invisible, so non-operators get no empty gap where the audit button
        // would be.
        viewBinding.buttonAudit.viewVisibleOrGone(RoleUtils.isOperatorUser(requireContext().getLoginInfo()))
    }

    /**
     * 刷新Vip身份View
     * @param vip 是否是Vip，true表示Vip，false表示非Vip
     */
    private fun updateVipView(vip: Boolean) {
        if (vip) {
            viewBinding.itemOpenVip.viewGone()
            viewBinding.ivVip.viewVisible()
        } else {
            viewBinding.itemOpenVip.viewVisible()
            // Invisible keeps the badge's space so nearby views do not shift, while the open-VIP
            // item is removed entirely.
            viewBinding.ivVip.viewInvisible()
        }
    }

    /**
     * 当“我的信息”item被点击时触发
     */
    private fun onClickMyInfoItem() {
        UserInfoActivity.openUI(requireActivity())
    }

    /**
     * 当“我的收藏”item被点击时触发
     */
    private fun onClickMyFavoritesItem() {
        FavoriteArticlesActivity.openUI(requireActivity())
    }

    /**
     * 当“我的赞”的item被点击时触发
     */
    private fun onClickLikesItem() {
        LikeArticlesActivity.openUI(requireActivity())
    }

    /**
     * 当“设置”的item被点击时触发
     */
    private fun onClickSettingItem() {
        SettingsActivity.openUI(requireActivity())
    }

    /**
     * 当“开通VIP”的button被点击时触发
     */
    private fun onClickVipButton() {
        VipActivity.openVipUI(requireActivity())
    }

    /**
     * 当“我的钱包”item被点击时触发
     */
    private fun onClickMyWalletItems() {
        WalletActivity.openWalletUI(requireActivity())
    }

    /**
     * 当“我的投稿”item被点击时触发
     */
    private fun onClickMyArticlesItem() {
        MyArticlesActivity.openUI(requireActivity())
    }

    /**
     * 当“反馈”item被点击时触发
     */
    private fun onClickFeedbackItem() {
        FeedbackActivity.openFeedbackUI(requireActivity())
    }

    /**
     * 当“审核文章”的item被点击时触发
     */
    private fun onClickAuditItem() {
        AuditArticlesActivity.openUI(requireActivity())
    }

    /**
     * Opens the share screen with the hosting activity as context, like the other item handlers.
     */
    private fun onClickShareItem() {
        ShareInfoActivity.openUI(requireActivity())
    }
}

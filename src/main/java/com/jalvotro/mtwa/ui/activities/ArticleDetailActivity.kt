/*
 * Shows one article's detail for the article id passed in the launching intent, and lets the user
 * like it, favorite it, follow its author, download its file and report it. onCreate binds the
 * layout and wires the button clicks. It then registers one observer per view-model LiveData and
 * only afterwards asks ArticleViewModel to load the detail. Every observer maps LOADING to the
 * single shared progress dialog, and SUCCESS or ERROR to dismissing it. The loaded detail is kept
 * in the mutable mArticleDetail: click handlers read it to choose between add and delete requests,
 * and success observers change it in place before redrawing buttons. Downloads pass through a
 * confirmation dialog, a ticket request on DownloadViewModel and a JobWorker download task.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import coil.load
import coil.transform.CircleCropTransformation
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityArticleDetailBinding
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.extensions.isUserVip
import com.jalvotro.mtwa.repository.dto.DTOArticleDetail
import com.jalvotro.mtwa.repository.dto.DTODownloadTicket
import com.jalvotro.mtwa.repository.vo.Status.ERROR
import com.jalvotro.mtwa.repository.vo.Status.LOADING
import com.jalvotro.mtwa.repository.vo.Status.SUCCESS
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ArticleDownloadingDialogFragment
import com.jalvotro.mtwa.ui.dialog.BuyCoinDialogFragment
import com.jalvotro.mtwa.ui.dialog.BuyVipDialogFragment
import com.jalvotro.mtwa.ui.dialog.BuyVipOrCoinDialogFragment
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.viewmodel.DownloadViewModel
import com.jalvotro.mtwa.ui.vo.ArticleDetail
import com.jalvotro.mtwa.ui.vo.DownloadTicket
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.UIHelper
import com.jalvotro.mtwa.utils.VOUtils
import com.jalvotro.mtwa.work.JobWorker
import com.jalvotro.mtwa.work.WorkerAction
import com.google.android.flexbox.FlexboxLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint(BaseActivity::class)
class ArticleDetailActivity : Hilt_ArticleDetailActivity() {

    companion object {
        private const val TAG = "ArticleDetailActivity"
        /**
         * Intent extra key for the article id; onCreate reads it with a non-null assertion, so a
         * launch that omits it throws there.
         */
        private const val PARAM1 = "PARAM1"

        /**
         * Guests are sent to the login screen and this activity is not started, so the article id
         * is dropped in that case.
         */
        fun openArticleDetail(activity: Activity, articleId: String) {
            // The result of getLoginInfo is only passed to RoleUtils.isGuest here, and that
            // decides which screen opens.
            val user = activity.getLoginInfo()
            if (RoleUtils.isGuest(user)) {
                LoginActivity.openLoginUI(activity)
            } else {
                activity.intentOf(ArticleDetailActivity::class).apply {
                    putExtra(PARAM1, articleId)
                    activity.startActivity(this)
                }
            }
        }
    }

    private lateinit var viewBinding: ActivityArticleDetailBinding

    /**
     * One dialog instance is shared by every observer, so overlapping requests show and dismiss
     * the same dialog.
     */
    private lateinit var progressDialog: ProgressDialog

    private val articleViewModel: ArticleViewModel by viewModels()

    private val downloadViewModel: DownloadViewModel by viewModels()

    /**
     * Set from the intent in onCreate, before any network result, which is why the download and
     * report paths can use it even while mArticleDetail is still null.
     */
    private lateinit var mArticleId: String

    /**
     * Null until the first successful detail load; like and favorite clicks return early while it
     * is null, and success observers skip their local updates.
     */
    private var mArticleDetail: ArticleDetail? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityArticleDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()

        setupTitle()

        // The first menu icon opens the report screen for the current article id.
        setIconMenu1(R.drawable.ic_report) {
            onClickReportButton()
        }

        // Must run before anything that reads mArticleId, including the load request at the end of
        // onCreate.
        mArticleId = intent.getStringExtra(PARAM1)!!

        progressDialog = progressDialog()

        viewBinding.contentView.apply {
            buttonLike.setOnClickListener {
                onClickLikeButton()
            }
            buttonFav.setOnClickListener {
                onClickFavButton()
            }
            buttonDownload.setOnClickListener {
                onClickDownloadButton()
            }
            buttonFollowAdd.setOnClickListener {
                onClickFollowAddButton()
            }
            buttonFollowCancel.setOnClickListener {
                onClickFollowCancelButton()
            }
        }

        // Observers are registered before the load request so they are already attached when its
        // emissions arrive; LiveData delivers to a lifecycle observer only once the activity is at
        // least started.
        setupLoadArticleDetail()
        setupAddFollow()
        setupDeleteFollow()
        setupAddFavorite()
        setupDeleteFavorite()
        setupAddLike()
        setupDeleteLike()
        setupLoadDownloadTicket()

        // Triggers the LOADING then SUCCESS or ERROR sequence handled by setupLoadArticleDetail.
        articleViewModel.loadArticleDetail(mArticleId)
    }

    /**
     * On SUCCESS it hands the DTO, which may be null, to onArticleDetailCallback; on ERROR it only
     * shows the message and leaves the screen unfilled.
     */
    private fun setupLoadArticleDetail() {
        articleViewModel.articleDetail.observe(this) { resource ->
            when (resource.status) {
                SUCCESS -> {
                    progressDialog.dismiss()
                    val dtoArticleDetail = resource.data
                    onArticleDetailCallback(dtoArticleDetail)
                }
                LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                ERROR -> {
                    progressDialog.dismiss()
                    val errorMsg = resource.errorMsg
                    showText(this, errorMsg)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Drives the download flow: a successful ticket starts the download, and selected error codes
     * turn into purchase prompts instead of a text message.
     */
    private fun setupLoadDownloadTicket() {
        downloadViewModel.downloadTicket.observe(this) { resource ->
            when (resource.status) {
                SUCCESS -> {
                    progressDialog.dismiss()
                    val dtoDownloadTicket = resource.data
                    onLoadDownloadTicketCompleted(dtoDownloadTicket)
                }
                LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }
                ERROR -> {
                    progressDialog.dismiss()
                    val errorCode = resource.errorCode
                    // error codes that ask the user to buy coins or VIP
                    if (errorCode in arrayOf(
                            15101,
                            15201,
                            15310
                        )
                    ) {
                        showBuyVipOrCoinDialog(resource.errorCode)
                    } else {
                        val errorMsg = resource.errorMsg
                        showText(this, errorMsg)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Success updates the follow flag locally instead of reloading the whole detail.
     */
    private fun setupAddFollow() {
        articleViewModel.addFollow.observe(this) { resource ->
            when (resource.status) {
                SUCCESS -> {
                    progressDialog.dismiss()
                    val success = resource.data
                    // Only a true result changes local state; any other result shows a failure
                    // toast and leaves the buttons as they were.
                    if (success.isTrue()) {
                        // If the detail has not loaded yet, a successful result changes nothing on
                        // screen.
                        mArticleDetail?.apply {
                            follow = true
                            updateFollowButton(this)
                        }
                    } else {
                        showText(this, "关注失败")
                    }
                }
                LOADING -> {
                    progressDialog.showSubmitting()
                }
                ERROR -> {
                    progressDialog.dismiss()
                    val errorMsg = resource.errorMsg
                    showText(this, errorMsg)
                }
                else -> {

                }
            }
        }
    }

    private fun setupDeleteFollow() {
        articleViewModel.deleteFollow.observe(this) { resource ->
            when (resource.status) {
                SUCCESS -> {
                    progressDialog.dismiss()
                    val success = resource.data
                    if (success.isTrue()) {
                        mArticleDetail?.apply {
                            follow = false
                            updateFollowButton(this)
                        }
                    } else {
                        showText(this, "取消失败")
                    }
                }
                LOADING -> {
                    progressDialog.showSubmitting()
                }
                ERROR -> {
                    progressDialog.dismiss()
                    val errorMsg = resource.errorMsg
                    showText(this, errorMsg)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Favorite success sets the flag and bumps the local count so the button can be redrawn
     * without another request.
     */
    private fun setupAddFavorite() {
        articleViewModel.addFavorite.observe(this) { resource ->
            when (resource.status) {
                SUCCESS -> {
                    progressDialog.dismiss()
                    val success = resource.data
                    if (success.isTrue()) {
                        mArticleDetail?.apply {
                            favorite = true
                            // The count is adjusted locally, for example 7 becomes 8, and is not
                            // re-read from the server.
                            favCount += 1
                            updateFavButton(this)
                        }
                    } else {
                        showText(this, "收藏失败")
                    }
                }
                LOADING -> {
                    progressDialog.showSubmitting()
                }
                ERROR -> {
                    progressDialog.dismiss()
                    val errorMsg = resource.errorMsg
                    showText(this, errorMsg)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Mirrors setupAddFavorite but clears the flag and lowers the count.
     */
    private fun setupDeleteFavorite() {
        articleViewModel.deleteFavorite.observe(this) { resource ->
            when (resource.status) {
                SUCCESS -> {
                    progressDialog.dismiss()
                    val success = resource.data
                    if (success.isTrue()) {
                        mArticleDetail?.apply {
                            favorite = false
                            favCount -= 1
                            // Clamps at zero, so a count of 0 goes to -1 and back to 0 and never
                            // shows a negative value.
                            if (favCount < 0) {
                                favCount = 0
                            }
                            updateFavButton(this)
                        }
                    } else {
                        showText(this, "取消失败")
                    }
                }
                LOADING -> {
                    progressDialog.showSubmitting()
                }
                ERROR -> {
                    progressDialog.dismiss()
                    val errorMsg = resource.errorMsg
                    showText(this, errorMsg)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Like success sets the flag and raises likeCount by one locally.
     */
    private fun setupAddLike() {
        articleViewModel.addLike.observe(this) { resource ->
            when (resource.status) {
                SUCCESS -> {
                    progressDialog.dismiss()
                    val success = resource.data
                    if (success.isTrue()) {
                        mArticleDetail?.apply {
                            like = true
                            likeCount += 1
                            updateLikeButton(this)
                        }
                    } else {
                        showText(this, "点赞失败")
                    }
                }
                LOADING -> {
                    progressDialog.showSubmitting()
                }
                ERROR -> {
                    progressDialog.dismiss()
                    val errorMsg = resource.errorMsg
                    showText(this, errorMsg)
                }
                else -> {

                }
            }
        }
    }

    private fun setupDeleteLike() {
        articleViewModel.deleteLike.observe(this) { resource ->
            when (resource.status) {
                SUCCESS -> {
                    progressDialog.dismiss()
                    val success = resource.data
                    if (success.isTrue()) {
                        mArticleDetail?.apply {
                            like = false
                            likeCount -= 1
                            // Same zero clamp as for favorites: a stale count of 0 stays at 0
                            // after an unlike.
                            if (likeCount < 0) {
                                likeCount = 0
                            }
                            updateLikeButton(this)
                        }
                    } else {
                        showText(this, "取消失败")
                    }
                }
                LOADING -> {
                    progressDialog.showSubmitting()
                }
                ERROR -> {
                    progressDialog.dismiss()
                    val errorMsg = resource.errorMsg
                    showText(this, errorMsg)
                }
                else -> {

                }
            }
        }
    }

    /**
     * A null payload is ignored and leaves the previous detail and views untouched.
     */
    private fun onArticleDetailCallback(dtoArticleDetail: DTOArticleDetail?) {
        if (dtoArticleDetail == null) return
        // The converted object replaces mArticleDetail as a whole, so local counter changes made
        // before a reload are overwritten.
        val articleDetail = VOUtils.convert(dtoArticleDetail)
        mArticleDetail = articleDetail
        // The avatar is requested only for a non-blank URL, cropped to a circle; otherwise
        // ivAvatar keeps whatever image it already had.
        if (articleDetail.userAvatar.isNotBlank()) {
            viewBinding.contentView.ivAvatar.apply {
                load(articleDetail.userAvatar ?: "") {
                    transformations(CircleCropTransformation())
                }
            }
        }
        viewBinding.contentView.apply {
            tvUsername.text = articleDetail.username
            tvTitle.text = articleDetail.title
            tvText.text = articleDetail.text
        }
        // Both photo views are shown only when imageCount is positive; then only the cover URL is
        // loaded, with null passed on as an empty string.
        if (articleDetail.imageCount > 0) {
            viewBinding.contentView.apply {
                ivPhoto.visible()
                ivPhotoSy.visible()
            }
            viewBinding.contentView.ivPhoto.apply {
                load(articleDetail.cover ?: "")
            }
        } else {
            viewBinding.contentView.apply {
                ivPhoto.gone()
                ivPhotoSy.gone()
            }
        }
        // Fee tags are drawn first, then every button state is refreshed from the new detail.
        updateFeeView(applicationContext, viewBinding.contentView.feeTags, articleDetail)
        updateFollowButton(articleDetail)
        updateLikeButton(articleDetail)
        updateFavButton(articleDetail)
        updateDownloadButton()
    }

    /**
     * Each fee tag becomes a TextView inflated from tag_fee, so that layout's root must be a
     * TextView or the cast throws. Margins of 4dp on each side leave 8dp between neighbouring
     * tags. Views are appended to the container without removing earlier ones.
     */
    private fun updateFeeView(context: Context, container: FlexboxLayout, articleDetail: ArticleDetail) {
        articleDetail.feeTags.forEach { s ->
            val view = View.inflate(context, R.layout.tag_fee, null)
            val tvFee = view as TextView
            tvFee.text = s
            val params = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
            params.marginStart = UIHelper.dp2px(context, 4)
            params.marginEnd = UIHelper.dp2px(context, 4)
            tvFee.layoutParams = params
            container.addView(tvFee)
        }
    }

    /**
     * A download starts only when both ticket and fileUrl are non-blank; a blank display name is
     * allowed. Null fields become empty strings before the check.
     */
    private fun onLoadDownloadTicketCompleted(dtoDownloadTicket: DTODownloadTicket?) {
        if (dtoDownloadTicket == null) return
        val ticket = dtoDownloadTicket.ticket ?: ""
        val fileUrl = dtoDownloadTicket.fileUrl ?: ""
        val fileName = dtoDownloadTicket.fileDisplayName ?: ""
        if (ticket.isNotBlank() && fileUrl.isNotBlank()) {
            Log.d(TAG, "开始下载 ...")
            // A fresh random id per download is passed to both the worker and the progress dialog,
            // so both refer to the same task.
            val taskId = UUID.randomUUID().toString()
            Log.d(TAG, "articleId=$ticket")
            Log.d(TAG, "taskId=$taskId, fileUrl=$fileUrl, fileName=$fileName")
            // The download runs in JobWorker with the application context, so it does not depend
            // on this activity staying alive.
            JobWorker.startAction(applicationContext, WorkerAction.ACTION_DOWNLOAD_TASK, taskId, fileUrl, fileName)
            ArticleDownloadingDialogFragment.newInstance(
                DownloadTicket(
                    taskId = taskId,
                    ticket = ticket,
                    fileUrl = fileUrl,
                    fileName = fileName
                )
            ).show(supportFragmentManager, "dialog_article_downloading")

            // downloadCount grows locally once the task is started, not once the file has finished
            // downloading.
            mArticleDetail?.apply {
                downloadCount += 1
                updateDownloadButton()
            }

        } else {
            showText(this, "无法下载文件")
        }
    }

    /**
     * Follow and unfollow target the author's userId, not the article id.
     */
    private fun onClickFollowAddButton() {
        mArticleDetail?.apply {
            articleViewModel.addFollow(userId)
        }
    }

    private fun onClickFollowCancelButton() {
        mArticleDetail?.apply {
            articleViewModel.deleteFollow(userId)
        }
    }

    /**
     * Exactly one of the two follow buttons is visible at any time, chosen by the follow flag.
     */
    private fun updateFollowButton(articleDetail: ArticleDetail) {
        viewBinding.contentView.run {
            buttonFollowAdd.visible(!articleDetail.follow)
            buttonFollowCancel.visible(articleDetail.follow)
        }
    }

    /**
     * Chooses the request from the local like flag, which only changes after a successful
     * response, so a second tap before then sends the same request again.
     */
    private fun onClickLikeButton() {
        val articleDetail = mArticleDetail ?: return
        if (articleDetail.like) {
            articleViewModel.deleteLike(articleDetail.articleId)
        } else {
            articleViewModel.addLike(articleDetail.articleId)
        }
    }

    /**
     * The liked state is carried by isActivated; the label resource stays the same in both states.
     */
    private fun updateLikeButton(articleDetail: ArticleDetail) {
        viewBinding.contentView.run {
            buttonLike.apply {
                isActivated = articleDetail.like
                setText(R.string.button_text_like)
            }
        }
    }

    private fun updateFavButton(articleDetail: ArticleDetail) {
        viewBinding.contentView.run {
            buttonFav.apply {
                isActivated = articleDetail.favorite
                setText(R.string.button_text_favorite)
            }
        }
    }

    /**
     * Only resets the label; downloadCount is not shown here.
     */
    private fun updateDownloadButton() {
        viewBinding.contentView.run {
            buttonDownload.apply {
                setText(R.string.button_text_download)
            }
        }
    }

    /**
     * Toggles the favorite state the same way onClickLikeButton toggles likes, based on the local
     * flag.
     */
    private fun onClickFavButton() {
        val articleDetail = mArticleDetail ?: return
        if (articleDetail.favorite) {
            articleViewModel.deleteFavorite(articleDetail.articleId)
        } else {
            articleViewModel.addFavorite(articleDetail.articleId)
        }
    }

    /**
     * Picks one of three confirmation messages: free when the fee is 0 or the detail has not
     * loaded, free for VIP users, or paid with coins. Every positive button sends the same ticket
     * request for mArticleId; any charge or refusal comes back as an error code in
     * setupLoadDownloadTicket.
     */
    private fun onClickDownloadButton() {
        val articleDetail = mArticleDetail
        if (articleDetail == null || articleDetail.fee == 0) {
            showAlertDialog {
                it.setMessage("本次下载免费，确定要下载？")
                // Cancelling only closes the dialog and sends no request.
                it.setNegativeButton(R.string.dialog_button_cancel) { _, _ ->

                }
                it.setPositiveButton(R.string.dialog_button_ok) { _, _ ->
                    downloadViewModel.loadDownloadTicket(mArticleId)
                }
            }
        } else {
            // VIP status is read again on every tap, so a change in membership shows up without
            // reopening the screen.
            val isUserVip = applicationContext.isUserVip()
            if (isUserVip) {
                showAlertDialog {
                    it.setMessage("本次下载会员免费，确定要下载？")
                    it.setNegativeButton(R.string.dialog_button_cancel) { _, _ ->

                    }
                    it.setPositiveButton(R.string.dialog_button_ok) { _, _ ->
                        downloadViewModel.loadDownloadTicket(mArticleId)
                    }
                }
            } else {
                showAlertDialog {
                    it.setMessage("本次下载会扣除您的美豆，确定要下载？")
                    it.setNegativeButton(R.string.dialog_button_cancel) { _, _ ->

                    }
                    it.setPositiveButton(R.string.dialog_button_ok) { _, _ ->
                        downloadViewModel.loadDownloadTicket(mArticleId)
                    }
                }
            }
        }
    }

    /**
     * Each of the three codes opens its own purchase dialog under its own fragment tag; any other
     * code does nothing.
     */
    private fun showBuyVipOrCoinDialog(errorCode: Int) {
        when (errorCode) {
            15101 -> {
                // 余额不足
                BuyCoinDialogFragment()
                    .show(supportFragmentManager, "dialog_buy_coin")
            }
            15201 -> {
                // 会员过期
                BuyVipDialogFragment()
                    .show(supportFragmentManager, "dialog_bug_vip")
            }
            15310 -> {
                // 余额不足，会员过期
                BuyVipOrCoinDialogFragment()
                    .show(supportFragmentManager, "dialog_buy_vip_coin")
            }
        }
    }

    /**
     * Uses mArticleId rather than the loaded detail, so reporting works even before the detail has
     * arrived.
     */
    private fun onClickReportButton() {
        ReportPhotoActivity.openReportUI(this, mArticleId)
    }

}

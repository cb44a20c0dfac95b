/*
 * Shows one of the user's own articles by id and lets the user change its topics or its fee.
 * onCreate attaches observers to five ArticleViewModel streams, then starts the detail, topic and
 * audit-log loads, and each observer routes LOADING, SUCCESS and ERROR states to the shared
 * progress dialog, a toast, or a view-update method. An edit keeps the requested value in a
 * pending field (mUpdateTopics or mUpdateFee) while the view-model call runs. The matching success
 * handler then copies that value into the displayed state and clears it.
 */
package com.jalvotro.mtwa.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityMyArticleDetailBinding
import com.jalvotro.mtwa.databinding.ItemArticleEditTopicBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.dto.DTOArticleAuditLog
import com.jalvotro.mtwa.repository.dto.DTOArticleDetail
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.dialog.ArticleFeeEditDialogFragment
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.dialog.listeners.OnArticleFeeEditDialogListener
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.ArticleDetail
import com.jalvotro.mtwa.ui.vo.Topic
import com.jalvotro.mtwa.utils.VOUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt's generated Hilt_MyArticleDetailActivity base extends BaseMenuActivity, so the menu and
 * back-button helpers used in onCreate are inherited through it.
 */
@AndroidEntryPoint(BaseMenuActivity::class)
class MyArticleDetailActivity : Hilt_MyArticleDetailActivity(), OnArticleFeeEditDialogListener {
    private val articleViewModel: ArticleViewModel by viewModels()

    private lateinit var viewBinding: ActivityMyArticleDetailBinding
    private lateinit var progressDialog: ProgressDialog
    private lateinit var mArticleId: String

    /**
     * Holds the converted detail. Topic and fee edits return early while it is still null, before
     * the detail load succeeds.
     */
    private var mArticleDetail: ArticleDetail? = null
    /**
     * Holds the topics picked in the picker until the update succeeds, so the list can be redrawn
     * without reloading.
     */
    private var mUpdateTopics: List<Topic>? = null
    /**
     * Holds the fee sent to the server until the update succeeds. It is reset to 0 afterwards.
     */
    private var mUpdateFee: Int = 0
    /**
     * Holds the topics currently drawn, which are passed to the picker as its starting selection.
     */
    private var mTopics: List<Topic>? = null

    companion object {
        private const val TAG = "MyArticleDetailActivity"

        private const val PARAM1 = "PARAM1"

        /**
         * Callers should open the screen through this method: onCreate reads the id back with !!
         * and throws if the PARAM1 extra is missing.
         */
        fun openArticleDetail(activity: Activity, articleId: String) {
            val intent = intentOf(activity, MyArticleDetailActivity::class)
            intent.putExtra(PARAM1, articleId)
            activity.startActivity(intent)
        }
    }

    /**
     * The observers are attached before the three load calls, so every state those loads publish
     * has a handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMyArticleDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()
        setMenu1Text(R.string.action_menu_title_update) { onClickEditButton() }
        mArticleId = intent.getStringExtra(PARAM1)!!

        progressDialog = progressDialog()
        setupLoadArticleDetail()
        setupLoadArticleTopics()
        setupLoadArticleAuditLog()
        setupUpdateTopics()
        setupUpdateFee()

        articleViewModel.loadArticleDetail(mArticleId)
        articleViewModel.loadArticleTopics(mArticleId)
        articleViewModel.loadArticleAuditLog(mArticleId)
    }

    private fun setupLoadArticleDetail() {
        articleViewModel.articleDetail.observe(this) { state ->
            when (state.status) {
                Status.LOADING -> progressDialog.show(R.string.progress_message_loading)
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onArticleDetailCallback(state.data)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, state.errorMsg)
                }

                else -> {}
            }
        }
    }

    private fun setupLoadArticleAuditLog() {
        articleViewModel.articleAuditLog.observe(this) { state ->
            when (state.status) {
                Status.LOADING -> progressDialog.show(R.string.progress_message_loading)
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onArticleAuditLogCompleted(state.data)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, state.errorMsg)
                }

                else -> {}
            }
        }

    }

    private fun setupLoadArticleTopics() {
        articleViewModel.articleTopics.observe(this) { state ->
            when (state.status) {
                Status.LOADING -> progressDialog.show(R.string.progress_message_loading)
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // A successful response with null data is treated as having no topics, which
                    // clears the topic layout.
                    val data = state.data ?: emptyList()
                    onLoadTopicsCompleted(data)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, state.errorMsg)
                }

                else -> {}
            }
        }
    }

    private fun setupUpdateTopics() {
        articleViewModel.updateArticleTopics.observe(this) { state ->
            when (state.status) {
                Status.LOADING -> progressDialog.show(R.string.progress_message_submitting)
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // A SUCCESS state whose data is not true shows the failure toast and leaves
                    // mUpdateTopics set.
                    if (state.data.isTrue()) {
                        onUpdateTopicsCompleted()
                        showText(this, "修改专题成功")
                    } else {
                        showText(this, "修改专题失败")
                    }
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, state.errorMsg)
                }

                else -> {}
            }
        }
    }

    private fun setupUpdateFee() {
        articleViewModel.updateArticleFee.observe(this) { state ->
            when (state.status) {
                Status.LOADING -> progressDialog.show(R.string.progress_message_submitting)
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // The toast comes before the view update here, unlike the topics observer.
                    // Neither order changes the result.
                    if (state.data.isTrue()) {
                        showText(this, "修改成功")
                        onArticleFeeUpdateCompleted()
                    } else {
                        showText(this, "修改失败")
                    }
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, state.errorMsg)
                }

                else -> {}
            }
        }
    }

    /**
     * Null code, name or icon become empty strings. Every loaded topic is marked checked, so it
     * shows as selected and is preselected in the picker.
     */
    private fun onLoadTopicsCompleted(data: List<DTOTopic>) {
        val topics = data.map { dto ->
            Topic(dto.code ?: "", dto.name ?: "", dto.icon ?: "", dto.sort, true)
        }
        updateTopicsView(topics)
    }

    /**
     * Redraws from the pending picker result and then clears it. An unexpected null draws an empty
     * topic list.
     */
    private fun onUpdateTopicsCompleted() {
        updateTopicsView(this.mUpdateTopics ?: emptyList())
        this.mUpdateTopics = null
    }

    /**
     * Rebuilds the topic chips from scratch each time: removeAllViews drops the previous chips
     * before one item view is inflated per topic.
     */
    private fun updateTopicsView(topics: List<Topic>) {
        val topicsLayout = viewBinding.contentView.topics
        topicsLayout.removeAllViews()
        this.mTopics = topics
        // An empty list leaves the layout cleared and the picker's starting selection empty.
        if (topics.isEmpty()) return
        for (topic: Topic in topics) {
            val layoutViewBinding = ItemArticleEditTopicBinding
                .inflate(layoutInflater, topicsLayout, false)
            layoutViewBinding.tvName.text = topic.name
            // The chip's selected state mirrors Topic.checked, so picker results with unchecked
            // topics render unselected.
            layoutViewBinding.itemV.isSelected = topic.checked
            topicsLayout.addView(layoutViewBinding.itemV)
        }
        this.mTopics = topics
    }

    /**
     * A null detail leaves the screen and mArticleDetail unchanged, which keeps both edit actions
     * disabled.
     */
    private fun onArticleDetailCallback(dtoArticleDetail: DTOArticleDetail?) {
        dtoArticleDetail ?: return
        val articleDetail: ArticleDetail = VOUtils.convert(dtoArticleDetail)
        this.mArticleDetail = articleDetail

        val contentView = viewBinding.contentView
        contentView.tvUsername.text = articleDetail.username
        contentView.tvTitle.text = articleDetail.title ?: ""
        contentView.tvText.text = articleDetail.text
        contentView.tvLikedCount.text = articleDetail.likeCount.toString()
        contentView.tvFavCount.text = articleDetail.favCount.toString()
        contentView.tvDownloadCount.text = articleDetail.downloadCount.toString()

        // The cover image is requested only when the article has at least one image. A null cover
        // is sent to Coil as an empty string.
        if (articleDetail.imageCount > 0) {
            viewBinding.contentView.ivPhoto.visible()
            val cover: String = articleDetail.cover ?: ""
            val ivPhoto: ImageView = viewBinding.contentView.ivPhoto
            Coil.imageLoader(ivPhoto.context).enqueue(
                ImageRequest.Builder(ivPhoto.context)
                    .data(cover)
                    .target(ivPhoto)
                    .build()
            )
        } else {
            viewBinding.contentView.ivPhoto.gone()
        }

        this.updateFeeView(articleDetail)
    }

    /**
     * A null log shows the "none" text. State 0 and state 1 each get their own label, and every
     * other state shows the rejection text followed by the remark.
     */
    private fun onArticleAuditLogCompleted(dtoArticleAuditLog: DTOArticleAuditLog?) {
        val tvAuditLog: TextView = viewBinding.contentView.tvAuditLog
        tvAuditLog.text = if (null == dtoArticleAuditLog) {
            "无"
        } else {
            when (dtoArticleAuditLog.state) {
                0 -> "审核中"
                1 -> "审核通过"
                2 -> "审核未通过，${dtoArticleAuditLog.remark}"
                else -> "审核未通过，${dtoArticleAuditLog.remark}"
            }
        }
    }

    /**
     * Runs only after the server confirms the fee change. It writes the pending fee into the
     * cached detail and redraws, so no reload is needed.
     */
    private fun onArticleFeeUpdateCompleted() {
        this.mArticleDetail ?: return
        this.mArticleDetail!!.fee = this.mUpdateFee
        this.mUpdateFee = 0
        this.updateFeeView(this.mArticleDetail!!)
    }

    /**
     * With fee 0, only the free label shows. With fee 5, the free label hides and the fee label is
     * formatted with 5, shown alongside the VIP-free label.
     */
    private fun updateFeeView(articleDetail: ArticleDetail) {
        val contentView = viewBinding.contentView

        if (articleDetail.fee == 0) {
            contentView.tvFreeText.visible()
            contentView.tvFeeText.gone()
            contentView.tvVipFreeText.gone()
        } else {
            contentView.tvFreeText.gone()
            contentView.tvFeeText.text = getString(
                R.string.article_detail_fee_text_format, articleDetail.fee
            )
            contentView.tvFeeText.visible()
            contentView.tvVipFreeText.setText(R.string.article_detail_vip_free_text)
            contentView.tvVipFreeText.visible()
        }
    }

    @SuppressLint("NonConstantResourceId")
    private fun onClickEditButton() {
        showAlertDialog {
            // The item positions come from the string array: index 0 opens the topic picker and
            // index 1 opens the fee dialog. Any other index does nothing.
            it.setItems(R.array.menu_list_my_article_detail_edit) { _, which: Int ->
                when (which) {
                    0 -> { // 修改专题
                        openTopicsEdit()
                    }

                    1 -> { // 修改是否收费
                        openFeeEdit()
                    }
                }
            }
        }
    }

    private fun openTopicsEdit() {
        val articleDetail = this.mArticleDetail ?: return
        // Topics may only be edited when the article state is 0 or 2. Any other state shows a
        // toast and skips the picker.
        if (0 != articleDetail.state
            && 2 != articleDetail.state
        ) {
            showText(this, "当前状态不支持修改专题")
            return
        }
        // The picker result comes back through topicPickResultLauncher into onTopicsPickCallback.
        ArticleTopicsPickerActivity.open(
            this,
            topicPickResultLauncher,
            this.mTopics ?: emptyList()
        )
    }

    /**
     * The dialog starts from the current fee. The chosen value returns through
     * onArticleFeeChanged.
     */
    private fun openFeeEdit() {
        val articleDetail = this.mArticleDetail ?: return
        ArticleFeeEditDialogFragment
            .newInstance(articleDetail.fee)
            .show(supportFragmentManager, "dialog_article_fee_edit")
    }

    /**
     * Receives the fee chosen in the dialog. Nothing is sent if the detail isn't loaded or the fee
     * is unchanged, e.g. choosing 5 when the fee is already 5.
     */
    override fun onArticleFeeChanged(fee: Int) {
        Log.d(TAG, "Fee=$fee")
        val articleDetail = this.mArticleDetail ?: return
        Log.d(TAG, "old fee=${articleDetail.fee}")
        if (articleDetail.fee == fee) return
        // Stored before the request so onArticleFeeUpdateCompleted can apply it once the update
        // observer sees success.
        this.mUpdateFee = fee
        articleViewModel.updateArticleFee(articleDetail.articleId, fee)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val topicPickResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            this.onTopicsPickCallback(result.resultCode, result.data)
        }

    /**
     * Cancelled picks or results without data are ignored, and the pending topics stay unchanged.
     */
    private fun onTopicsPickCallback(resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK != resultCode || null == data) {
            Log.d(TAG, "Activity.RESULT_OK != resultCode || null == data")
            return
        }
        val topics: List<Topic> = ArticleTopicsPickerActivity.getResult(data)
        for (topic: Topic in topics) {
            Log.d(TAG, "topic: code=${topic.code}, name=${topic.name}")
        }
        // Only the codes are sent to the server, while the full Topic objects are kept for
        // redrawing after success.
        val topicCodes: List<String> = topics.map { it.code }
        this.mUpdateTopics = topics

        articleViewModel.updateArticleTopics(mArticleId, topicCodes)
    }
}

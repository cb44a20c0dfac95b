/*
 * Shows one article under audit and lets the reviewer send an audit decision with a remark, or
 * replace the article's topics. onCreate reads the article id from the launching intent and
 * attaches four LiveData observers to the two view models. It then starts loading the detail and
 * the topics. Every observer drives the same progress dialog from the resource status. A loaded
 * detail is kept in mArticleDetail, which the audit callback needs. Picked topics wait in
 * mUpdateTopics until the server accepts them, and only then are they drawn and stored as mTopics.
 */
package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import coil.load
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityAuditArticleDetailBinding
import com.jalvotro.mtwa.databinding.ItemArticleEditTopicBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.repository.dto.DTOArticleDetail
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.dialog.ArticleAuditDialogFragment
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.dialog.listeners.OnArticleAuditDialogListener
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.viewmodel.AuditViewModel
import com.jalvotro.mtwa.ui.vo.ArticleDetail
import com.jalvotro.mtwa.ui.vo.Topic
import com.jalvotro.mtwa.utils.VOUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class AuditArticleDetailActivity : Hilt_AuditArticleDetailActivity(),
    OnArticleAuditDialogListener {
    companion object {
        private const val TAG = "AuditArticleDetailActivity"
        private const val PARAM1 = "PARAM1"

        /**
         * Puts the article id under PARAM1, the extra that onCreate insists on, so launches should
         * go through this method.
         */
        fun openArticleDetail(activity: Activity, articleId: String) {
            val intent = activity.intentOf(AuditArticleDetailActivity::class)
            intent.putExtra(PARAM1, articleId)
            activity.startActivity(intent)
        }
    }

    private val articleViewModel: ArticleViewModel by viewModels()
    private val auditViewModel: AuditViewModel by viewModels()
    private lateinit var viewBinding: ActivityAuditArticleDetailBinding

    private lateinit var mArticleId: String
    /**
     * Set only when a detail load succeeds with non-null data; until then onArticleAudit returns
     * without submitting.
     */
    private var mArticleDetail: ArticleDetail? = null
    /**
     * Topics currently drawn, handed to the picker as its starting selection; assigned only for a
     * non-empty list, because updateTopicsView returns before reaching the assignment when the
     * list is empty.
     */
    private var mTopics: List<Topic>? = null
    /**
     * Picker result waiting for server confirmation; drawn and reset to null in
     * onUpdateTopicsCompleted.
     */
    private var mUpdateTopics: List<Topic>? = null
    private lateinit var progressDialog: ProgressDialog

    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * activity is started; every result goes to onTopicsPickCallback.
     */
    private val topicPickResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onTopicsPickCallback(it.resultCode, it.data)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAuditArticleDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()
        setMenu1Text(R.string.action_menu_title_update) {
            onClickEditButton()
        }

        // The !! throws at startup if the intent carries no PARAM1 string.
        mArticleId = intent.getStringExtra(PARAM1)!!

        // One dialog instance is shared by all four observers, so any observer's LOADING shows it
        // and any SUCCESS or ERROR dismisses it.
        progressDialog = progressDialog()

        viewBinding.contentView.buttonAudit.setOnClickListener {
            onClickAuditButton()
        }
        viewBinding.contentView.topics.setOnClickListener {
            openTopicsEdit()
        }

        // Each observer is bound to this activity's lifecycle, so results are delivered only while
        // it is active and stop after it is destroyed.
        setupLoadArticleDetail()
        setupLoadArticleTopics()
        setupSubmitAudit()
        setupUpdateTopics()

        articleViewModel.loadArticleDetail(mArticleId)
        articleViewModel.loadArticleTopics(mArticleId)
    }

    private fun setupLoadArticleDetail() {
        articleViewModel.articleDetail.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onArticleDetailCallback(it.data)
                }

                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }

                else -> {}
            }
        }
    }

    private fun setupLoadArticleTopics() {
        articleViewModel.articleTopics.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // Null data is treated as an empty list, which clears the topic rows.
                    onLoadTopicsCompleted(it.data ?: listOf())
                }

                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_loading)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }

                else -> {}
            }
        }
    }

    /**
     * Every loaded topic is marked checked because these are the article's current topics; null
     * code, name or icon become empty strings.
     */
    private fun onLoadTopicsCompleted(data: List<DTOTopic>) {
        val topics = data.map {
            Topic(
                code = it.code ?: "",
                name = it.name ?: "",
                icon = it.icon ?: "",
                sort = it.sort,
                checked = true
            )
        }
        updateTopicsView(topics)
    }

    private fun updateTopicsView(topics: List<Topic>) {
        val topicsContainer = viewBinding.contentView.topics

        // Rows are removed first so that redrawing after an update replaces the list instead of
        // appending to it.
        topicsContainer.removeAllViews()
        if (topics.isEmpty()) {
            return
        }

        topics.forEach {
            val itemBinding = ItemArticleEditTopicBinding.inflate(
                layoutInflater,
                topicsContainer,
                false
            )
            itemBinding.tvName.text = it.name
            // The checked flag is reflected as the item's selected state.
            itemBinding.itemV.isSelected = it.checked
            topicsContainer.addView(itemBinding.itemV)
        }
        mTopics = topics
    }

    private fun setupSubmitAudit() {
        auditViewModel.submitAudit.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // Only a data value equal to true counts as success; null or false takes the
                    // failure branch.
                    onSubmitAuditCompleted(it.data == true)
                }

                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_submitting)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }

                else -> {}
            }
        }
    }

    private fun setupUpdateTopics() {
        auditViewModel.updateArticleTopics.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // On success the pending picker selection is drawn; otherwise mUpdateTopics
                    // keeps the selection until the next pick overwrites it.
                    if (it.data.isTrue()) {
                        onUpdateTopicsCompleted()
                        showText(this, "修改成功")
                    } else {
                        showText(this, "修改失败")
                    }
                }

                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_submitting)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }

                else -> {}
            }
        }
    }

    private fun onArticleDetailCallback(dtoArticleDetail: DTOArticleDetail?) {
        dtoArticleDetail ?: return

        val articleDetail = VOUtils.convert(dtoArticleDetail)
        mArticleDetail = articleDetail

        viewBinding.contentView.tvTitle.text = articleDetail.title
        viewBinding.contentView.tvUsername.text = articleDetail.username
        viewBinding.contentView.tvText.text = articleDetail.text
        // The photo view is shown only when imageCount is above zero; a null cover then loads an
        // empty string.
        if (articleDetail.imageCount > 0) {
            val imageView = viewBinding.contentView.ivPhoto
            imageView.visible()
            imageView.load(articleDetail.cover ?: "")
        } else {
            viewBinding.contentView.ivPhoto.gone()
        }

        updateFeeView(articleDetail)
    }

    private fun updateFeeView(articleDetail: ArticleDetail) {
        val uiContent = viewBinding.contentView
        // A fee of 0 shows only the free label; any other value, for example 5, fills the fee
        // format string with 5 and also shows the VIP text.
        if (articleDetail.fee == 0) {
            uiContent.tvVipFreeText.gone()
            uiContent.tvFeeText.gone()
            uiContent.tvFreeText.visible()
        } else {
            uiContent.tvFreeText.gone()

            uiContent.tvFeeText.text =
                getString(R.string.article_detail_fee_text_format, articleDetail.fee)
            uiContent.tvFeeText.visible()

            uiContent.tvVipFreeText.setText(R.string.article_detail_vip_free_text)
            uiContent.tvVipFreeText.visible()
        }
    }

    private fun onUpdateTopicsCompleted() {
        // A null pending list falls back to empty, which clears the topic rows.
        updateTopicsView(mUpdateTopics ?: listOf())
        mUpdateTopics = null
    }

    private fun onSubmitAuditCompleted(result: Boolean) {
        Log.d(TAG, "result=${result}")
        // A false result shows a message and keeps the screen open for retry; a true result shows
        // a message and closes the activity.
        if (!result) {
            showText(this, "提交失败")
            return
        }
        showText(this, "提交成功")
        finish()
    }

    private fun onClickAuditButton() {
        // The reviewer's choice comes back through onArticleAudit below.
        val dialog = ArticleAuditDialogFragment()
        dialog.show(supportFragmentManager, "dialog_article_audit")
    }

    // dialog audit callback
    override fun onArticleAudit(flag: Boolean, remark: String) {
        Log.d(TAG, "flag=${flag}, remark=${remark}")

        // Submits nothing if the detail has not loaded yet.
        val articleDetail = mArticleDetail ?: return

        auditViewModel.submitAudit(articleDetail.articleId, flag, remark)
    }

    private fun onTopicsPickCallback(resultCode: Int, data: Intent?) {
        // A cancelled pick or a missing result intent leaves the drawn topics and mUpdateTopics
        // unchanged.
        if (Activity.RESULT_OK != resultCode || null == data) {
            Log.d(TAG, "Activity.RESULT_OK != resultCode || null == data")
            return
        }

        val topics = ArticleTopicsPickerActivity.getResult(data)
        topics.forEach { topic ->
            Log.d(TAG, "topic: code=${topic.code}, name=${topic.name}")
        }
        // Only the codes go to the server; the full Topic objects are kept for redrawing once the
        // update succeeds.
        val topicCodes = topics.map { it.code }
        mUpdateTopics = topics

        // Uses the id from the intent rather than mArticleDetail, so a topic update does not
        // depend on the detail having loaded.
        auditViewModel.updateArticleTopics(mArticleId, topicCodes)
    }

    /**
     * Index 0 of the menu array opens the topic picker; every other index is ignored.
     */
    private fun onClickEditButton() {

        showAlertDialog { builder: AlertDialog.Builder ->
            builder.setItems(
                R.array.menu_list_audit_article_detail_edit
            ) { _, which ->
                when (which) {
                    0 -> {
                        openTopicsEdit()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Passes the drawn topics as the preselection, or an empty list if none have been drawn yet.
     */
    private fun openTopicsEdit() {
        ArticleTopicsPickerActivity.open(
            this@AuditArticleDetailActivity,
            topicPickResultLauncher,
            mTopics ?: listOf()
        )
    }
}

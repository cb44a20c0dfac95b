/*
 * Lets the user pick up to six article topics and returns them as an activity result. open()
 * launches the screen with the current selection and an open animation. onCreate reads that
 * selection, observes the view model's topic loading and starts the load. On success, one
 * selectable item view is built per loaded topic, and topics whose codes were in the old selection
 * start checked. Taps toggle the checked state on both the Topic and its view, and submit hands
 * the checked topics back for getResult to read.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityArticleTopicsPickerBinding
import com.jalvotro.mtwa.databinding.ItemArticleEditTopicBinding
import com.jalvotro.mtwa.extensions.intentOf
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.Topic
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DynamicColorActivity::class)
class ArticleTopicsPickerActivity : Hilt_ArticleTopicsPickerActivity() {

    private lateinit var viewBinding: ActivityArticleTopicsPickerBinding
    private val articleViewModel: ArticleViewModel by viewModels()
    /**
     * Loaded topics in display order; each item's click listener captures its index into this
     * list, so it must stay aligned with the child views of the topics container.
     */
    private val mTopics = ArrayList<Topic>()
    /**
     * Earlier selection passed in under PARAM1; when it is null, no topic starts checked.
     */
    private var mOldTopics: ArrayList<Topic>? = null
    private lateinit var progressDialog: ProgressDialog

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the closing animation pairs with the opening one set in
        // open().
        overridePendingTransition(
            R.anim.image_selection_close_enter,
            R.anim.image_selection_close_exit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityArticleTopicsPickerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupBackButton()
        setupTitle()
        // Read before loading starts so onLoadTopicsCompleted can pre-check earlier choices.
        mOldTopics = intent.getParcelableArrayListExtra(PARAM1)
        progressDialog = progressDialog()

        viewBinding.contentView.buttonSubmit.setOnClickListener {
            onClickCompletedButton()
        }

        // 加载专题列表
        setupLoadTopics()
        articleViewModel.loadTopics()
    }

    private fun setupLoadTopics() {
        articleViewModel.topics.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // A null payload is treated as an empty list, which just clears the item
                    // views.
                    onLoadTopicsCompleted(it.data ?: emptyList())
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

    private fun onLoadTopicsCompleted(data: List<DTOTopic>) {
        // Matching is by code only: with old codes {a, c} and loaded topics a, b, c, topics a and
        // c start checked.
        val oldSelectedCodeSet = mOldTopics?.map { it.code }?.toSet() ?: emptySet()
        val allTopics = data.map {
            Topic(
                it.code ?: "",
                it.name ?: "",
                it.icon ?: "",
                it.sort,
                oldSelectedCodeSet.contains(it.code)
            )
        }
        mTopics.clear()
        mTopics.addAll(allTopics)

        val topicsView = viewBinding.contentView.topics
        // Clears earlier items so a repeated success does not add duplicate views.
        topicsView.removeAllViews()
        if (mTopics.isEmpty()) {
            return
        }
        mTopics.forEachIndexed { index, topic ->
            val itemViewBinding = ItemArticleEditTopicBinding
                .inflate(layoutInflater, topicsView, false)
            itemViewBinding.tvName.text = topic.name
            itemViewBinding.itemV.isSelected = topic.checked
            itemViewBinding.itemV.setOnClickListener {
                onClickTopicItem(index, it)
            }
            topicsView.addView(itemViewBinding.itemV)
        }
    }

    private fun onClickTopicItem(itemIndex: Int, view: View) {
        // Unchecking is always allowed; checking is refused once MAX_TOPICS are checked, so with
        // six checked a seventh tap only shows the tip.
        val topic = mTopics[itemIndex]
        if (topic.checked) {
            topic.checked = false
            view.isSelected = false
            return;
        }
        val selectedCount = mTopics.count { it.checked }
        if (selectedCount >= MAX_TOPICS) {
            showText(this, getString(R.string.article_edit_topics_max_size_tip, MAX_TOPICS))
        } else {
            topic.checked = true
            view.isSelected = true
        }
    }

    private fun onClickCompletedButton() {
        val selected = mTopics.filter { it.checked }
        // At least one topic is required; otherwise a message is shown and the screen stays open.
        if (selected.isNotEmpty()) {
            val intent = intentOf()
                .apply {
                    putParcelableArrayListExtra(ARRAY_LIST_RESULT_KEY, ArrayList(selected))
                }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            showText(this, "请选择专题")
        }
    }

    companion object {
        private const val MAX_TOPICS = 6

        private const val PARAM1 = "PARAM1"

        fun open(
            activity: Activity,
            resultLauncher: ActivityResultLauncher<Intent>,
            topics: List<Topic>
        ) {
            val options = ActivityOptionsCompat
                .makeCustomAnimation(
                    activity,
                    R.anim.image_selection_open_enter,
                    R.anim.image_selection_open_exit
                )
            val intent = activity.intentOf<ArticleTopicsPickerActivity> {
                putParcelableArrayListExtra(PARAM1, ArrayList(topics))
            }
            // The options carry the custom open animation to the launched activity.
            resultLauncher.launch(intent, options)
        }

        private const val ARRAY_LIST_RESULT_KEY = "ARRAY_LIST_RESULT_KEY"

        fun getResult(data: Intent): List<Topic> {
            // Returns an empty list when the result intent lacks the extra.
            return data.getParcelableArrayListExtra(ARRAY_LIST_RESULT_KEY) ?: emptyList()
        }
    }


}

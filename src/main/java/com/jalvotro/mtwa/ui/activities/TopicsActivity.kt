/*
 * Shows topics as a four-column grid of square cells that loads through pull-to-refresh and lets
 * operator users add new topics. Both the refresh listener and the add flow go through
 * TopicViewModel, and the activity observes its topics and addTopic LiveData to update the screen.
 * The add dialog hands the typed name back through onEditTopicNameCompleted, and a successful add
 * triggers another topics load. The opening and closing animations are paired between openTopicsUI
 * and finish.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvotro.mtwa.databinding.ActivityTopicsBinding
import com.jalvotro.mtwa.extensions.isTrue
import com.jalvotro.mtwa.extensions.loginInfo
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.TopicsAdapter
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.dialog.TopicAddDialogFragment
import com.jalvotro.mtwa.ui.dialog.listeners.OnTopicAddDialogListener
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.viewVisibleOrGone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.viewcallback.TopicItemCallback
import com.jalvotro.mtwa.ui.viewmodel.TopicViewModel
import com.jalvotro.mtwa.ui.vo.Topic
import com.jalvotro.mtwa.ui.widget.GridSpacingItemDecoration
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.UIHelper
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint
import com.jalvotro.mtwa.R

@AndroidEntryPoint(BaseActivity::class)
class TopicsActivity : Hilt_TopicsActivity(), TopicItemCallback, OnTopicAddDialogListener {
    companion object {
        /**
         * Used by the spacing decoration, the cell-size calculation and the GridLayoutManager, so
         * all three change together.
         */
        private const val COLUMN_SIZE = 4

        /**
         * Starts this screen with a custom enter animation; finish plays the matching close
         * animation.
         */
        fun openTopicsUI(activity: Activity) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                activity, R.anim.image_selection_open_enter,
                R.anim.image_selection_open_exit
            )
            activity.startActivity(
                TopicsActivity::class,
                options.toBundle()
            )
        }
    }

    private lateinit var viewBinding: ActivityTopicsBinding

    private val topicViewModel: TopicViewModel by viewModels()
    private lateinit var progressDialog: ProgressDialog
    private lateinit var mListAdapter: TopicsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTopicsBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton(R.drawable.ic_action_close_black)
        setupTitle()

        // Only the addTopic observer shows and dismisses this dialog; topic loading uses the
        // refresh header instead.
        progressDialog = progressDialog()

        viewBinding.contentView.run {
            refreshLayout.run {
                setRefreshHeader(ClassicsHeader(applicationContext))
                // Every pull, and the autoRefresh at the end of onCreate, reloads the whole topic
                // list through the view model.
                setOnRefreshListener {
                    topicViewModel.loadTopics()
                }
            }


            val divider =
                resources.getDimensionPixelSize(R.dimen.grid_image_item_space_size)
            val decoration = GridSpacingItemDecoration(
                COLUMN_SIZE,
                divider,
                false
            )
            // Square cells that share the screen width between the columns
            val gridItemSize = (UIHelper.getScreenWidth(applicationContext) - divider) / COLUMN_SIZE
            // Integer division sizes each square cell; for example, a 1080 px screen with an 8 px
            // divider gives (1080 - 8) / 4 = 268 px per side.
            mListAdapter =
                TopicsAdapter(layoutInflater, this@TopicsActivity, Point(gridItemSize, gridItemSize))
            recyclerView.adapter = mListAdapter
            recyclerView.layoutManager = GridLayoutManager(applicationContext, COLUMN_SIZE)
            recyclerView.addItemDecoration(decoration)


            buttonAddTopic.run {
                // Only operator users see the add button, so the add dialog can only be opened by
                // them.
                viewVisibleOrGone(RoleUtils.isOperatorUser(applicationContext.loginInfo))
                setOnClickListener { onClickAddTopicButton() }
            }
        }

        // Both observers are registered before the first refresh starts, so the first result is
        // handled.
        setupLoadTopics()
        setupAddTopic()

        // Starts the refresh animation and its listener, so the first load runs the same way as a
        // manual pull.
        viewBinding.contentView.refreshLayout.autoRefresh()
    }

    private fun setupLoadTopics() {
        topicViewModel.topics.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The refresh header is closed before the list is updated, whatever the data
                    // holds.
                    viewBinding.contentView.refreshLayout.finishRefresh(true)

                    // Null data is treated like an empty list and shows the empty message.
                    onLoadDataCompleted(it.data ?: listOf())
                }

                Status.ERROR -> {
                    // A failed load keeps the items already shown and only reports the error text.
                    viewBinding.contentView.refreshLayout.finishRefresh(false)
                    showText(it.errorMsg)
                }

                else -> {

                }
            }
        }
    }

    private fun setupAddTopic() {
        // LOADING shows the progress dialog, and both SUCCESS and ERROR dismiss it, so the dialog
        // closes after each add.
        topicViewModel.addTopic.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()

                    // A success status with false or missing data counts as a failed add.
                    if (it.data.isTrue()) {
                        showText("添加成功")

                        // After a successful add, the list is loaded again so the new topic shows
                        // up.
                        topicViewModel.loadTopics()
                    } else {
                        showText("添加失败")
                    }
                }

                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_submitting)
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(it.errorMsg)
                }

                else -> {

                }
            }
        }
    }

    /**
     * Swaps between the empty-message view and the grid based on the size of the loaded list.
     */
    private fun onLoadDataCompleted(data: List<DTOTopic>) {
        if (data.isEmpty()) {
            viewBinding.contentView.run {
                tvMessage.setText(R.string.categories_empty)
                tvMessage.visible()
                recyclerView.gone()
            }

            // The adapter is not cleared here; older items stay in it but are hidden with the
            // grid.
            return
        }

        viewBinding.contentView.run {
            tvMessage.gone()
            recyclerView.visible()
        }

        // The DTOs are converted to the Topic view objects that the adapter and click callback
        // use.
        mListAdapter.setData(VOUtils.convertTopics(data))
    }

    /**
     * The tapped Topic is passed on to open its articles screen.
     */
    override fun onClickTopicItem(view: View, index: Int, item: Topic) {
        ArticlesActivity.openArticlesUI(this, item)
    }

    private fun onClickAddTopicButton() {
        TopicAddDialogFragment().show(supportFragmentManager, "dialog_topic_add")
    }

    /**
     * Called by the add dialog with the entered name; the result arrives through the addTopic
     * observer.
     */
    override fun onEditTopicNameCompleted(topicName: String) {
        topicViewModel.addTopic(topicName)
    }

    override fun finish() {
        super.finish()

        // Called after super.finish so the close animation replaces the default exit transition.
        overridePendingTransition(
            R.anim.image_selection_close_enter,
            R.anim.image_selection_close_exit
        )
    }
}

/*
 * Shows the user's liked articles in a two-column staggered grid with pull-to-refresh and
 * load-more paging, and lets a long press remove one. onCreate wires the refresh layout's
 * listeners to the view model's loadLikeList and loadLikeListMore, registers observers on three
 * LiveData results, then starts an automatic refresh. Refresh results go to the adapter through
 * setData and load-more results through addData, and both update the page counter pn from the page
 * number in the response. Deleting stores the chosen item in mLikeItem before calling the view
 * model, and the delete observer removes that stored item from the adapter once the call succeeds.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityLikeArticlesBinding
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.LikeArticlesAdapter
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.LikeItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_LikeArticlesActivity as a subclass of BaseActivity, so this class gets
 * BaseActivity's behaviour plus Hilt injection.
 */
@AndroidEntryPoint(BaseActivity::class)
class LikeArticlesActivity : Hilt_LikeArticlesActivity(), LikeItemCallback {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes
     * and its LiveData hands the latest result to newly registered observers.
     */
    private val articleViewModel: ArticleViewModel by viewModels()

    private lateinit var viewBinding: ActivityLikeArticlesBinding
    private lateinit var progressDialog: ProgressDialog
    private lateinit var mListAdapter: LikeArticlesAdapter

    /**
     * Page number of the last non-empty page received. Refresh requests page 1 and load-more
     * requests the next one. For example, after page 3 arrives, load-more asks for 4; if page 4 is
     * empty, pn stays 3.
     */
    private var pn: Int = 1

    /**
     * The item most recently chosen for deletion, read when the delete succeeds; each new delete
     * request replaces it and it is never cleared.
     */
    private var mLikeItem: ArticleItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityLikeArticlesBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()
        progressDialog = progressDialog()
        viewBinding.contentView.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(applicationContext))
            setRefreshFooter(ClassicsFooter(applicationContext))
            setOnRefreshListener {
                // Refresh always asks for page 1, whatever pn currently holds.
                articleViewModel.loadLikeList(1)
            }
            setOnLoadMoreListener {
                // For example, with pn at 2 this requests page 3; pn itself changes only when the
                // load-more observer receives a non-empty page.
                articleViewModel.loadLikeListMore(pn + 1)
            }
        }

        mListAdapter = LikeArticlesAdapter(layoutInflater, this)
        viewBinding.contentView.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mListAdapter
        }
        setupLoadLikeList()
        setupLoadLikeListMore()
        setupDeleteLikeArticle()
        // Runs the refresh listener above, so the first page arrives through loadLikeList(1) and
        // the observer set up in setupLoadLikeList.
        viewBinding.contentView.refreshLayout.autoRefresh()
    }

    private fun setupLoadLikeList() {
        // Only SUCCESS and ERROR are handled; other statuses do nothing, and the refresh header
        // shows progress instead.
        articleViewModel.likeList.observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.contentView.refreshLayout.finishRefresh(true)
                    it.data?.apply {
                        // A null list is treated as empty, so the empty-state message is shown
                        // rather than nothing.
                        val data = dataList ?: emptyList()
                        if (data.isNotEmpty()) {
                            // A refresh restarts paging, so an empty result sets pn back to 1.
                            this@LikeArticlesActivity.pn = this.pn
                        } else {
                            this@LikeArticlesActivity.pn = 1
                        }
                        // Called for empty results too, which is what swaps the grid for the empty
                        // message.
                        onLoadDataCompleted(data)
                    }
                }
                Status.ERROR -> {
                    viewBinding.contentView.refreshLayout.finishRefresh(false)
                    showText(it.errorMsg)
                }
                else -> {}
            }
        })
    }

    /**
     * On an empty result the grid is only hidden; the adapter keeps whatever items it held.
     */
    private fun onLoadDataCompleted(data: List<DTOArticleItem>) {
        if (data.isEmpty()) {
            viewBinding.contentView.apply {
                tvMessage.setText(R.string.like_list_empty)
                tvMessage.visible()
                recyclerView.gone()
            }
        } else {
            viewBinding.contentView.apply {
                tvMessage.gone()
                recyclerView.visible()
            }
            mListAdapter.setData(VOUtils.convertArticleItems(data))
        }
    }

    private fun setupLoadLikeListMore() {
        articleViewModel.likeListMore.observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.contentView.refreshLayout.finishLoadMore(true)
                    it.data?.apply {
                        // As with refresh, a null list counts as empty; an empty page leaves pn
                        // unchanged.
                        val data = dataList ?: emptyList()
                        if (data.isNotEmpty()) {
                            this@LikeArticlesActivity.pn = this.pn
                        }
                        onLoadListMoreCompleted(data)
                    }
                }
                Status.ERROR -> {
                    viewBinding.contentView.refreshLayout.finishLoadMore(false)
                    showText(it.errorMsg)
                }
                else -> {}
            }
        })
    }

    /**
     * An empty page adds nothing, yet load-more was already reported as successful above.
     */
    private fun onLoadListMoreCompleted(data: List<DTOArticleItem>) {
        if (data.isNotEmpty()) {
            mListAdapter.addData(VOUtils.convertArticleItems(data))
        }
    }

    /**
     * Unlike the list observers, this one handles LOADING, showing a progress dialog while the
     * delete is in flight; SUCCESS and ERROR both dismiss it.
     */
    private fun setupDeleteLikeArticle() {
        articleViewModel.deleteLikeArticle.observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onDeleteLikeArticleCompleted()
                }
                Status.LOADING -> {
                    progressDialog.show(R.string.progress_message_submitting)
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(it.errorMsg)
                }
                else -> {}
            }
        })
    }

    /**
     * Does nothing if no item has been stored by deleteFavoriteItem.
     */
    private fun onDeleteLikeArticleCompleted() {
        mLikeItem?.apply {
            mListAdapter.deleteItem(this)
        }
    }

    /**
     * The item is stored before the request so it is in place when the result reaches the delete
     * observer.
     */
    private fun deleteFavoriteItem(item: ArticleItem) {
        mLikeItem = item
        articleViewModel.deleteLikeArticle(item.articleId)
    }

    override fun onClickLikeItem(view: View, index: Int, item: ArticleItem) {
        ArticleDetailActivity.openArticleDetail(this, item.articleId)
    }

    override fun onLongClickLikeItem(view: View, index: Int, item: ArticleItem): Boolean {
        showAlertDialog {
            // Both click arguments are ignored, so picking any entry of like_list_menu deletes the
            // item.
            it.setItems(R.array.like_list_menu) { _, _ ->
                deleteFavoriteItem(item)
            }
        }
        return true
    }

    companion object {

        /**
         * Guests go to the login screen instead; the list opens only when RoleUtils.isGuest is
         * false for the stored login info.
         */
        fun openUI(activity: Activity) {
            if (RoleUtils.isGuest(activity.getLoginInfo())) {
                LoginActivity.openLoginUI(activity)
            } else {
                activity.startActivity(LikeArticlesActivity::class)
            }
        }
    }
}

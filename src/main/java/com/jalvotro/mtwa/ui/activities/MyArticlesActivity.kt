/*
 * Shows the signed-in user's own articles in a two-column staggered grid, with pull-to-refresh and
 * load-more paging, and lets the user open, delete or publish articles. onCreate connects the
 * refresh layout to MyViewModel and registers observers for the first-page list, the next-page
 * list and ArticleViewModel's delete result. It then calls autoRefresh, so the first page loads
 * through the same path as a manual pull. Each observer closes its matching refresh or load-more
 * indicator and updates the adapter, while pn tracks paging between requests. A long press records
 * the chosen item before asking for deletion, so the delete observer knows which row to drop.
 */
package com.jalvotro.mtwa.ui.activities

import com.jalvotro.mtwa.ui.base.BaseActivity

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityMyArticlesBinding
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.MyArticlesAdapter
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.ext.viewVisibleOrGone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.MyArticleItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.viewmodel.MyViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class MyArticlesActivity : Hilt_MyArticlesActivity(), MyArticleItemCallback {

    private lateinit var viewBinding: ActivityMyArticlesBinding

    private val myViewModel: MyViewModel by viewModels()
    private val articleViewModel: ArticleViewModel by viewModels()

    private lateinit var mListAdapter: MyArticlesAdapter

    /**
     * Last page number that returned rows, and the base for the next load-more request. It starts
     * at 1, so the first load-more after a refresh asks for page 2.
     */
    private var pn = 1
    /**
     * Item whose deletion is in flight. It is set before the request so the success handler can
     * remove that row, and it is not cleared afterwards.
     */
    private var mDeleteItem: ArticleItem? = null

    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMyArticlesBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()
        progressDialog = this.progressDialog()

        viewBinding.contentView.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(applicationContext))
            setRefreshFooter(ClassicsFooter(applicationContext))
            // A refresh always asks for page 1, and its result arrives on myArticlesList.
            setOnRefreshListener { myViewModel.loadMyArticlesList(1) }
            // For example, after pages 1 and 2 have loaded, pn is 2 and this requests page 3. The
            // result comes back on myArticlesListMore, a stream separate from the refresh.
            setOnLoadMoreListener { myViewModel.loadMyArticlesListMore(pn + 1) }
        }

        mListAdapter = MyArticlesAdapter(layoutInflater, this)
        viewBinding.contentView.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mListAdapter
        }
        viewBinding.contentView.buttonPublish.setOnClickListener { onClickPublishButton() }

        setupLoadMyArticlesList()
        setupLoadMyArticlesListMore()
        setupDeleteArticle()
        // Triggers the refresh listener, so the first page arrives through the same observer that
        // handles a manual pull.
        viewBinding.contentView.refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        onResumeUpdateView()
    }

    private fun setupLoadMyArticlesList() {
        myViewModel.myArticlesList.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    // nothing
                }
                Status.SUCCESS -> {
                    // The indicator is closed before the data is checked, so it stops even when no
                    // data object came back.
                    viewBinding.contentView.refreshLayout.finishRefresh(true)
                    it.data?.let { articles ->
                        val dataList = articles.dataList ?: emptyList()
                        // A refresh restarts paging, so an empty result sets pn back to 1.
                        pn = if (dataList.isNotEmpty()) articles.pn else 1
                        onLoadDataCompleted(dataList)
                    }
                }
                Status.ERROR -> {
                    viewBinding.contentView.refreshLayout.finishRefresh(false)
                    showText(this, it.errorMsg)
                }
            }
        }
    }

    private fun onLoadDataCompleted(data: List<DTOArticleItem>) {
        // An empty first page hides the grid and shows a message instead. The adapter keeps
        // whatever it held before.
        if (data.isEmpty()) {
            viewBinding.contentView.apply {
                tvMessage.setText(R.string.my_articles_list_empty)
                tvMessage.visible()
                recyclerView.gone()
            }
            return
        }

        viewBinding.contentView.apply {
            tvMessage.gone()
            recyclerView.visible()
        }
        // setData replaces the adapter contents, whereas the load-more path appends with addData.
        mListAdapter.setData(VOUtils.convertArticleItems(data))
    }

    private fun setupLoadMyArticlesListMore() {
        myViewModel.myArticlesListMore.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    // nothing
                }
                Status.SUCCESS -> {
                    viewBinding.contentView.refreshLayout.finishLoadMore(true)
                    it.data?.let { articles ->
                        val data = articles.dataList ?: emptyList()
                        // An empty page leaves pn unchanged, so the next load-more asks for the
                        // same page again.
                        if (data.isNotEmpty()) {
                            pn = articles.pn
                        }
                        onLoadListMoreCompleted(data)
                    }
                }
                Status.ERROR -> {
                    viewBinding.contentView.refreshLayout.finishLoadMore(false)
                    showText(this, it.errorMsg)
                }
            }
        }
    }

    /**
     * Only non-empty pages reach the adapter, so an empty final page leaves the grid as it was.
     */
    private fun onLoadListMoreCompleted(data: List<DTOArticleItem>) {
        if (data.isEmpty()) {
            return
        }

        mListAdapter.addData(VOUtils.convertArticleItems(data))
    }

    private fun setupDeleteArticle() {
        articleViewModel.deleteArticle.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    // The progress dialog stays up while the delete request runs, and both the
                    // success and error branches dismiss it.
                    progressDialog.show(R.string.progress_message_submitting)
                }
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    onDeleteMyArticleCompleted()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, it.errorMsg)
                }
            }
        }
    }

    private fun onDeleteMyArticleCompleted() {
        // Removes the item stored when the delete was requested, not anything taken from the
        // response. If nothing was stored, no row is removed.
        mDeleteItem?.let {
            mListAdapter.deleteItem(it)
        }
    }

    override fun onClickMyArticleItem(view: View, index: Int, item: ArticleItem) {
        MyArticleDetailActivity.openArticleDetail(this, item.articleId)
    }

    override fun onLongClickMyArticleItem(view: View, index: Int, item: ArticleItem): Boolean {
        showAlertDialog {
            // The selected position is ignored, so choosing any entry in the menu deletes the
            // pressed item.
            it.setItems(R.array.my_articles_list_menu) { _, _ ->
                deleteFavoriteItem(item)
            }
        }
        // Returning true marks the long press as handled, so it is not also treated as a regular
        // click.
        return true
    }

    private fun deleteFavoriteItem(item: ArticleItem) {
        Log.d(TAG, "删除Article:${item.articleId}")
        mDeleteItem = item
        articleViewModel.deleteArticle(item.articleId)
    }


    private fun onClickPublishButton() {
        // The operator role is checked again on click, not only through the button's visibility.
        if (RoleUtils.isOperatorUser(applicationContext)) {
            ArticleEditActivity.openArticleEditUI(this)
        }
    }

    private fun onResumeUpdateView() {
        // Runs on every resume, so the publish button follows the current role each time this
        // screen returns to the front.
        updateOperatorView()
    }

    private fun updateOperatorView() {
        viewBinding.contentView.buttonPublish.viewVisibleOrGone(RoleUtils.isOperatorUser(applicationContext))
    }

    companion object {
        private const val TAG = "MyArticlesActivity"

        fun openUI(activity: Activity) {
            // Guests are sent to the login screen instead of opening this list.
            if (RoleUtils.isGuest(activity.getLoginInfo())) {
                LoginActivity.openLoginUI(activity)
            } else {
                activity.startActivity(MyArticlesActivity::class)
            }
        }
    }
}

/*
 * Shows audit history articles in a two-column staggered grid, fetched page by page through
 * AuditViewModel. A pull-to-refresh asks for page 1 and a load-more asks for pn + 1. Each result
 * comes back on its own LiveData with its own observer: a refresh replaces the adapter's list, and
 * a load-more appends to it. The field pn changes only inside these observers, so the page a
 * load-more requests depends on which responses have already arrived. Tapping an item opens its
 * detail screen by article id.
 */
package com.jalvotro.mtwa.ui.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityAuditHistoryArticlesBinding
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.AuditHistoryArticlesAdapter
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.AuditHistoryArticleItemCallback
import com.jalvotro.mtwa.ui.viewmodel.AuditViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

/**
 *  审核历史对应的文章列表页面
 */
@AndroidEntryPoint(BaseActivity::class)
class AuditHistoryArticlesActivity : Hilt_AuditHistoryArticlesActivity(), AuditHistoryArticleItemCallback {

    private lateinit var viewBinding: ActivityAuditHistoryArticlesBinding

    private val auditViewModel by viewModels<AuditViewModel>()

    /**
     * Passed as the search argument of both requests; this class only reads it, so it stays null.
     */
    private var mSearchText: String? = null
    /**
     * Last page that returned items. After page 3 returns items, the next load-more asks for page
     * 4; a load-more that returns nothing leaves pn as it was.
     */
    private var pn: Int = 1
    private lateinit var mListAdapter: AuditHistoryArticlesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityAuditHistoryArticlesBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupBackButton()
        setupTitle()

        val refreshLayout = viewBinding.refreshLayout
        refreshLayout.setRefreshHeader(ClassicsHeader(applicationContext))
        refreshLayout.setRefreshFooter(ClassicsFooter(applicationContext))
        // A refresh always requests page 1, whatever pn holds.
        refreshLayout.setOnRefreshListener {
            auditViewModel.loadAuditHistoryArticles(mSearchText, 1)
        }
        refreshLayout.setOnLoadMoreListener {
            auditViewModel.loadAuditHistoryArticlesMore(mSearchText, pn + 1)
        }

        mListAdapter = AuditHistoryArticlesAdapter(layoutInflater, this)
        val recyclerView = viewBinding.recyclerView
        recyclerView.adapter = mListAdapter
        // Two columns, laid out vertically.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // 观察加载审核文章事件
        setupLoadAuditArticles()
        // 观察加载更多审核文章事件
        setupLoadAuditArticlesMore()

        // The first load runs through the refresh listener, so it takes the same page-1 path and
        // observer as a manual pull.
        viewBinding.refreshLayout.autoRefresh()
    }

    private fun setupLoadAuditArticles() {
        auditViewModel.auditHistoryArticles.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The header is finished before the null check, so it stops even when data is
                    // null.
                    viewBinding.refreshLayout.finishRefresh(true)
                    val data = it.data
                    if (data != null) {
                        val dataList = data.dataList ?: listOf()
                        if (dataList.isNotEmpty()) {
                            // A refresh restarts paging, so an empty result sets pn back to 1.
                            pn = data.pn
                        } else {
                            pn = 1
                        }
                        onLoadDataCompleted(dataList)
                    }
                }
                Status.ERROR -> {
                    viewBinding.refreshLayout.finishRefresh(false)
                    // On error, pn and the current list are left unchanged.
                    showText(it.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * An empty page shows the empty message and hides the grid but does not clear the adapter. A
     * non-empty page makes the grid visible again and replaces its contents.
     */
    private fun onLoadDataCompleted(data: List<DTOArticleItem>) {
        if (data.isEmpty()) {
            viewBinding.tvMessage.setText(R.string.favorite_list_empty)
            viewBinding.tvMessage.visible()
            viewBinding.recyclerView.gone()
            return
        }
        viewBinding.tvMessage.gone()
        viewBinding.recyclerView.visible()
        // Converts the DTOs into the ArticleItem objects the adapter holds.
        val list = VOUtils.convertArticleItems(data)
        mListAdapter.setData(list)
    }

    private fun setupLoadAuditArticlesMore() {
        auditViewModel.auditHistoryArticlesMore.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.refreshLayout.finishLoadMore(true)
                    val data = it.data
                    if (data != null) {
                        val dataList = data.dataList ?: listOf()
                        if (dataList.isNotEmpty()) {
                            // Only a non-empty page moves pn forward, so an empty page does not
                            // skip a page number.
                            pn = data.pn
                        }
                        onLoadMoreCompleted(dataList)
                    }
                }
                Status.ERROR -> {
                    viewBinding.refreshLayout.finishLoadMore(false)
                    showText(it.errorMsg)
                }
                else -> {}
            }
        }
    }

    private fun onLoadMoreCompleted(data: List<DTOArticleItem>) {
        // An empty load-more keeps the existing list as it is.
        if (data.isEmpty()) {
            return
        }
        mListAdapter.addData(VOUtils.convertArticleItems(data))
    }

    override fun onClickArticleItem(view: View, index: Int, item: ArticleItem) {
        // Only the item's articleId is used; the view and index are ignored.
        AuditArticleDetailActivity.openArticleDetail(this, item.articleId)
    }

}

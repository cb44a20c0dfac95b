/*
 * Lists articles awaiting audit, for operator users only, in a two-column staggered grid with
 * pull-to-refresh and load-more. A refresh asks the view model for page 1, and load-more asks for
 * pn + 1. Each request's result comes back through its own LiveData. Its observer ends the
 * matching animation, updates pn, and either replaces or appends the adapter's items. Tapping an
 * item opens its audit detail screen.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityAuditArticlesBinding
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.AuditArticlesAdapter
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.AuditArticleItemCallback
import com.jalvotro.mtwa.ui.viewmodel.AuditViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class AuditArticlesActivity : Hilt_AuditArticlesActivity(), AuditArticleItemCallback {

    companion object {
        /**
         * A user who fails the operator-role check gets a toast, and the activity is not started.
         */
        fun openUI(activity: Activity) {
            if (!RoleUtils.isOperatorUser(activity.getLoginInfo())) {
                activity.showText("无访问权限")
                return
            }
            activity.startActivity(AuditArticlesActivity::class)
        }
    }

    private lateinit var viewBinding: ActivityAuditArticlesBinding
    private val auditViewModel: AuditViewModel by viewModels()

    private lateinit var mListAdapter: AuditArticlesAdapter

    /**
     * Number of the last non-empty page received, shared by both load paths; after page 3 arrives,
     * load-more asks for page 4.
     */
    private var pn = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityAuditArticlesBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupBackButton()
        setupTitle()
        setMenu1Text("历史记录") {
            startActivity(AuditHistoryArticlesActivity::class)
        }

        viewBinding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(applicationContext))
            setRefreshFooter(ClassicsFooter(applicationContext))
            setOnRefreshListener {
                // This always reloads from page 1, and its result, seen by setupLoadAuditArticles,
                // replaces the whole list.
                auditViewModel.loadAuditArticles(1)
            }
            setOnLoadMoreListener {
                // pn only advances when that page comes back non-empty, so an empty or failed page
                // is requested again with the same number next time.
                auditViewModel.loadAuditArticlesMore(pn + 1)
            }
        }
        val inflater = layoutInflater
        mListAdapter = AuditArticlesAdapter(inflater, this)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewBinding.recyclerView.apply {
            adapter = mListAdapter
            setLayoutManager(layoutManager)
        }
        setupLoadAuditArticles()
        setupLoadAuditArticlesMore()

        // Shows the refresh header and fires the refresh listener, which triggers the first load.
        viewBinding.refreshLayout.autoRefresh()
    }

    private fun setupLoadAuditArticles() {
        auditViewModel.auditArticles.observe(this) {
            // States other than SUCCESS and ERROR, such as loading, are ignored and leave the
            // refresh animation running.
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.refreshLayout.finishRefresh(true)

                    // A success with null data ends the refresh without changing pn or the list.
                    it.data?.let { page ->
                        val dataList = page.dataList ?: listOf()
                        if(dataList.isNotEmpty()) {
                            // A refresh restarts paging, so an empty page sets pn back to 1.
                            pn = page.pn
                        } else {
                            pn = 1
                        }

                        onLoadDataCompleted(dataList)
                    }
                }
                Status.ERROR -> {
                    viewBinding.refreshLayout.finishRefresh(false)
                    showText(it.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * An empty first page shows the empty-list message in place of the grid; otherwise the
     * adapter's data is swapped for the converted items.
     */
    private fun onLoadDataCompleted(data: List<DTOArticleItem>) {
        if(data.isEmpty()) {
            viewBinding.apply {
                tvMessage.setText(R.string.favorite_list_empty)
                tvMessage.visible()
                recyclerView.gone()
            }
            return
        }

        viewBinding.tvMessage.gone()
        viewBinding.recyclerView.visible()
        mListAdapter.setData(VOUtils.convertArticleItems(data))
    }

    private fun setupLoadAuditArticlesMore() {
        auditViewModel.auditArticlesMore.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.refreshLayout.finishLoadMore(true)

                    it.data?.let { page ->
                        val dataList = page.dataList ?: listOf()
                        if(dataList.isNotEmpty()) {
                            // The page number is taken from the response rather than counted up
                            // locally.
                            pn = page.pn
                        }

                        onLoadMoreCompleted(dataList)
                    }
                }
                Status.ERROR -> {
                    // pn is left unchanged here, so the next load-more retries the same page.
                    viewBinding.refreshLayout.finishLoadMore(false)
                    showText(it.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * An empty page adds nothing and leaves the grid as it is; a non-empty one is appended after
     * the existing items.
     */
    private fun onLoadMoreCompleted(data: List<DTOArticleItem>) {
        if (data.isEmpty()) {
            return
        }

        mListAdapter.addData(VOUtils.convertArticleItems(data))
    }

    /**
     * Only the item's articleId is passed on; view and index are not used.
     */
    override fun onClickArticleItem(view: View, index: Int, item: ArticleItem) {
        AuditArticleDetailActivity.openArticleDetail(this, item.articleId)
    }

}

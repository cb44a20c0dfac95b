/*
 * Shows the user's favorite articles in a two-column staggered grid, with pull-to-refresh,
 * load-more paging and removal by long press. onCreate connects the refresh layout's listeners to
 * ArticleViewModel requests and registers observers on favoriteList, favoriteListMore and
 * deleteFavoriteArticle. autoRefresh then starts the first load. The pn field is shared paging
 * state: refresh results set it from the returned page or reset it to 1, and load-more results
 * advance it only when the page has items. A delete stores the chosen item in mFavoriteItem, so
 * the success observer knows which row to drop from the adapter.
 */
package com.jalvotro.mtwa.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.ActivityFavoriteArticlesBinding
import com.jalvotro.mtwa.extensions.loginInfo
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.adapters.FavoritesAdapter
import com.jalvotro.mtwa.ui.base.BaseActivity
import com.jalvotro.mtwa.ui.dialog.ProgressDialog
import com.jalvotro.mtwa.ui.ext.showAlertDialog
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.startActivity
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.FavoriteItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class FavoriteArticlesActivity : Hilt_FavoriteArticlesActivity(), FavoriteItemCallback {
    companion object {
        /**
         * Guests, as judged by RoleUtils from the login info, are sent to the login screen instead
         * of this one.
         */
        fun openUI(activity: Activity) {
            if (RoleUtils.isGuest(activity.loginInfo)) {
                LoginActivity.openLoginUI(activity)
            } else {
                activity.startActivity(FavoriteArticlesActivity::class)
            }
        }
    }

    private lateinit var viewBinding: ActivityFavoriteArticlesBinding
    private val articleViewModel: ArticleViewModel by viewModels()

    //分页
    private var pn = 1

    private lateinit var mListAdapter: FavoritesAdapter
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewBinding = ActivityFavoriteArticlesBinding.inflate(layoutInflater)
        this.setContentView(viewBinding)

        this.setupBackButton()
        this.setupTitle()

        this.progressDialog = this.progressDialog()

        val layout = viewBinding.contentView.refreshLayout
        layout.setRefreshHeader(ClassicsHeader(applicationContext))
        layout.setRefreshFooter(ClassicsFooter(applicationContext))
        // Refresh requests page 1; an empty first page sets pn back to 1.
        layout.setOnRefreshListener { articleViewModel.loadFavoriteList(1) }
        // Load more requests the page after pn; after page 3 was shown, it asks for page 4. pn
        // moves only when the observer gets a non-empty page, so a failed or empty load-more asks
        // for the same page number next time.
        layout.setOnLoadMoreListener { articleViewModel.loadFavoriteListMore(pn + 1) }

        this.mListAdapter = FavoritesAdapter(layoutInflater, this)
        val recyclerView = viewBinding.contentView.recyclerView
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = this.mListAdapter

        this.setupLoadFavoriteList()
        this.setupLoadFavoriteListMore()
        this.setupDeleteArticle()


        // autoRefresh fires the refresh listener, so the first page goes through the same
        // loadFavoriteList(1) path as a pull-down.
        viewBinding.contentView.refreshLayout.autoRefresh()
    }

    private fun setupLoadFavoriteList() {
        articleViewModel.favoriteList.observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    // The header is finished before the data is read, so it stops even when the
                    // page data is null.
                    viewBinding.contentView.refreshLayout.finishRefresh(true)
                    it.data?.let { page ->
                        val dataList = page.dataList ?: listOf()
                        // An empty page sets pn back to 1.
                        if (dataList.isNotEmpty()) {
                            this.pn = page.pn
                        } else {
                            this.pn = 1
                        }

                        // A null dataList arrives here as an empty list and shows the empty
                        // message; a null page skips both the pn update and this call.
                        this.onLoadDataCompleted(dataList)
                    }
                }
                Status.ERROR -> {
                    // An error stops the header as failed and leaves the shown list and pn
                    // unchanged.
                    viewBinding.contentView.refreshLayout.finishRefresh(false)
                    this.showText(it.errorMsg)
                }
                else -> {}
            }
        })
    }

    /**
     * A non-empty result replaces all adapter data. An empty one only swaps the grid for the
     * message view and leaves the adapter's items in place.
     */
    private fun onLoadDataCompleted(data: List<DTOArticleItem>) {
        if (data.isEmpty()) {
            val contentView = viewBinding.contentView
            contentView.tvMessage.setText(R.string.favorite_list_empty)
            contentView.tvMessage.visible()
            contentView.recyclerView.gone()
        } else {
            val contentView = viewBinding.contentView
            contentView.tvMessage.gone()
            contentView.recyclerView.visible()

            this.mListAdapter.setData(VOUtils.convertArticleItems(data))
        }

    }

    private fun setupLoadFavoriteListMore() {
        articleViewModel.favoriteListMore.observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.contentView.refreshLayout.finishLoadMore(true)
                    it.data?.let { page ->
                        val dataList = page.dataList ?: listOf()
                        // Unlike refresh, an empty load-more page keeps pn, so paging stays on the
                        // last page that had items.
                        if (dataList.isNotEmpty()) {
                            this.pn = page.pn
                        }
                        this.onLoadListMoreCompleted(dataList)
                    }
                }
                Status.ERROR -> {
                    viewBinding.contentView.refreshLayout.finishLoadMore(false)
                    this.showText(it.errorMsg)
                }
                else -> {}
            }
        })
    }

    private fun onLoadListMoreCompleted(data: List<DTOArticleItem>) {
        // Empty pages add nothing and leave the grid as it was.
        if (data.isEmpty()) return

        this.mListAdapter.addData(VOUtils.convertArticleItems(data))
    }

    private fun setupDeleteArticle() {
        articleViewModel.deleteFavoriteArticle.observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    this.progressDialog.dismiss()
                    this.onDeleteFavoriteArticleCompleted()
                }
                // LOADING shows a progress dialog while the delete is submitted; SUCCESS and ERROR
                // both dismiss it.
                Status.LOADING -> {
                    this.progressDialog.show(R.string.progress_message_submitting)
                }
                Status.ERROR -> {
                    this.progressDialog.dismiss()
                    this.showText(it.errorMsg)
                }
                else -> {}
            }
        })
    }

    /**
     * Holds the item most recently chosen for deletion. Each new request overwrites it, and
     * nothing clears it after success.
     */
    private var mFavoriteItem: ArticleItem? = null

    private fun onDeleteFavoriteArticleCompleted() {
        // The observed result carries no item, so the row removed is whichever item was stored
        // last.
        mFavoriteItem?.let { this.mListAdapter.deleteItem(it) }
    }

    private fun deleteFavoriteItem(item: ArticleItem) {
        // The item is stored before the request so that the success observer can find it.
        mFavoriteItem = item

        articleViewModel.deleteFavoriteArticle(item.articleId)
    }

    override fun onClickFavoriteItem(view: View, index: Int, item: ArticleItem) {
        ArticleDetailActivity.openArticleDetail(this, item.articleId)
    }

    /**
     * Every entry of favorite_list_menu leads to deletion, because the click handler ignores which
     * index was picked. Returning true marks the long press as handled.
     */
    override fun onLongClickFavoriteItem(view: View, index: Int, item: ArticleItem): Boolean {
        this.showAlertDialog {
            setItems(R.array.favorite_list_menu) {
                    _, _ ->
                deleteFavoriteItem(item)
            }
        }

        return true
    }
}

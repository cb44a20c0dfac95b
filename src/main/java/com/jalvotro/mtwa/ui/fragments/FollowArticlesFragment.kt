/*
 * Shows the followed-articles feed in a two-column staggered grid with pull-to-refresh and
 * load-more. A pull asks the view model for page 1 and load-more asks for pn + 1. Two LiveData
 * observers, followList and followListMore, close the matching indicator, take the page number the
 * result reports into pn, and then either replace or append the adapter's items. The first refresh
 * starts automatically once the view is set up, and tapping an item opens the article detail
 * screen.
 */
package com.jalvotro.mtwa.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.FragmentFollowArticlesBinding
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.adapters.FollowArticlesAdapter
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.viewcallback.FollowItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

/**
 * followList 的文章列表 Fragment
 */
@AndroidEntryPoint(Fragment::class)
class FollowArticlesFragment : Hilt_FollowArticlesFragment(), FollowItemCallback {

    companion object {
        private const val TAG = "FollowFragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the viewBinding getter throws a
     * NullPointerException if read outside that window.
     */
    private var _viewBinding: FragmentFollowArticlesBinding? = null

    private val viewBinding: FragmentFollowArticlesBinding
        get() = _viewBinding!!

    private val articleViewModel: ArticleViewModel by viewModels()
    // 当前已加载到的页码
    private var pn = 1
    // 文章列表的 Adapter
    private lateinit var mArticlesAdapter: FollowArticlesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentFollowArticlesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, since the fragment instance can outlive
        // its view.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 刷新布局
        viewBinding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(requireContext()))
            setRefreshFooter(ClassicsFooter(requireContext()))

            setOnRefreshListener {
                // Refresh always restarts from page 1; pn is changed only when the result arrives
                // in the followList observer.
                articleViewModel.loadFollowList(1)
            }
            setOnLoadMoreListener {
                // With pn = 3 this asks for page 4. If that request fails, pn stays 3, so the next
                // load-more asks for page 4 again.
                articleViewModel.loadFollowListMore(pn + 1)
            }
        }
        // 列表布局管理器
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewBinding.recyclerView.layoutManager = layoutManager
        // 列表 Adapter
        mArticlesAdapter = FollowArticlesAdapter(layoutInflater, this)
        // The adapter calls back into this fragment through FollowItemCallback, which is how
        // onClickFollowItem receives taps.
        viewBinding.recyclerView.adapter = mArticlesAdapter

        // 首次加载列表
        setupLoadFollowList()
        // 加载更多
        setupLoadFollowListMore()

        // 首次自动刷新
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * 首次加载列表
     */
    private fun setupLoadFollowList() {
        // Bound to viewLifecycleOwner, so the observer stops once the view is destroyed and never
        // touches the cleared binding.
        articleViewModel.followList.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // 下拉刷新
                    viewBinding.refreshLayout.finishRefresh(true)
                    // 列表数据加载完毕回调
                    it.data?.run {
                        // An empty or null page sets pn back to 1.
                        if (!dataList.isNullOrEmpty()) {
                            // 完成后，更新 pn
                            this@FollowArticlesFragment.pn = this.pn
                        } else {
                            this@FollowArticlesFragment.pn = 1
                        }
                        // A null list is passed on as empty, so it shows the empty-list message
                        // just as an empty page does.
                        onLoadDataCompleted(dataList ?: emptyList())
                    }
                }
                Status.ERROR -> {
                    // 下拉刷新失败
                    viewBinding.refreshLayout.finishRefresh(false)
                    // 提示消息
                    showText(it.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * followList 列表数据首次加载完成
     */
    private fun onLoadDataCompleted(data: List<DTOArticleItem>) {
        Log.d(TAG, "adapter item count - ${mArticlesAdapter.itemCount}, " +
                "list size - ${data.size}")

        // An empty first page returns before setData, so the adapter keeps whatever items it held;
        // they are only hidden behind the message.
        if (data.isEmpty()) {
            // 列表为空，显示提示
            viewBinding.run {
                tvMessage.setText(R.string.recommend_list_empty)
                tvMessage.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
            return
        } else {
            // 隐藏提示
            viewBinding.run {
                tvMessage.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }

        // set data
        mArticlesAdapter.setData(VOUtils.convertArticleItems(data))
    }

    /**
     * 更多列表数据加载
     */
    private fun setupLoadFollowListMore() {
        // Kept separate from followList so that refresh results replace the list while these
        // results are appended.
        articleViewModel.followListMore.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // 加载更多
                    viewBinding.refreshLayout.finishLoadMore(true)
                    // 列表数据加载完毕回调
                    it.data?.run {
                        // Unlike refresh, an empty page leaves pn unchanged, so a further
                        // load-more requests the same next page again.
                        if (!dataList.isNullOrEmpty()) {
                            // 完成后，更新 pn
                            this@FollowArticlesFragment.pn = this.pn
                        }
                        onLoadMoreCompleted(dataList ?: emptyList())
                    }
                }
                Status.ERROR -> {
                    // 加载更多失败
                    viewBinding.refreshLayout.finishLoadMore(false)
                    // 提示消息
                    showText(it.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * followList 列表数据加载更多完成
     */
    private fun onLoadMoreCompleted(data: List<DTOArticleItem>) {
        Log.d(TAG, "adapter item count - ${mArticlesAdapter.itemCount}, " +
                "list size - ${data.size}")

        // The footer has already been finished as successful above, so an empty page just stops
        // here without marking the end of the data.
        if (data.isEmpty()) {
            // TODO：没有更多数据，是否显示提示
            return
        }

        // 列表追加数据
        mArticlesAdapter.addData(VOUtils.convertArticleItems(data))
    }

    /**
     * Only the item's articleId is used; the view and index are ignored.
     */
    override fun onClickFollowItem(view: View, index: Int, item: ArticleItem) {
        // 打开文章信息
        ArticleDetailActivity.openArticleDetail(requireActivity(), item.articleId)
    }

}

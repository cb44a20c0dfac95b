/*
 * Shows recommended articles in a two-column staggered grid with pull-to-refresh and load-more.
 * Refresh asks the view model for page 1, and load-more asks for the page after pn. Two observed
 * LiveData streams return the results. Each one closes its own refresh or load-more animation,
 * updates pn, and then either replaces or appends the adapter data. The binding exists only
 * between onCreateView and onDestroyView, and the observers are bound to viewLifecycleOwner so
 * they stop with the view. The first load is started from onViewCreated once the adapter and
 * observers are in place.
 */
package com.jalvotro.mtwa.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.FragmentRecommendArticlesBinding
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.adapters.RecommendArticlesAdapter
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.viewcallback.RecommendItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class RecommendArticlesFragment: Hilt_RecommendArticlesFragment(), RecommendItemCallback {

    private var _viewBinding: FragmentRecommendArticlesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val viewBinding get() = _viewBinding!!

    private lateinit var mArticlesAdapter: RecommendArticlesAdapter
    private val articleViewModel: ArticleViewModel by viewModels()
    /**
     * Last page number taken from a successful response that had items. Load-more requests pn + 1,
     * so after page 3 arrives the next request is for page 4.
     */
    private var pn: Int = 1

    companion object {
        private const val TAG = "RecommendedFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = FragmentRecommendArticlesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(requireContext()))
            setRefreshFooter(ClassicsFooter(requireContext()))
            setOnRefreshListener {
                // Refresh always requests page 1, and pn is updated only when the response is
                // observed.
                articleViewModel.loadRecommendList(1)
            }
            setOnLoadMoreListener {
                articleViewModel.loadRecommendListMore(pn + 1)
            }
        }

        // Passing this as the callback routes item clicks to onClickRecommendItem.
        mArticlesAdapter = RecommendArticlesAdapter(layoutInflater, this)

        viewBinding.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mArticlesAdapter
        }

        // Both observers are attached before autoRefresh starts the first request.
        setupLoadRecommendList()
        setupLoadRecommendListMore()

        viewBinding.refreshLayout.autoRefresh()
    }

    private fun setupLoadRecommendList() {
        articleViewModel.recommendList.observe(viewLifecycleOwner) {
            when(it.status) {
                Status.SUCCESS -> {
                    viewBinding.refreshLayout.finishRefresh(true)
                    it.data?.let {
                        // A null dataList counts as empty. An empty refresh resets pn to 1, so the
                        // next load-more asks for page 2.
                        val list = it.dataList ?: emptyList()
                        if (list.isNotEmpty()) {
                            pn = it.pn
                        } else {
                            pn = 1
                        }
                        onLoadDataCompleted(list)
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

    private fun setupLoadRecommendListMore() {
        // Kept separate from recommendList so appended pages never replace the grid.
        articleViewModel.recommendListLoadMore.observe(viewLifecycleOwner) {
            when(it.status) {
                Status.SUCCESS -> {
                    viewBinding.refreshLayout.finishLoadMore(true)
                    it.data?.let {
                        val list = it.dataList ?: emptyList()
                        // An empty page leaves pn unchanged, so a later load-more requests the
                        // same page number again.
                        if (list.isNotEmpty()) {
                            pn = it.pn
                        }
                        onLoadMoreCallback(list)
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

    /**
     * Replaces the whole adapter contents. An empty result hides the grid and shows the empty-list
     * message instead of clearing the adapter.
     */
    private fun onLoadDataCompleted(data: List<DTOArticleItem>) {
        Log.d(TAG, "adapter item count - ${mArticlesAdapter.itemCount}, list size - ${data.size}")
        if (data.isEmpty()) {
            viewBinding.tvMessage.setText(R.string.recommend_list_empty)
            viewBinding.tvMessage.isVisible = true
            viewBinding.recyclerView.isGone = true
            return
        }
        viewBinding.tvMessage.isGone = true
        viewBinding.recyclerView.isVisible = true
        mArticlesAdapter.setData(VOUtils.convertArticleItems(data))
    }

    /**
     * Appends only. An empty page changes nothing on screen, and the footer was already finished
     * by the observer.
     */
    private fun onLoadMoreCallback(data: List<DTOArticleItem>) {
        Log.d(TAG, "adapter item count - ${mArticlesAdapter.itemCount}, list size - ${data.size}")
        if (data.isEmpty()) {
            return
        }
        mArticlesAdapter.add(VOUtils.convertArticleItems(data))
    }

    override fun onClickRecommendItem(view: View, index: Int, item: ArticleItem) {
        // Only the article id is passed; the detail screen gets everything else from that id.
        ArticleDetailActivity.openArticleDetail(requireActivity(), item.articleId)
    }
}

/*
 * Shows hotspot articles in a two-column staggered grid with pull-to-refresh and load-more, fed by
 * two LiveData streams from ArticleViewModel. A refresh asks for page 1 and returns through
 * hotspotList. A successful result there replaces the grid contents or shows an empty message.
 * Load-more asks for page pn + 1 and returns through hotspotListMore, which appends items. Each
 * observer ends its own refresh-layout animation and updates pn from the page number in the
 * response, and tapping an item opens the article detail screen.
 */
package com.jalvotro.mtwa.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.FragmentHotspotArticlesBinding
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.adapters.HotspotArticlesAdapter
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.viewcallback.HotspotItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HotspotArticlesFragment : Hilt_HotspotArticlesFragment(), HotspotItemCallback {
    companion object {
        private const val TAG = "HotspotFragment"
    }

    private var _viewBinding: FragmentHotspotArticlesBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _viewBinding is null
     * outside that window.
     */
    private val viewBinding get() = _viewBinding!!
    private val articleViewModel: ArticleViewModel by viewModels()
    private lateinit var mArticlesAdapter: HotspotArticlesAdapter
    private var pn:Int = 1 //用以记录当前加载的Page number

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentHotspotArticlesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed views; any later
        // use of viewBinding throws.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding.refreshLayout) {
            setRefreshHeader(ClassicsHeader(requireContext()))
            setRefreshFooter(ClassicsFooter(requireContext()))
            setOnRefreshListener {
                // A refresh always asks for page 1; pn changes only when the result arrives in
                // setupLoadHotspotList.
                articleViewModel.loadHotspotList(1)
            }
            setOnLoadMoreListener {
                // Asks for the page after the last one loaded, so with pn = 3 it requests 4. pn is
                // not changed here, so a failed load asks for 4 again next time.
                articleViewModel.loadHotspotListMore(pn + 1)
            }
        }

        //设置RecyclerView的布局方式，使用瀑布流布局
        with(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)) {
            viewBinding.recyclerView.layoutManager = this
            // The fragment passes itself as the item callback, so taps come back to
            // onClickHotspotItem.
            mArticlesAdapter = HotspotArticlesAdapter(layoutInflater, this@HotspotArticlesFragment)
            viewBinding.recyclerView.adapter = mArticlesAdapter
        }

        // Both observers are tied to viewLifecycleOwner and are registered before autoRefresh, so
        // the first load's result reaches them.
        setupLoadHotspotList()
        setupLoadHotspotListMore()
        //加载列表数据
        viewBinding.refreshLayout.autoRefresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupLoadHotspotList() {
        // LOADING and any other status fall to the empty else branch, so the header keeps
        // animating until SUCCESS or ERROR arrives.
        articleViewModel.hotspotList.observe(viewLifecycleOwner) { state ->
            when(state.status) {
                Status.SUCCESS -> {
                    // The refresh is marked finished before data is checked; a null state.data
                    // leaves the list and pn unchanged.
                    viewBinding.refreshLayout.finishRefresh(true)
                    state.data?.let {
                        // A null list is treated as empty: the empty message is shown and pn is
                        // set back to 1.
                        onLoadDataCompleted(if(it.dataList.isNullOrEmpty()) emptyList() else it.dataList).also { _ ->
                            pn = if(!it.dataList.isNullOrEmpty()) it.pn else 1
                        }
                    }
                }
                Status.ERROR -> {
                    viewBinding.refreshLayout.finishRefresh(false)
                    // On failure the shown list and pn stay as they were.
                    showText(state.errorMsg)
                }
                else -> {}
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onLoadDataCompleted(data: List<DTOArticleItem>) {
        Log.d(TAG, "adapter item count - ${mArticlesAdapter.itemCount}, list size - ${data.size}")
        // An empty result hides the RecyclerView but does not clear the adapter, so its old items
        // stay in it while hidden.
        if(data.isEmpty()) {
            viewBinding.tvMessage.setText(R.string.recommend_list_empty)
            viewBinding.tvMessage.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.GONE
        }else {
            viewBinding.tvMessage.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.VISIBLE
            // A refresh passes the converted items to setData, while load-more passes them to
            // addData.
            mArticlesAdapter.setData(VOUtils.convertArticleItems(data))
        }
    }

    private fun setupLoadHotspotListMore() {
        articleViewModel.hotspotListMore.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    viewBinding.refreshLayout.finishLoadMore(true)
                    state.data?.let {
                        // An empty page still ends load-more as a success but leaves pn unchanged,
                        // so the next load-more asks for the same page number.
                        onLoadMoreCompleted(if(it.dataList.isNullOrEmpty()) emptyList() else it.dataList).also { _ ->
                            if(!it.dataList.isNullOrEmpty()) pn = it.pn
                        }
                    }
                }
                Status.ERROR -> {
                    viewBinding.refreshLayout.finishLoadMore(false)
                    showText(state.errorMsg)
                }

                else -> {}
            }
        }
    }

    private fun onLoadMoreCompleted(data: List<DTOArticleItem>) {
        Log.d(TAG, "adapter item count - ${mArticlesAdapter.itemCount}, list size - ${data.size}")
        // An empty page leaves the adapter untouched.
        if(data.isEmpty()) return

        mArticlesAdapter.addData(VOUtils.convertArticleItems(data))
    }

    override fun onClickHotspotItem(view: View, index: Int, item: ArticleItem) {
        // Only the item's articleId is passed to the detail screen.
        ArticleDetailActivity.openArticleDetail(requireActivity(), item.articleId)
    }
}

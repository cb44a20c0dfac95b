/*
 * Shows one topic's articles in a two-column staggered grid, with pull-to-refresh and load-more.
 * The Topic comes from the fragment arguments, so instances must be built through newInstance. A
 * refresh asks the view model for page 1, and load-more asks for pn + 1. Each request has its own
 * LiveData observer, which ends the matching indicator, updates the shared page counter pn, and
 * then either replaces the adapter contents (refresh) or appends to them (load-more). Tapping an
 * item opens the article detail screen.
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
import com.jalvotro.mtwa.databinding.FragmentTopicArticlesBinding
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.adapters.ArticlesAdapter
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.ui.viewcallback.ArticleItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.ui.vo.Topic
import com.jalvotro.mtwa.utils.VOUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class TopicArticlesFragment : Hilt_TopicArticlesFragment(), ArticleItemCallback {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading viewBinding outside that
     * window throws through its !!.
     */
    private var _viewBinding: FragmentTopicArticlesBinding? = null

    private val viewBinding get() = _viewBinding!!

    private val articleViewModel: ArticleViewModel by viewModels()

    /**
     * Assigned in onViewCreated before the observers are registered, since their callbacks use it.
     */
    private lateinit var mListAdapter : ArticlesAdapter

    // topic parameter
    private lateinit var mTopic: Topic

    // page number
    private var pn = 1

    companion object {
        private const val TAG = "ArticlesFragment"
        /**
         * Bundle key under which newInstance stores the Topic Parcelable and onCreate reads it
         * back.
         */
        private const val ARG_PARAM1 = "param1"

        /**
         * A fragment created without this factory has no arguments, so onCreate would throw.
         */
        @JvmStatic
        fun newInstance(topic: Topic) = TopicArticlesFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PARAM1, topic)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the Topic entry are missing.
        mTopic = requireArguments().getParcelable(ARG_PARAM1)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentTopicArticlesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view hierarchy is destroyed.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val refreshLayout = viewBinding.refreshLayout
        refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        refreshLayout.setOnRefreshListener {
            // A refresh always restarts from page 1. pn is reset to the returned page number if
            // that page has items, else to 1.
            articleViewModel.loadTopicArticles(1, mTopic.code)
        }
        refreshLayout.setOnLoadMoreListener {
            // pn is not advanced here, only when a non-empty page arrives, so a failed or empty
            // load-more asks for the same page again next time.
            articleViewModel.loadTopicArticlesMore(pn + 1, mTopic.code)
        }

        // Two columns that scroll vertically.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewBinding.recyclerView.layoutManager = layoutManager
        mListAdapter = ArticlesAdapter(layoutInflater, this)
        viewBinding.recyclerView.adapter = mListAdapter

        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and
        // registered again when the view is recreated.
        setupLoadTopicArticles()
        setupLoadTopicArticlesMore()

        // Fires the refresh listener, so the first page loads as soon as the view is shown.
        viewBinding.refreshLayout.autoRefresh()
    }

    private fun setupLoadTopicArticles() {
        // Delivers results of the page-1 loads started by refresh.
        articleViewModel.topicArticles.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    viewBinding.refreshLayout.finishRefresh(true)
                    state.data?.apply {
                        // A null dataList is handled like an empty page.
                        val list = dataList ?: emptyList()
                        if (list.isNotEmpty()) {
                            // A non-empty page moves pn to the returned page; an empty first page
                            // resets the counter to 1.
                            this@TopicArticlesFragment.pn = this.pn
                        } else {
                            this@TopicArticlesFragment.pn = 1
                        }
                        // Runs for empty pages too, so the empty-state message can replace the old
                        // list.
                        onLoadListCompleted(list)
                    }
                }
                Status.ERROR -> {
                    // On failure the current list and pn stay as they were; only the header is
                    // stopped and the error is shown.
                    viewBinding.refreshLayout.finishRefresh(false)
                    showText(state.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * Replaces the whole list. An empty page clears the adapter, shows the empty message and hides
     * the grid; otherwise the grid is shown and filled.
     */
    private fun onLoadListCompleted(data: List<DTOArticleItem>) {
        Log.d(TAG, "adapter item count - ${mListAdapter.itemCount}, list size - ${data.size}")
        if (data.isEmpty()) {
            mListAdapter.setData(VOUtils.convertArticleItems(data), false)
            viewBinding.tvMessage.setText(R.string.article_list_empty)
            viewBinding.tvMessage.visible()
            viewBinding.recyclerView.gone()
        } else {
            viewBinding.tvMessage.gone()
            viewBinding.recyclerView.visible()
            mListAdapter.setData(VOUtils.convertArticleItems(data), false)
        }
    }

    private fun setupLoadTopicArticlesMore() {
        // Delivers results of the later pages requested by load-more.
        articleViewModel.topicArticlesMore.observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    viewBinding.refreshLayout.finishLoadMore(true)
                    state.data?.apply {
                        val list = dataList ?: emptyList()
                        if (list.isNotEmpty()) {
                            // Example: with pn = 2, load-more requests page 3; a non-empty reply
                            // with pn 3 sets pn to 3, while an empty reply leaves pn at 2.
                            this@TopicArticlesFragment.pn = this.pn
                        }
                        onLoadListMoreCompleted(list)
                    }
                }
                Status.ERROR -> {
                    // On failure only the footer is stopped and the error is shown; the loaded
                    // items and pn stay.
                    viewBinding.refreshLayout.finishLoadMore(false)
                    showText(state.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * Appends items after those already loaded; an empty page leaves the adapter unchanged.
     */
    private fun onLoadListMoreCompleted(data: List<DTOArticleItem>) {
        Log.d(TAG, "adapter item count - ${mListAdapter.itemCount}, list size - ${data.size}")
        if (data.isEmpty()) {
            return
        }
        mListAdapter.addData(VOUtils.convertArticleItems(data))
    }

    override fun onClickArticleItem(view: View, index: Int, item: ArticleItem) {
        // Only the article id is passed to the detail screen.
        ArticleDetailActivity.openArticleDetail(requireActivity(), item.articleId)
    }
}

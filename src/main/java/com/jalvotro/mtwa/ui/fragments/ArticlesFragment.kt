/*
 * Shows a topic's articles in a two-column staggered grid with pull-to-refresh. newInstance
 * supplies the topic as a Parcelable argument, and onCreate reads it before onViewCreated uses its
 * code to request articles. The articles LiveData from ArticleViewModel drives the refresh spinner
 * and fills either the empty-message view or the adapter. LoginViewModel's loginInfo keeps isGuest
 * current. Taps on items come back through ArticleItemCallback and open the login screen for
 * guests, or the article detail screen otherwise. The view binding is valid only between
 * onCreateView and onDestroyView.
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
import com.jalvotro.mtwa.databinding.FragmentArticlesBinding
import com.jalvotro.mtwa.ui.ext.gone
import com.jalvotro.mtwa.ui.ext.visible
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.activities.LoginActivity
import com.jalvotro.mtwa.ui.adapters.ArticlesAdapter
import com.jalvotro.mtwa.ui.viewcallback.ArticleItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.viewmodel.LoginViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.ui.vo.Topic
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.VOUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * 文章列表
 */
@AndroidEntryPoint(Fragment::class)
class ArticlesFragment : Hilt_ArticlesFragment(), ArticleItemCallback {

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val TAG = "ArticlesFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param topic 选择的科目
         * @return A new instance of fragment ArticlesFragment.
         */
        @JvmStatic
        fun newInstance(topic: Topic) =
            ArticlesFragment().apply {
                // The key must match the one read in onCreate. Arguments survive fragment
                // recreation, so the topic is restored too.
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, topic)
                }
            }
    }

    private var _viewBinding: FragmentArticlesBinding? = null
    /**
     * This throws if used outside the view's lifetime, which is why the observers are tied to
     * viewLifecycleOwner and not to the fragment.
     */
    private val viewBinding get() = _viewBinding!!

    // 文章视图模型
    private val articleViewModel: ArticleViewModel by viewModels()

    // 视图适配器
    private lateinit var mListAdapter: ArticlesAdapter

    // 选择的科目
    private lateinit var mTopic: Topic

    // 登录视图模型
    private val loginViewModel: LoginViewModel by viewModels()

    // 游客角色
    private var isGuest = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The non-null assertion means the fragment must be built through newInstance; without the
        // argument it crashes here.
        mTopic = requireArguments().getParcelable(ARG_PARAM1)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = FragmentArticlesBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view references while the fragment itself may live on, for example on the
        // back stack.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 订阅组件 SwipeRefreshLayout 的刷新事件
        viewBinding.swipeRefreshWidget.apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener {
                // A pull re-requests the same topic; the articles observer then clears the spinner
                // when SUCCESS or ERROR arrives.
                articleViewModel.loadArticles(mTopic.code)
            }
        }

        // 瀑布流布局
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Two spans stacked vertically give a two-column layout where items of different heights
        // interleave.
        viewBinding.recyclerView.layoutManager = layoutManager
        // 绑定条目点击监听器，并使用列表构建列表视图适配器
        mListAdapter = ArticlesAdapter(layoutInflater, this)
        viewBinding.recyclerView.adapter = mListAdapter

        // 获取登录信息
        loginViewModel.loginInfo.observe(viewLifecycleOwner) { loginInfo ->
            isGuest = RoleUtils.isGuest(loginInfo)
        }

        // The result observer is registered before the first loadArticles call below.
        setupLoadTopicArticleList()

        // 请求文章分页列表
        articleViewModel.loadArticles(mTopic.code)
    }

    /**
     * 订阅加载文章请求返回数据并处理
     */
    private fun setupLoadTopicArticleList() {
        articleViewModel.articles.observe(
            viewLifecycleOwner
        ) {
            // SUCCESS and ERROR both stop the spinner and LOADING starts it. ERROR leaves whatever
            // list or message is currently visible unchanged.
            when (it.status) {
                Status.SUCCESS -> {
                    viewBinding.swipeRefreshWidget.isRefreshing = false
                    // Null data is treated as an empty list, so it shows the empty message.
                    onLoadArticlesCompleted(it.data ?: arrayListOf())
                }
                Status.ERROR -> {
                    viewBinding.swipeRefreshWidget.isRefreshing = false
                }
                Status.LOADING -> viewBinding.swipeRefreshWidget.isRefreshing = true
            }
        }
    }

    /**
     * 成功加载话题下的文章分页列表后执行的回调
     */
    private fun onLoadArticlesCompleted(list: List<DTOArticleItem>) {
        Log.d(TAG, "adapter item count - ${mListAdapter.itemCount}, list size - ${list.size}")
        // For an empty result the grid is hidden and the message shown; the adapter keeps its
        // previous items, only hidden.
        if (list.isEmpty()) {
            viewBinding.tvMessage.setText(R.string.article_list_empty)
            viewBinding.tvMessage.visible()
            viewBinding.recyclerView.gone()
            return
        }

        viewBinding.tvMessage.gone()
        viewBinding.recyclerView.visible()

        // DTOs are converted into ArticleItem view objects before they replace the adapter's data.
        mListAdapter.setData(VOUtils.convertArticleItems(list), false)
    }

    override fun onClickArticleItem(view: View, index: Int, item: ArticleItem) {
        // isGuest starts as true, so until loginInfo first emits, every tap opens the login
        // screen.
        if (isGuest) {
            LoginActivity.openLoginUI(requireActivity())
            return
        }
        // Only the articleId is passed to the detail screen, not the whole item.
        ArticleDetailActivity.openArticleDetail(requireActivity(), item.articleId)
    }

}

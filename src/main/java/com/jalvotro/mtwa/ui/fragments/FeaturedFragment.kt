/*
 * Shows a pull-to-refresh list of topic article groups loaded through ArticleViewModel, and sends
 * taps either to a topic's article list or, depending on the user's role, to an article's detail
 * or to login. onViewCreated sets up the refresh widget, list and adapter, starts observing login
 * info and the list state, and then asks for the first load. Each later swipe asks for a reload,
 * and its results come back through the same observer. isGuest is the only shared flag: it starts
 * true and changes only when login info is observed.
 */
package com.jalvotro.mtwa.ui.fragments

import androidx.fragment.app.Fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.FragmentFeaturedBinding
import com.jalvotro.mtwa.repository.dto.DTOSquareItem
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.activities.ArticleDetailActivity
import com.jalvotro.mtwa.ui.activities.ArticlesActivity
import com.jalvotro.mtwa.ui.activities.LoginActivity
import com.jalvotro.mtwa.ui.adapters.SquareAdapter
import com.jalvotro.mtwa.ui.viewcallback.SquareItemCallback
import com.jalvotro.mtwa.ui.viewmodel.ArticleViewModel
import com.jalvotro.mtwa.ui.viewmodel.LoginViewModel
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.ui.vo.SquareItem
import com.jalvotro.mtwa.ui.vo.Topic
import com.jalvotro.mtwa.utils.RoleUtils
import com.jalvotro.mtwa.utils.VOUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class FeaturedFragment : Hilt_FeaturedFragment(), SquareItemCallback {
    private val articleViewModel by viewModels<ArticleViewModel>()
    private val loginViewModel by viewModels<LoginViewModel>()
    private var _viewBinding: FragmentFeaturedBinding? = null
    private lateinit var mArticlesAdapter: SquareAdapter
    private var isGuest: Boolean = true
    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView; reading
     * it outside that window throws.
     */
    private val viewBinding get() = _viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = FragmentFeaturedBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the binding is cleared to drop references to the
        // destroyed views.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.swipeRefreshWidget.setColorSchemeResources(R.color.colorAccent)
        viewBinding.swipeRefreshWidget.setOnRefreshListener { articleViewModel.loadTopicArticlesList() }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mArticlesAdapter = SquareAdapter(layoutInflater, this)
        viewBinding.recyclerView.adapter = mArticlesAdapter
        loginViewModel.loginInfo.observe(viewLifecycleOwner) { info->
            isGuest = RoleUtils.isGuest(info)
        }

        // The observer is attached before the first load request, so the refresh indicator and the
        // results follow the states that request produces.
        setupLoadTopicArticlesList()
        articleViewModel.loadTopicArticlesList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupLoadTopicArticlesList() {
        articleViewModel.topicArticlesList.observe(viewLifecycleOwner) { uiState ->
            when(uiState.status) {
                Status.SUCCESS -> {
                    viewBinding.swipeRefreshWidget.isRefreshing = false
                    // Success with null data is treated as an empty list, which shows the empty
                    // message instead of the list.
                    onLoadDataCompleted(uiState.data ?: listOf())
                }
                Status.LOADING -> viewBinding.swipeRefreshWidget.isRefreshing = true
                // On error only the spinner stops, and the list or message stays as it was; any
                // other Status value is ignored.
                Status.ERROR -> viewBinding.swipeRefreshWidget.isRefreshing = false
                else -> {}
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onLoadDataCompleted(list: List<DTOSquareItem>) {
        Log.d(TAG, "adapter item count - ${mArticlesAdapter.itemCount}, list size - ${list.size}")
        // An empty list hides the recycler and shows the message; otherwise the DTOs are converted
        // and replace the adapter's data.
        if(list.isEmpty()) {
            viewBinding.tvMessage.setText(R.string.recommend_list_empty)
            viewBinding.tvMessage.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.GONE
        } else {
            viewBinding.tvMessage.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.VISIBLE
            mArticlesAdapter.setData(VOUtils.convertDTOTopicArticles(list))
        }
    }

    override fun onClickTopicMoreArticles(view: View, squareItem: SquareItem) {
        // Builds a Topic from the tapped group's fields and passes true as the fifth argument.
        val topic = Topic(squareItem.code, squareItem.name, squareItem.icon,
            squareItem.sort, true)
        ArticlesActivity.openArticlesUI(requireActivity(), topic)
    }

    override fun onClickTopicArticleItem(view: View, index: Int, item: ArticleItem) {
        // Guests go to login instead of the detail screen; before any login info is observed,
        // isGuest is still true.
        if(isGuest) {
            LoginActivity.openLoginUI(requireActivity())
        } else {
            ArticleDetailActivity.openArticleDetail(requireActivity(), item.articleId)
        }
    }

    companion object {
        private const val TAG = "FeaturedFragment"
    }
}

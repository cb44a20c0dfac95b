/*
 * Shows hotspot topics as tabs over a ViewPager, alongside search, topic-list and publish actions.
 * onViewCreated registers the LiveData observer and then asks TopicViewModel to load. A SUCCESS
 * result is mapped from DTOs into Topic values, which build the pager adapter and the tab
 * mediator. An ERROR result shows its message as text. The publish button is visible only to
 * operator users and is re-evaluated on each onResume. Its click handler checks the role again
 * before opening the article editor.
 */
package com.jalvotro.mtwa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.jalvotro.mtwa.databinding.FragmentSquareBinding
import com.jalvotro.mtwa.extensions.getLoginInfo
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.vo.Status
import com.jalvotro.mtwa.ui.activities.ArticleEditActivity
import com.jalvotro.mtwa.ui.activities.SearchActivity
import com.jalvotro.mtwa.ui.activities.TopicsActivity
import com.jalvotro.mtwa.ui.adapters.TopicFragmentsAdapter
import com.jalvotro.mtwa.ui.ext.showText
import com.jalvotro.mtwa.ui.ext.viewVisibleOrGone
import com.jalvotro.mtwa.ui.viewmodel.TopicViewModel
import com.jalvotro.mtwa.ui.vo.Topic
import com.jalvotro.mtwa.utils.RoleUtils
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SquareFragment : Hilt_SquareFragment() {

    private var _viewBinding: FragmentSquareBinding? = null
    private val binding get() = _viewBinding!!
    /**
     * Scoped to this fragment, so the loaded topics survive configuration changes along with the
     * fragment.
     */
    private val topicViewModel: TopicViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentSquareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            actionSearch.setOnClickListener {
                SearchActivity.openSearch(requireActivity())
            }
            actionMore.setOnClickListener {
                TopicsActivity.openTopicsUI(requireActivity())
            }
            buttonPublish.setOnClickListener { onClickPublishButton() }
        }
        // The observer is attached before the load is triggered, so the result of the load is
        // delivered to it.
        setupLoadHotspotTopics()
        topicViewModel.loadHotspotTopics()
    }

    override fun onResume() {
        super.onResume()
        onResumeUpdateView()
    }

    private fun setupLoadHotspotTopics() {
        // Bound to viewLifecycleOwner, so updates stop after onDestroyView, when the binding is
        // null.
        topicViewModel.hotspotTopics.observe(viewLifecycleOwner) {
            when(it.status) {
                Status.SUCCESS -> {
                    // Null data is treated as an empty list, which onLoadTagsCompleted ignores.
                    onLoadTagsCompleted(it.data?: emptyList())
                }
                Status.ERROR -> {
                    showText(it.errorMsg)
                }
                else -> {
                }
            }
        }
    }

    private fun onLoadTagsCompleted(data: List<DTOTopic>) {
        // An empty result leaves any existing pager and tabs unchanged.
        if (data.isEmpty()) return
        val topics = data.map {
            Topic(
                it.code ?: "",
                it.name ?: "",
                it.icon ?: "",
                it.sort
            )
        }.toMutableList()
        val adapter = TopicFragmentsAdapter(this, topics)
        binding.run {
            viewPager.adapter = adapter
            // Keeps two pages on each side of the current one alive.
            viewPager.offscreenPageLimit = 2
            TabLayoutMediator(
                tabLayout, viewPager,
                true
            ) { tab, position ->
                tab.text = adapter.getTabTitle(position)
            }.attach()
        }
    }

    private fun onClickPublishButton() {
        // The role is checked again at click time, and a non-operator gets no response.
        if (RoleUtils.isOperatorUser(requireContext())) {
            ArticleEditActivity.openArticleEditUI(requireActivity())
        }
    }

    private fun onResumeUpdateView() {
        // 更新运营图标的显示状态
        updateOperatorView()
    }

    /**
     * 更新运营图标的显示状态
     */
    private fun updateOperatorView() {
        // Visible for an operator according to the stored login info, gone otherwise. This runs on
        // every resume, so a role change made elsewhere is reflected here.
        binding.buttonPublish.viewVisibleOrGone(RoleUtils.isOperatorUser(requireContext().getLoginInfo()))
    }
}

/*
 * Builds the home page as swipeable pages under a tab bar, with a button to the message list.
 * HomeFragmentsAdapter supplies the pages to a ViewPager2. TabLayoutMediator keeps the tabs and
 * pages in step, giving each tab a custom view whose title is taken from a string array by
 * position. The view binding is created in onCreateView and released in onDestroyView, so the
 * fragment does not keep a destroyed view.
 */
package com.jalvotro.mtwa.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.jalvotro.mtwa.R
import com.jalvotro.mtwa.databinding.FragmentHomeBinding
import com.jalvotro.mtwa.databinding.ItemHomeTabBinding
import com.jalvotro.mtwa.ui.activities.MessageListActivity
import com.jalvotro.mtwa.ui.adapters.HomeFragmentsAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * The home tab: recommended, followed and hot articles, and the entry to the message list.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

    private var _viewBinding: FragmentHomeBinding? = null
    private val binding get() = _viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Indexed by page position below, so the array needs at least as many entries as the
        // adapter has pages or the tab setup throws ArrayIndexOutOfBoundsException.
        val titles = resources.getStringArray(R.array.home_tab_titles)
        binding.run {
            viewPager.adapter = HomeFragmentsAdapter(this@HomeFragment)
            // Keeps up to two pages on each side of the current one created, so moving between
            // nearby tabs does not rebuild them.
            viewPager.offscreenPageLimit = 2
            // The lambda runs once per page to configure its tab; attach() is what links the tabs
            // and pages, and without it the tab bar stays empty.
            TabLayoutMediator(tabLayoutHome, viewPager) { tab, position ->
                val tabBinding = ItemHomeTabBinding.inflate(layoutInflater, tabLayoutHome, false)
                // The title goes into the custom view, since a tab with a custom view shows that
                // view.
                tabBinding.tabTitle.text = titles[position]
                tab.customView = tabBinding.root
            }.attach()
            actionMsg.setOnClickListener {
                MessageListActivity.openMessageListUI(requireActivity())
            }
        }
    }
}

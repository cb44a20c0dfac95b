/*
 * Builds one TopicArticlesFragment page per topic, in list order, and gives the tab title for the
 * same index.
 */
package com.jalvotro.mtwa.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalvotro.mtwa.ui.fragments.TopicArticlesFragment
import com.jalvotro.mtwa.ui.vo.Topic

class TopicFragmentsAdapter(fragment: Fragment, private val data: List<Topic>) : FragmentStateAdapter(fragment){
    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        return TopicArticlesFragment.newInstance(data[position])
    }

    /**
     * Uses the same index as createFragment, so each tab title lines up with its page.
     */
    fun getTabTitle(position: Int): String {
        return data[position].name
    }
}

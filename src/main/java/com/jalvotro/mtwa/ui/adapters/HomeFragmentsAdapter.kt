/*
 * Supplies the three pages of a ViewPager2 hosted by a fragment. It builds a new page fragment for
 * each position, and positions outside 0 to 2 fall back to a RecommendArticlesFragment.
 */
package com.jalvotro.mtwa.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalvotro.mtwa.ui.fragments.FollowArticlesFragment
import com.jalvotro.mtwa.ui.fragments.HotspotArticlesFragment
import com.jalvotro.mtwa.ui.fragments.RecommendArticlesFragment

class HomeFragmentsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Must match the number of branches in createFragment that return distinct pages.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        when(position){
            0 -> return RecommendArticlesFragment()
            1 -> return FollowArticlesFragment()
            2 -> return HotspotArticlesFragment()
            else -> return RecommendArticlesFragment()
        }
    }
}

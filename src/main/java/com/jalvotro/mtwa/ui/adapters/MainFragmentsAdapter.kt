/*
 * Supplies the four top-level pages of a ViewPager2 owned by an activity. It creates a fresh
 * fragment for each position the pager asks for, and any position above 3 falls back to a
 * HomeFragment.
 */
package com.jalvotro.mtwa.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalvotro.mtwa.ui.fragments.ComplexFragment
import com.jalvotro.mtwa.ui.fragments.HomeFragment
import com.jalvotro.mtwa.ui.fragments.MyFragment
import com.jalvotro.mtwa.ui.fragments.SquareFragment

class MainFragmentsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Kept equal to the count of distinct branches in createFragment.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        when(position){
            0 -> return HomeFragment()
            1 -> return SquareFragment()
            2 -> return ComplexFragment()
            3 -> return MyFragment()
            else -> return HomeFragment()
        }
    }

}

/*
 * Pages a fixed list of fragments in a ViewPager. The page count and each page come from that list
 * through CollectionUtils.
 */
package com.dorrotor.alnefen.audition.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.utils.CollectionUtils

class DocumentFragmentPageAdapter(
    fm: FragmentManager,
    private val fragmentList: List<BaseFragment>
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return CollectionUtils.sizeOf(fragmentList)
    }

    override fun getItem(position: Int): Fragment {
        return CollectionUtils.getOrNull<BaseFragment>(fragmentList, position)
    }
}

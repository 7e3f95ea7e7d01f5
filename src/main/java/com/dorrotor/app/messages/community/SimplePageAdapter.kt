/*
 * Pager adapter that serves fragments from its own list, whose contents updateData replaces.
 */
package com.dorrotor.app.messages.community

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SimplePageAdapter constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var fragmentList = ArrayList<Fragment>()

    /**
     * Clears and refills the existing list, copying the given fragments, so later changes to the
     * caller's list are not seen here.
     */
    fun updateData(data: ArrayList<Fragment>) {
        fragmentList.clear()
        fragmentList.addAll(data)
    }

    override fun getItem(position: Int): Fragment {
        // position must lie in 0 until getCount(), else the list lookup throws
        // IndexOutOfBoundsException.
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}

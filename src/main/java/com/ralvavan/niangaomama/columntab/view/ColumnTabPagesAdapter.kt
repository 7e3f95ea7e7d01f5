/*
 * Feeds a ViewPager one fragment per ChildIdentity, taken from each child's fragment property.
 * Only the current page's fragment is resumed, so off-screen pages stay at a lower lifecycle
 * state.
 */
package com.ralvavan.niangaomama.columntab.view

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorrotor.base_lib.utils.CollectionUtils
import columnchild.ChildIdentity

@SuppressLint("WrongConstant")
class ColumnTabPagesAdapter(
    var context: Context,
    var fragmentManager: FragmentManager,
    var children: List<ChildIdentity>
) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The page count is the size of the children list as reported by CollectionUtils.sizeOf.
     */
    override fun getCount(): Int {
        return CollectionUtils.sizeOf(children)
    }

    override fun getItem(position: Int): Fragment {
        // If no child is found at the position, or its fragment is null, an empty Fragment is
        // returned so the pager still gets a page.
        return CollectionUtils.getOrNull(children, position)
            ?.fragment
            ?: Fragment()
    }

    /**
     * FragmentPagerAdapter uses this id to tag a page's fragment and to look it up again. A child
     * that keeps the same fragment instance therefore keeps the same id.
     */
    override fun getItemId(position: Int): Long {
        // 取item对象的hashcode来区分每个item
        return getItem(position).hashCode().toLong()
    }
}

/*
 * Serves a replaceable list of fragments to a FragmentPagerAdapter, so the page count and each
 * page come straight from fragmentList by index.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    // 你定义一个 list，并使用它，自己添加到列里面
    @JvmField
    var fragmentList: ArrayList<Fragment> = arrayListOf()

    fun setFragments(data: ArrayList<Fragment>) {
        // The list is filled in place; nothing here notifies the pager of the change.
        fragmentList.clear()
        fragmentList.addAll(data)
    }


    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

}

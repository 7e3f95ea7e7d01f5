/*
 * Supplies tab titles and an indicator for a CommonNavigator. updateTabs replaces the title list
 * and calls notifyDataSetChanged, after which the navigator reads getCount and getTitleView for
 * each index. Each title view passes its own index to titleClickListener when clicked, if a
 * listener is set.
 */
package mall.dorrotor.com.purchased.bought.navigator

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * desc   : 头部适配器
 */
class NewPurNavigatorAdapter: CommonNavigatorAdapter() {
    var titleClickListener: OnTitleClickListener? = null
    private val mTabList: MutableList<String> = mutableListOf()

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // The context is force-unwrapped, so a null context throws here; getIndicator does the
        // same.
        val simplePagerTitleView = NewPurPagerTitleView(context!!)
        simplePagerTitleView.setText(mTabList[index])
        simplePagerTitleView.setOnClickListener {
            // The listener is read at click time, so one assigned after the views are built still
            // receives clicks.
            titleClickListener?.apply {
                onTitleClick(index)
            }
        }
        return simplePagerTitleView
    }

    override fun getCount(): Int {
        return mTabList.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        return NewPurPagerIndicator(context!!)
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later changes to tabList do not
     * reach the adapter until updateTabs runs again.
     */
    fun updateTabs(tabList: MutableList<String>) {
        mTabList.clear()
        if (tabList.isNotEmpty()) {
            mTabList.addAll(tabList)
        }
        notifyDataSetChanged()
    }

    interface OnTitleClickListener {
        fun onTitleClick(position: Int)
    }
}

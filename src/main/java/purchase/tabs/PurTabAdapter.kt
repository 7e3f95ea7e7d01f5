/*
 * Supplies titles and an indicator to a MagicIndicator common navigator from a list of tab
 * strings. setTabs replaces the list and asks the navigator to rebuild. Each built title view
 * reports its index to the optional TitleClickListener and then records the click for SensorsData
 * auto-tracking.
 */
package purchase.tabs

import android.content.Context
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import mall.dorrotor.com.purchased.bought.navigator.NewPurPagerIndicator
import mall.dorrotor.com.purchased.bought.navigator.NewPurPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class PurTabAdapter : CommonNavigatorAdapter() {
    private var tabList = ArrayList<String>()
    private var titleClickListener:TitleClickListener? =null

    fun setTitleClickListener(titleClickListener: TitleClickListener?){
        this.titleClickListener = titleClickListener
    }

    /**
     * The internal list is cleared and refilled, so later changes to the caller's list do not
     * reach the tabs.
     */
    fun setTabs(tabList: List<String>) {
        this.tabList.clear()
        if (tabList.isNotEmpty())
            this.tabList.addAll(tabList)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return tabList.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        // Throws if the navigator passes a null context.
        return NewPurPagerIndicator(context!!)
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

        val commonPagerTitleView = NewPurPagerTitleView(context!!)

        val titleText = tabList[index]
        commonPagerTitleView.setText(titleText)

        commonPagerTitleView.setOnClickListener { view ->
            titleClickListener?.onTabClick(index)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        return commonPagerTitleView
    }

    interface TitleClickListener{
        fun onTabClick(position:Int)
    }
}

/*
 * Feeds MagicIndicator's common navigator one tab view per title, plus an indicator. Each tab view
 * is stored by index in tabViewMap. The same map and titles list are handed to the indicator, so
 * later text changes show in both.
 */
package com.dorrotor.evaluation.v2.learn.view

import android.content.Context
import com.dorrotor.base_lib.net.helper.RxHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CourseDetailNavigatorAdapter(
    private val titles: MutableList<String>?) : CommonNavigatorAdapter() {

    var tabClickListener: ((index: Int) -> Unit)? = null

    /**
     * Entries are added only as getTitleView runs, so an index whose tab is not yet built has no
     * entry.
     */
    private val tabViewMap = HashMap<Int, CourseDetailNavigatorTabView>()
    private var indicatorView: CourseDetailIndicatorView? = null

    override fun getCount(): Int {
        // A null titles list gives zero tabs.
        return titles?.size ?: 0
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val tabView = CourseDetailNavigatorTabView(context!!)
        tabView.setTabTitle(titles?.get(index))


        // The listener is read at click time, so one set after the tabs are built still gets the
        // index.
        RxHelper.clickViews({
            tabClickListener?.invoke(index)
        }, tabView)

        tabViewMap[index] = tabView
        return tabView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        indicatorView = CourseDetailIndicatorView(context!!, tabViewMap, titles)
        return indicatorView!!
    }

    fun updateTabText(tabTitle: String?, index: Int) {
        // Null or blank titles, and indexes without a built tab, are ignored. Otherwise the tab
        // view, the shared titles list and the indicator are all updated.
        if (!tabTitle.isNullOrBlank() && tabViewMap.containsKey(index)) {
            tabViewMap[index]?.setTabTitle(tabTitle)
            titles?.set(index, tabTitle ?: "")
            indicatorView?.refresh()
        }
    }
}

/*
 * Feeds a navigator with its tabs. getTitleView builds one tab view per title, stores it in a map
 * keyed by index and forwards clicks to tabClickListener. getIndicator hands the same map and
 * title list to the indicator, which reads text widths from the map. updateTabText updates a tab's
 * view, its title entry and the indicator size together.
 */
package com.dorrotor.evaluation.v2.learn.view

import android.content.Context

import com.dorrotor.base_lib.net.helper.RxHelper

import io.reactivex.functions.Consumer

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CourseHomeNavigatorAdapter(private val titles: MutableList<String>?) : CommonNavigatorAdapter() {
    /**
     * A null title list gives zero tabs.
     */
    override fun getCount() = titles?.size ?: 0

    private var indicatorView: CourseHomeIndicatorView? = null

    var tabClickListener:((Int) -> Unit)? = null
    private val tabViewMap = HashMap<Int, CourseHomeNavigatorTabView>()

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return CourseHomeNavigatorTabView(context).apply {
            setTabTitle(titles?.get(index))

            RxHelper.viewClick(this, Consumer {
                tabClickListener?.invoke(index)
            })
        }.also {
            tabViewMap[index] = it
        }
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return CourseHomeIndicatorView(context, tabViewMap, titles).also {
            indicatorView = it
        }
    }

    /**
     * 这个是直接对外api，用来缝合创建的tab title变化
     */
    fun updateTabText(tabTitle: String?, index: Int) {
        // Ignores blank titles and indexes whose tab view has not been created yet.
        if (tabTitle.isNullOrBlank() || !tabViewMap.containsKey(index)) return
        tabViewMap[index]?.apply {
            setTabTitle(tabTitle)
        }

        titles?.set(index, tabTitle)

        indicatorView?.updateTabSize()
    }
}

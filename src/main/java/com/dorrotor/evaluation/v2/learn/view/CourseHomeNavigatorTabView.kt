/*
 * Tab title view that inflates its item layout as its content and keeps the pixel width of the
 * last title, measured with the tab TextView's paint. The indicator reads this width to size the
 * tab backgrounds and to place the titles.
 */
package com.dorrotor.evaluation.v2.learn.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.dorrotor.niangaomama.evaluation.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class CourseHomeNavigatorTabView(context: Context) : CommonPagerTitleView(context) {

    var textWidth = 0f
        private set

    private var tvTab: TextView? = null

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.evaluation_child_education_course_detail_navigator_item, this, false)
        setContentView(v)
        tvTab = v.findViewById(R.id.tv_tab)
    }

    fun setTabTitle(tabTitle: String?) {
        textWidth = tvTab?.paint?.measureText(tabTitle) ?: 0f
    }
}

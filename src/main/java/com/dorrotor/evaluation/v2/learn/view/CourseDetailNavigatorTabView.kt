/*
 * A pager title view that inflates its item layout as content. It records the pixel width of a
 * title measured with the layout's TextView paint, which the indicator reads to size tab rects.
 */
package com.dorrotor.evaluation.v2.learn.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.ralvavan.niangaomama.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class CourseDetailNavigatorTabView(context: Context) : CommonPagerTitleView(context) {

    var textWidth = 0f
        private set

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.evaluation_child_education_course_detail_navigator_item, this, false)
        setContentView(contentView)
    }

    /**
     * Only measures the title with the text view's paint and does not show it. The width is 0 when
     * the layout has no such text view.
     */
    fun setTabTitle(title: String?) {
        val tabTitle = findViewById<TextView>(R.id.tv_tab)
        textWidth = tabTitle?.paint?.measureText(title) ?: 0f
    }
}

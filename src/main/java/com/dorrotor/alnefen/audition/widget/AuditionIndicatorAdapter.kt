/*
 * Supplies a MagicIndicator navigator with one AuditionIndicatorItemView per course in relas and
 * no indicator. Item taps are forwarded to itemClickListener with the index and the course.
 */
package com.dorrotor.alnefen.audition.widget

import android.content.Context

import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class AuditionIndicatorAdapter: CommonNavigatorAdapter {

    var relas: List<SeriesAuditionBean.RelaBean>? = null

    //点击侦听器。 参数：position是列表项的索引值
    var itemClickListener: ((Int, SeriesAuditionBean.RelaBean?) -> Unit)? = null

    constructor(relas: List<SeriesAuditionBean.RelaBean>?) {
        this.relas = relas
    }

    override fun getCount() = relas?.size ?: 0

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // A null context throws here.
        val m_view = AuditionIndicatorItemView(context!!)

        val course = relas?.get(index)
        // With three courses, index 0 is marked first and index 2 last, since 2 + 1 equals count;
        // a single course is both first and last.
        m_view.bind(course, index == 0, index + 1 == count)

        m_view.setOnClickListener {
            itemClickListener?.invoke(index, course)
        }
        return m_view
    }

    override fun getIndicator(context: Context): IPagerIndicator? = null

}

/*
 * Row with a title, a selection highlight and a sign flag, but no star. bind stores the bean used
 * by the click handler, then sets the text, the highlight and the flag in that order.
 * setSelectedState and setText can also be called on their own.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view.recycler.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.recycler.LearnCourseItemAdapter
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CourseNoStarViewHolder(rootView: View, private val listener: LearnCourseItemAdapter.ClickListener) : RecyclerView.ViewHolder(rootView) {

    private val bgLayout: FrameLayout = rootView.findViewById(R.id.learn_course_menu_item_course_no_star_bg)
    private val titleText: TextView = rootView.findViewById(R.id.learn_course_menu_item_course_no_star_text)
    private val signedFlag: ImageView = rootView.findViewById(R.id.iv_signed_flag)

    private var bean: LearnCourseBean? = null

    init {
        // Taps before bind only record analytics, because bean is still null.
        rootView.setOnClickListener { view: View? ->
            bean?.let { listener.onCourseClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Selected shows the background and base_ffac2d text; otherwise the background turns
     * INVISIBLE, keeping its space, and the text uses base_666666.
     */
    fun setSelectedState(selected: Boolean) {
        if (selected) {
            bgLayout.visibility = View.VISIBLE
            titleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.base_ffac2d))
        } else {
            bgLayout.visibility = View.INVISIBLE
            titleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.base_666666))
        }
    }

    fun bind(beanLearn: LearnCourseBean) {
        bean = beanLearn
        setText(beanLearn.itemText)
        setSelectedState(beanLearn.isSelected)
        // Shown only for a signCount above 0; GONE otherwise frees its space.
        signedFlag.visibility = if (beanLearn.signCount > 0) View.VISIBLE else View.GONE
    }

    fun setText(text: String) {
        titleText.text = text
    }
}

/*
 * Row for a first-class course, showing a title, a completion star and a selection highlight, with
 * the sign flag always hidden. bind stores the bean for the click handler and then sets each view
 * from it. setSelectedState, setStarState and setText are public, so the views can also be updated
 * one at a time.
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

class CourseFirstItemViewHolder(private val rootView: View, private val listener: LearnCourseItemAdapter.ClickListener) : RecyclerView.ViewHolder(rootView) {

    private val bgLayout: FrameLayout = rootView.findViewById(R.id.learn_course_menu_item_course_first_bg)
    @JvmField
    val stateStar: ImageView = rootView.findViewById<ImageView>(R.id.learn_course_menu_item_course_first_state_star)
    private val titleText: TextView = rootView.findViewById(R.id.learn_course_menu_item_course_first_text)
    private val signedFlag: ImageView = rootView.findViewById(R.id.iv_signed_flag)

    private var courseBean: LearnCourseBean? = null

    init {
        // courseBean is null until the first bind, so an earlier tap only records the analytics
        // click.
        rootView.setOnClickListener { view: View? ->
            courseBean?.let { listener.onCourseClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * INVISIBLE keeps the background's layout space when the row is not selected.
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
        courseBean = beanLearn
        setText(beanLearn.itemText)
        // courseProgress 2 counts as complete; any other value shows the unfinished star.
        setStarState(beanLearn.courseProgress == 2)
        setSelectedState(beanLearn.isSelected)
        // 首课条目不显示签到标记
        signedFlag.visibility = View.GONE
    }

    fun setStarState(isComplete: Boolean) {
        if (isComplete) {
            stateStar.setImageResource(R.drawable.learn_course_menu_item_first_ed)
        } else {
            stateStar.setImageResource(R.drawable.learn_course_menu_item_first_un)
        }
    }

    fun setText(text: String) {
        titleText.text = text
    }
}

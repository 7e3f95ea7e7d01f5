/*
 * Feature row showing a title, a class number and a completion star, with a lock state and a sign
 * flag. bind stores the bean for clicks and derives every view's state from that bean. All views
 * are looked up as nullable and set through safe calls, so a layout lacking one of the ids just
 * skips that view.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view.recycler.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.recycler.LearnCourseItemAdapter
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CourseItemViewHolder(private val rootView: View, private val listener: LearnCourseItemAdapter.ClickListener) : RecyclerView.ViewHolder(rootView) {

    private val bgLayout: FrameLayout? = rootView.findViewById(R.id.learn_course_menu_item_course_bg)
    private val stateLayout: RelativeLayout? = rootView.findViewById(R.id.rl_state)
    private val stateStar: ImageView? = rootView.findViewById(R.id.learn_course_menu_item_course_state_star)
    private val stateText: TextView? = rootView.findViewById(R.id.learn_course_menu_item_course_state_text)
    private val lockIcon: ImageView? = rootView.findViewById(R.id.iv_lock)
    private val titleText: TextView? = rootView.findViewById(R.id.learn_course_menu_item_course_text)
    private val signedFlag: ImageView? = rootView.findViewById(R.id.iv_signed_flag)

    private var bean: LearnCourseBean? = null

    init {
        // bean is null before the first bind, so an earlier tap is only tracked.
        rootView.setOnClickListener { view: View? ->
            bean?.let { listener.onCourseClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bind(beanLearn: LearnCourseBean) {
        bean = beanLearn
        titleText?.text = beanLearn.itemText
        stateText?.text = beanLearn.classNum.toString()
        // Reads the bean stored just above; courseProgress 2 shows the finished star.
        stateStar?.setImageResource(if (bean?.courseProgress == 2) R.drawable.learn_course_menu_item_ed else R.drawable.learn_course_menu_item_un)
        val selected = beanLearn.isSelected
        val lock = beanLearn.isLock()
        // A locked bean hides the state block while keeping its space and shows the lock icon
        // instead. The highlight shows only when the bean is selected and unlocked, so a selected
        // locked bean shows none.
        stateLayout?.visibility = if (lock) View.INVISIBLE else View.VISIBLE
        lockIcon?.visibility = if (lock) View.VISIBLE else View.INVISIBLE
        // The selected flag is written to the title view's own state.
        titleText?.isSelected = selected
        bgLayout?.visibility = if (selected && !lock) View.VISIBLE else View.INVISIBLE
        // A signCount above 0 shows the flag; 0 or less removes it from the layout with GONE.
        signedFlag?.visibility = if (beanLearn.signCount > 0) View.VISIBLE else View.GONE

        // Locked titles use base_ffd1d1d1 regardless of selection.
        val txtColor: Int = if (lock) {
            ContextCompat.getColor(rootView.context, R.color.base_ffd1d1d1)
        } else {
            ContextCompat.getColor(rootView.context, R.color.learn_selector_color_ffac2d_666666)
        }
        titleText?.setTextColor(txtColor)
    }
}

package com.dorrotor.niangaomama.search.result.component.course

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO
import com.dorrotor.niangaomama.search.result.component.AdapterType
import com.ralvavan.niangaomama.R
import app.search.callback.SearchCourseListener
import click.ThrottledClickListener

/**
 * Course rows of the search results in a linear section of a vlayout DelegateAdapter. Courses of
 * bizType 13 and 14 (series courses, opened by their detail URL) are shown as a picture card
 * (SpecialCourseVH); the others as a row with cover, titles and price (CourseVH). A tap opens the
 * course and is then reported to the listener; every bind is reported as an exposure.
 */
open class CourseAdapter(val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private var courses: List<SearchAllCourseVO>? = null
    private var listener: SearchCourseListener? = null
    /** In the all-results page the section is followed by a "more" row, so the last divider stays. */
    private var showMore = false
    private var refreshable = true

    fun setShowMore(showMore: Boolean) {
        this.showMore = showMore
    }

    fun setListener(listener: SearchCourseListener?) {
        this.listener = listener
    }

    fun setItemListener(listener: SearchCourseListener?) {
        setListener(listener)
    }

    /** When false, setCourses does not refresh the section; the caller refreshes it. setCourseList always does. */
    fun setRefreshable(refreshable: Boolean) {
        this.refreshable = refreshable
    }

    fun setCourses(courses: List<SearchAllCourseVO>?) {
        this.courses = courses
        if (refreshable) {
            notifyDataSetChanged()
        }
    }

    fun setCourseList(courses: List<SearchAllCourseVO>?) {
        this.courses = courses
        notifyDataSetChanged()
    }

    open fun applyLayoutHelper(layoutHelper: LinearLayoutHelper) {
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        applyLayoutHelper(helper)
        return helper
    }

    override fun getItemCount(): Int {
        return courses?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (isSpecial(courses?.getOrNull(position))) AdapterType.COURSE_CHILD_EDUCATION_NEW.type else AdapterType.COURSE.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == AdapterType.COURSE_CHILD_EDUCATION_NEW.type) {
            SpecialCourseVH(inflater.inflate(R.layout.search_all_adapter_special_course, parent, false))
        } else {
            CourseVH(inflater.inflate(R.layout.search_all_adapter_course, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val course = courses?.getOrNull(position) ?: return
        val divider = if (position < itemCount - 1 || showMore) View.VISIBLE else View.INVISIBLE
        if (holder is SpecialCourseVH) {
            holder.bottomLineView.visibility = divider
            CourseBindingAdapter.setSearchCourseCover(holder.coverView, course.imageUrL ?: course.squareFrontCover)
            holder.courseRootView.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(view: View) {
                    CourseHandler.openSpecialCoursePage(course)
                    listener?.bindSpecialCourse(holder, position, course)
                }
            })
        } else if (holder is CourseVH) {
            holder.bottomLineView.visibility = divider
            CourseBindingAdapter.setSearchCourseCover(holder.coverView, course.squareFrontCover)
            holder.titleView.text = Html.fromHtml(course.courseTitle ?: "")
            holder.subTitleView.text = Html.fromHtml(course.courseSubtitle ?: "")
            CourseBindingAdapter.setCoursePrice(holder.priceView, course)
            holder.courseRootView.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(view: View) {
                    CourseHandler.openCourseDetailPage(course)
                    listener?.bindCourse(holder, position, course)
                }
            })
        }
        listener?.bindViewHolder(holder, position, course)
    }

    private fun isSpecial(course: SearchAllCourseVO?): Boolean {
        return course?.bizType == 13 || course?.bizType == 14
    }
}

/*
 * Shows LearnCourseBean items in a RecyclerView, using one of four row layouts. getItemViewType
 * maps each bean to a view-type code, onCreateViewHolder inflates the matching holder with the
 * shared click listener, and onBindViewHolder hands the bean to that holder's bind. setCourseList
 * replaces all rows, while updateSignCounts patches per-course sign counts and refreshes only when
 * a count really changed.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.recycler.holder.CourseFirstItemViewHolder
import com.dorrotor.niangaomama.learn.v2.course.common.view.recycler.holder.CourseItemViewHolder
import com.dorrotor.niangaomama.learn.v2.course.common.view.recycler.holder.CourseNoStarViewHolder
import com.dorrotor.niangaomama.learn.v2.course.common.view.recycler.holder.CourseNormalViewHolder
import com.ralvavan.niangaomama.R

class LearnCourseItemAdapter(private val clickListener: ClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val courseList = ArrayList<LearnCourseBean>()
    private val inflater = LayoutInflater.from(BaseApplication.getInstance().applicationContext)
    private var displayMode = 0

    override fun getItemCount(): Int = courseList.size

    /**
     * The checks run in order, so isFirstClass wins over phaseType: a first-class bean with
     * phaseType 1 still gets First. A phaseType 2 bean gets Feature only when displayMode is 1,
     * and No otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = courseList[position]
        return when {
            bean.isFirstClass -> {First}
            bean.phaseType == 1 || bean.phaseType == 3 -> Normal
            displayMode == 1 -> Feature
            else -> No
        }
    }

    /**
     * Holder classes match view-type codes one to one, so exactly one branch binds each row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CourseNormalViewHolder -> {
                holder.bind(courseList[position])
            }
            is CourseItemViewHolder -> {
                holder.bind(courseList[position])
            }
            is CourseNoStarViewHolder -> {
                holder.bind(courseList[position])
            }
            is CourseFirstItemViewHolder -> {
                holder.bind(courseList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            Feature -> CourseItemViewHolder(inflater.inflate(R.layout.learn_course_menu_item_course, parent, false), clickListener)
            Normal -> CourseNormalViewHolder(inflater.inflate(R.layout.learn_course_menu_item_normal, parent, false), clickListener)
            First -> CourseFirstItemViewHolder(inflater.inflate(R.layout.learn_course_menu_item_course_first, parent, false), clickListener)
            else -> CourseNoStarViewHolder(inflater.inflate(R.layout.learn_course_menu_item_course_no_star, parent, false), clickListener)
        }
        return holder
    }

    /**
     * Returns the internal list itself, not a copy; edits made through it reach the screen only
     * after a later notify.
     */
    fun getCourseList(): ArrayList<LearnCourseBean> = courseList

    @SuppressLint("NotifyDataSetChanged")
    fun setCourseList(dataList: ArrayList<LearnCourseBean>) {
        courseList.clear()
        courseList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * 更新签到计数，有变化时刷新列表
     */
    fun updateSignCounts(signCountMap: Map<Long, Int>) {
        // An empty map or an empty list returns without refreshing anything.
        if (CollectionUtils.isMapEmpty(signCountMap) || CollectionUtils.isCollectionEmpty(courseList)) {
            return
        }

        // A separate list is needed because setCourseList clears courseList before addAll. The
        // copy still holds the same bean objects, so the counts below are written onto the beans
        // the adapter already shows.
        val updatedList = ArrayList(courseList)
        var hasChanges = false

        updatedList.forEach { bean ->
            if (signCountMap.containsKey(bean.courseId)) {
                // Example: map {42 to 3} and a bean with courseId 42 and signCount 0 sets
                // signCount to 3 and marks a change; beans whose id is absent keep their count.
                val signCount = signCountMap[bean.courseId] ?: 0
                if (bean.signCount != signCount) {
                    bean.signCount = signCount
                    hasChanges = true
                }
            }
        }

        if (hasChanges) {
            setCourseList(updatedList)
        }
    }

    /**
     * 设置展示模式，为 1 时普通条目使用 CourseItemViewHolder 布局
     */
    fun setDisplayMode(dataType: Int) {
        // No notify here, so rows use the new mode only after a later refresh such as
        // setCourseList.
        displayMode = dataType
    }

    /**
     * Each holder calls onCourseClick with its bound bean when its row is tapped.
     */
    interface ClickListener {
        fun onCourseClick(beanLearn: LearnCourseBean)
    }

    companion object {
        private const val Normal = 1
        private const val Feature = 2
        private const val No = 3
        private const val First = 4
    }
}

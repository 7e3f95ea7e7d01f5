/*
 * Binds a list of related course beans into rows of one linearly laid out vlayout section. The
 * owning view copies pageName and pageTitle in, calls updateCourses and then notifies. Each bound
 * row gets a tag icon, a lock icon, a composed title and summary, and a click handler. That
 * handler routes by the trial flag and then by courseStatus, and afterwards reports the click to
 * AnalyticsTracker with the page fields.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing.recycler

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.myBean.EarlyMusicRelatedCourseBean
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.ListUtils
import com.dorrotor.base_lib.utils.TextViewUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.ralvavan.niangaomama.R
import app.cyrazo.BuyPromptDialog
import tracker.AnalyticsTracker

class LearnMusicCourseAdapter(val context: Context) : DelegateAdapter.Adapter<LearnMusicCourseViewHolder>() {

    /**
     * Backing list owned by the adapter; updateCourses replaces its contents without notifying, so
     * callers must call a notify method afterwards.
     */
    val courses = ArrayList<EarlyMusicRelatedCourseBean>()
    var pageName: String = ""
    var pageTitle: String = ""

    /**
     * Always clears first, so passing an empty list leaves the adapter with no rows instead of the
     * previous ones.
     */
    fun updateCourses(beanList: List<EarlyMusicRelatedCourseBean>) {
        courses.clear()
        if(ListUtils.isCollectionEmpty(beanList)){
            return
        }
        courses.addAll(beanList)
    }

    override fun getItemCount(): Int {
        return ListUtils.sizeOf(courses)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: LearnMusicCourseViewHolder, position: Int) {
        try {
            // Any exception while binding, such as a position beyond courses, is printed, and the
            // row keeps whatever the recycled holder showed before.
            val course: EarlyMusicRelatedCourseBean = courses[position]
            holder.tagIcon.setImageResource(getTagIcon(course.courseTag))
            // The lock icon shows for status 11 or for any trial course and is hidden otherwise;
            // for example, status 1 without trial hides it.
            holder.lockIcon.visibility = if (course.courseStatus != 11 && !course.isTrialInAndroid) {
                View.GONE
            } else {
                View.VISIBLE
            }
            val tagName = TextViewUtils.nullToEmpty(course.courseTag)
            // Example: phaseMonth 3 with tag 音乐课 gives 3月龄音乐课, while phaseMonth 0 gives just the
            // tag.
            val firstTitle = if (course.phaseMonth > 0) {
                "${course.phaseMonth}月龄${tagName}"
            } else {
                tagName
            }
            holder.titleView.text = firstTitle
            val courseTitle = TextViewUtils.nullToEmpty(course.courseTitle)
            // With subjectTitle A and courseTitle B the summary reads A-B; an empty or null
            // subjectTitle leaves only the course title.
            val summary = if (!TextUtils.isEmpty(course.subjectTitle)) {
                "${course.subjectTitle}-${courseTitle}"
            } else {
                courseTitle
            }
            holder.summaryView.text = summary

            // The listener captures this row's course, so rebinding a recycled holder replaces it
            // with the new row's course.
            holder.itemView.setOnClickListener {
                onCourseClick(course, it)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun onCourseClick(course: EarlyMusicRelatedCourseBean, it: View?) {
        // The trial flag is checked before courseStatus, so a trial course opens the purchase
        // dialog whatever its status, passing the page name and title as its course id and name.
        if (course.isTrialInAndroid) {//试听课
            BuyPromptDialog(context, "H5_cc_6653201314d14e47ac60db4cfc5053f5").apply {
                setCourseId(pageName)
                setCourseName(pageTitle)
                show()
            }
        } else {
            // Statuses other than 1, 10 and 11 do nothing here, yet the click is still tracked
            // below.
            when(course.courseStatus) {
                1 -> {
                    LearnRouter.buildCourseDetailWithCourse(course.subjectId, course.courseId)
                            .navigation()
                }
                10 -> {
                    LearnRouter.buildSubjectCourseDetail(course.subjectId, course.courseId)
                            .navigation()
                }
                11 -> {
                    ToastUtils.showDefaultToast("课程暂未解锁哦，先看看其它课程吧")
                }
            }
        }

        // Tracking runs after every branch, including the toast case; a failure is only printed
        // and does not undo navigation already started.
        try {
            AnalyticsTracker.trackCourseClick(pageName, pageTitle, TextViewUtils.nullToEmpty(course.courseTitle))
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Maps tag text to a drawable; an unknown or null tag falls back to the same icon as 音乐课.
     */
    private fun getTagIcon(courseTag: String?): Int {
        return when (courseTag) {
            "音乐课" -> R.drawable.learn_icon_tag_yinyue
            "思维课" -> R.drawable.learn_icon_tag_siwei
            "感官课" -> R.drawable.learn_icon_tag_ganguan
            "艺术课" -> R.drawable.learn_icon_tag_yishu
            "运动课" -> R.drawable.learn_icon_tag_yundong
            else -> R.drawable.learn_icon_tag_yinyue
        }

    }

    /**
     * Inflates with attachToRoot false so that the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMusicCourseViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.learn_widget_music_course_item, parent, false)
        return LearnMusicCourseViewHolder(rootView)
    }

}

/*
 * Renders mother-course cards with a title, a cover resized to 101 dp, an optional total lesson
 * count and a learned count whose number is coloured. The list starts empty and is replaced as a
 * whole through setCourses, which redraws every row. Tapping a card routes to the course detail
 * page with a transition from its cover, using the current top activity, then logs a click under
 * fixed page names.
 */
package com.dorrotor.evaluation.v2.learn.main.mothercourse

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.exposure2.Tracker
import app.garrorex.ImageLoadUtils
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationMotherCourseBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.ChildEducationRouter
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemMotherCourseBinding
import com.ralvavan.niangaomama.R

class MotherAdapter(private val context: Context) : RecyclerView.Adapter<MotherCourseVH>() {
    val inflater = LayoutInflater.from(context)
    val imageSize = ScreenUtils.intDpToPx(101)
    /**
     * setCourses replaces this list rather than changing it, and getItemCount reads its size.
     */
    private var courses: List<EducationMotherCourseBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MotherCourseVH {
        return MotherCourseVH(EvaluationChildEducationItemMotherCourseBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: MotherCourseVH, position: Int) {
        val courseBean = courses[position]
        holder.binding.motherTitle.text = courseBean.courseTitle
        ImageLoadUtils.loadImage(holder.binding.motherCover, ImageUrlUtils.resizeImageWidth(courseBean.courseCoverUrl, imageSize))
        // A total of zero or less hides the count view. GONE is set again on each bind because a
        // recycled row may have shown it before.
        if (courseBean.totalNum > 0) {
            holder.binding.motherNumberAll.visibility = View.VISIBLE
            holder.binding.motherNumberAll.text = context.getString(R.string.evaluation_mother_course_number, courseBean.totalNum)
        } else {
            holder.binding.motherNumberAll.visibility = View.GONE
        }
        // Offset 3 skips the leading space and the two characters before the number. For 3
        // learned, the span covers 3..4, and for 10 it covers 3..5, so exactly the digits are
        // coloured.
        holder.binding.motherNumberLearned.text = SpannableString(" 已学${courseBean.hasLearnNum}节").apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#38BFCF")), 3, 3 + courseBean.hasLearnNum.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        RxHelper.viewClick({
            ChildEducationRouter.buildMomCourseDetailWithTransitionRoute(
                courseBean.courseId.toLong(),
                courseBean.courseCoverUrl,
                ActivityStackUtils.getTopActivity(),
                holder.binding.motherCover)
                .navigation(context)
            // 妈妈课点击点位
            Tracker.CommonTracker.trackElementClickBuilder(CommonAppElementClickBean.Builder()
                .elementName(courseBean.courseTitle)
                .pageTitle("新早教")
                .pageName("妈妈课列表页")
                .lessonId(courseBean.courseId)
                .lessonTitle(courseBean.courseTitle)
            )
        }, holder.itemView)

    }

    override fun getItemCount(): Int {
        return courses.size
    }

    /**
     * Swaps in the new list and refreshes all rows at once, without item-level animations.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCourses(courses: List<EducationMotherCourseBean>) {
        this.courses = courses
        notifyDataSetChanged()
    }
}

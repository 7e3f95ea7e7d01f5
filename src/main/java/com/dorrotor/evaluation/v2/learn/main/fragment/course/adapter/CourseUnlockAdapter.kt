/*
 * Shows one week's courses as a vertical list inside a vlayout DelegateAdapter. Each row gets a
 * cover, a numbered title, a tag, a progress bar or avatar pile, and a play or lock icon.
 * setCourseBean must run before any bind or click, because courseBean is lateinit and its sorted
 * course list drives getItemCount. A row click checks purchase state against the trial count: a
 * non-buyer who has used every trial sees a sale or experience-camp dialog, and everyone else goes
 * to course detail. onCourseRefresh writes progress events back into the list, then redraws rows
 * and reports the new trial count through the listeners.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.course.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean
import com.dorrotor.base_lib.net.alnefen.neweducation.LearnedHead
import com.dorrotor.base_lib.utils.ChildEducationRouter
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.evaluation.v2.learn.coursedetail.event.ChildEducationCourseRefreshEvent
import com.dorrotor.evaluation.v2.learn.main.contract.PassParametersBean
import com.dorrotor.evaluation.v2.learn.main.dialog.ExperienceDialog
import com.dorrotor.evaluation.v2.learn.main.dialog.SaleDialog
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemWeekUnlockBinding
import com.ralvavan.niangaomama.R
import app.callback8.LessonTracker
import app.config.ApiUrls
import app.garrorex.ImageLoadUtils

class CourseUnlockAdapter(
    var context: Context,
    private var childFragmentManager: FragmentManager,
    private var passParameters: PassParametersBean?,
    private var activity: Activity,
    private var pageTitle: String,
    private var channelCode: String,
) : DelegateAdapter.Adapter<CourseUnlockVH>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var onItemClickListener: ((CourseSource, View) -> Unit)? = null
    private lateinit var courseBean: EducationWeekCourseBean
    private var courseSources: List<CourseSource> = mutableListOf()
    /**
     * Read once at construction and used by bindProgress and isLocked. The click handler and
     * onCourseRefresh re-read passParameters?.hasBuy instead, where a null passParameters matches
     * neither true nor false.
     */
    private var isMember: Boolean = passParameters?.hasBuy ?: false
    private var childId: Long = passParameters?.courseId ?: 0L
    private var saleDialog: SaleDialog? = null
    private var experienceDialog: ExperienceDialog? = null
    private var onCloseListener: (() -> Unit)? = null
    /**
     * True only when passParameters.count is positive. Once trials run out, it chooses the sale
     * dialog over the experience-camp dialog.
     */
    private var hasSaleCourse: Boolean = (passParameters?.count ?: 0) > 0
    /**
     * Screen width minus 24 dp on each side, matching the row margins. For example, a 1080 px
     * screen at density 3 gives 1080 - 144 = 936 px, which is passed to
     * ImageUrlUtils.resizeImageWidth for the cover.
     */
    private val itemWidth: Int
    private var onTryNumChangedListener: ((Int) -> Unit)? = null

    init {
        courseSources.sortedWith(CourseSortValueComparator())
        itemWidth = ScreenUtils.getScreenWidth() - (ScreenUtils.intDpToPx(24) * 2)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseUnlockVH {
        return CourseUnlockVH(EvaluationChildEducationItemWeekUnlockBinding.inflate(inflater, parent,  false))
    }

    override fun getItemCount(): Int = courseSources.size

    override fun onBindViewHolder(holder: CourseUnlockVH, position: Int) {
        val course = courseSources[position]
        val resizeImageWidth = ImageUrlUtils.resizeImageWidth(course.frontCoverUrl, itemWidth)
        ImageLoadUtils.loadImage(holder.binding.courseCover,resizeImageWidth)

        // The number is position + 1 in the sorted list, not a field of the course, so reordering
        // by sortValue renumbers the rows.
        holder.binding.courseTitle.text = String.format(context.getString(R.string.evaluation_week_course_title), position+1, course.title)
        holder.binding.courseSubtitle.text = course.subTitle
        bindTag(holder, course)

        bindProgress(holder, course)

        // Lock icon and click gating both depend on the shared courseBean trial count, so a change
        // there affects every unlearned row.
        if(isLocked(course)){
            holder.binding.coursePlayStatus.setBackgroundResource(R.drawable.evaluation_locked)
        }else{
            // A sourceType of 0 gets the video start icon; any other value gets the music icon.
            holder.binding.coursePlayStatus.setBackgroundResource(
                if (course.sourceType == 0) R.drawable.audio_start_video else R.drawable.audio_start_music
            )
        }

        // Margins are reassigned on every bind because holders are recycled. The first row gets 12
        // dp on top and the others 20 dp.
        val layoutParams = holder.binding.rootContainer.layoutParams as ViewGroup.MarginLayoutParams
        if(position == 0){
            layoutParams.topMargin = ScreenUtils.intDpToPx(12)
        }else{
            layoutParams.topMargin = ScreenUtils.intDpToPx(20)
        }
        layoutParams.leftMargin = ScreenUtils.intDpToPx(24)
        layoutParams.rightMargin = ScreenUtils.intDpToPx(24)
        holder.binding.rootContainer.layoutParams = layoutParams

        RxHelper.viewClick({
            // Only non-buyers opening a course they have not yet learned go through the trial
            // check. Learned courses always open directly.
            if (passParameters?.hasBuy == false && course.hasLearned == 0) {
                // Trials are spent when hasTryNum reaches totalTryNum. For example, with
                // totalTryNum 3 and hasTryNum 3, the tap opens a dialog instead of the detail
                // page.
                if (courseBean.hasTryNum >= courseBean.totalTryNum) {
                    // 售卖弹框
                    if (hasSaleCourse) {
                        val linkUrl =
                            ApiUrls.earlyEducationPayUrl(passParameters?.alneFenId ?: 0L, channelCode)
                        // 售卖弹框
                        if (saleDialog == null) {
                            // Built on the first tap and reused afterwards, together with the
                            // linkUrl captured at creation. If the callback reports false, that
                            // URL is opened as a web route.
                            saleDialog = SaleDialog(
                                "新早教试听页主页", "直卖弹窗_课程视频", pageTitle, linkUrl
                            )
                            saleDialog!!.setResultCallback { saleStatus: Boolean ->
                                if (!saleStatus) {
                                    PostcardRouter.buildEncodedWebRoute(linkUrl).navigation(context)
                                }
                            }
                        }
                        // Skips show while the dialog fragment is already visible, so repeated
                        // taps do not add it twice.
                        if (saleDialog?.isVisible == false) {
                            saleDialog?.show(
                                childFragmentManager,
                                "SOLD_TYPE_DIRECTLY")
                        }
                    } else {
                        // 进营弹框
                        if (experienceDialog == null) {
                            // Constructed once with the hasTryNum value at that moment; later taps
                            // reuse the same instance.
                            experienceDialog = ExperienceDialog(
                                courseBean.hasTryNum,
                                "新早教试听页主页", "进营弹窗_课程视频", pageTitle, passParameters?.linkUrl
                            )
                            // When the user declines, onCloseListener is invoked so the host can
                            // react.
                            experienceDialog!!.resultCallback = { go: Boolean ->
                                if (!go) {
                                    onCloseListener?.invoke()
                                }
                            }
                        }
                        if (experienceDialog?.isVisible == false) {
                            experienceDialog?.show(
                                childFragmentManager,
                                "SOLD_TYPE_EXPERIENCE_CAMP"
                            )
                        }
                    }
                } else {
                    // 正常进去
                    ChildEducationRouter.buildCourseDetailWithTransitionRoute(
                        passParameters!!.alneFenId,
                        passParameters?.courseId ?: 0L,
                        courseBean.categoryId,
                        course.relaId,
                        course.frontCoverUrl,
                        activity,
                        holder.binding.rootContainer,
                        channelCode

                    ).navigation(activity)
                }
            } else {
                // 正常进去
                ChildEducationRouter.buildCourseDetailWithTransitionRoute(
                    passParameters?.alneFenId ?: 0L,
                    passParameters?.courseId ?: 0L,
                    courseBean.categoryId,
                    course.relaId,
                    course.frontCoverUrl,
                    activity,
                    holder.binding.rootContainer,
                    channelCode

                ).navigation(activity)
            }

            // Runs after whichever branch handled the tap, including when a dialog was shown
            // instead of navigating.
            onItemClickListener?.invoke(course, holder.binding.rootContainer)
        }, holder.itemView)
    }

    /**
     * Sorts ascending by sortValue using compareValues, which orders nulls first.
     */
    class CourseSortValueListComparator : Comparator<CourseSource> {
        override fun compare(o1: CourseSource, o2: CourseSource): Int = compareValues(o1.sortValue, o2.sortValue)
    }
    class CourseSortValueComparator : Comparator<CourseSource> {
        override fun compare(o1: CourseSource, o2: CourseSource): Int = compareValues(o1.sortValue, o2.sortValue)
    }

    /**
     * Ignores events from other categories and matches the row by relaId. For a non-buyer's first
     * completion, it marks the course learned, spends one trial and reports the count. For a buyer
     * not yet in learnedHead, it stores the progress; from 0.8 it marks the course learned and
     * adds the user's avatar. For example, 0.5 only moves the bar, while 0.85 swaps it for the
     * avatar pile.
     */
    fun onCourseRefresh(event: ChildEducationCourseRefreshEvent) {
        if (courseBean.categoryId == event.categoryId) {
            courseSources.forEachIndexed { index, course ->
                if (course.relaId == event.relaId) {
                    if (passParameters?.hasBuy == false && course.hasLearned == 0) {
                        course.hasLearned = 1
                        courseBean.let {
                            // Mutates the shared bean, so isLocked can flip for other unlearned
                            // rows; notifyLearnedChanged redraws those too.
                            it.hasTryNum++
                            notifyLearnedChanged(
                                index
                            )
                            onTryNumChangedListener?.invoke(courseBean.hasTryNum.toInt())
                        }
                    } else if (passParameters?.hasBuy == true) {
                        val avatar = UserPrefs.getUserAvatar()
                        var isLearned = false
                        course.learnedHead?.forEach {
                            // The user counts as present only when both avatar and user id match
                            // one entry.
                            if (it.head == avatar && it.userId == UserPrefs.getUserId()) {
                                isLearned = true
                            }
                        }
                        if (!isLearned) {
                            course.playPercent = event.progress
                            if (event.progress >= 0.8f) {
                                course.hasLearned = 1
                                if (course.learnedHead == null) {
                                    course.learnedHead = arrayListOf()
                                }
                                // Adding the current user makes bindProgress show the avatar pile
                                // instead of the progress bar for this row.
                                val learnHead: LearnedHead = LearnedHead(avatar, UserPrefs.getUserId())
                                (course.learnedHead as MutableList<LearnedHead>).add(learnHead)
                            }
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    fun setOnItemClickListener(listener: ((CourseSource, View) -> Unit)?) {
        this.onItemClickListener = listener
    }

    fun setOnCloseListener(listener: (() -> Unit)?) {
        this.onCloseListener = listener
    }

    fun getOnCloseListener(): (() -> Unit)? = onCloseListener

    fun setOnTryNumChangedListener(listener: ((Int) -> Unit)?) {
        this.onTryNumChangedListener = listener
    }

    /**
     * A null course list becomes empty. The list is replaced by a copy sorted by sortValue, and a
     * full refresh follows because row count and trial state may all change.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCourseBean(bean: EducationWeekCourseBean) {
        this.courseBean = bean
        this.courseSources = bean.courseSourceList ?: arrayListOf()
        courseSources = courseSources.sortedWith(CourseSortValueListComparator())
        notifyDataSetChanged()
    }

    /**
     * Redraws the given row plus every row still unlearned, since only those can change lock
     * state. A row that is both gets notified twice.
     */
    fun notifyLearnedChanged(position: Int) {
        courseSources.forEachIndexed { index, course ->
            if (position == index) {
                notifyItemChanged(index)
            }
            if (course.hasLearned == 0) {
                notifyItemChanged(
                    index
                )
            }
        }
    }

    private fun bindTag(holder: CourseUnlockVH, course: CourseSource) {
        // The tag is shown only for a non-empty tagName, styled with the background and colour
        // from LessonTracker.getMusicTagBg.
        if (course.tagName.isNotEmpty()) {
            holder.binding.courseTag.visibility = View.VISIBLE
            holder.binding.courseTag.text = course.tagName
            val bgItem = LessonTracker.getMusicTagBg()!!

            holder.binding.courseTag.setBackgroundResource(bgItem.bgResId)
            holder.binding.courseTag.setTextColor(bgItem.color)
        } else {
            holder.binding.courseTag.visibility = View.GONE
        }
    }

    /**
     * Members with no learned heads see a bar while playPercent is under 0.8 and the course is
     * unlearned (0.35 gives 35). Members with heads see the avatar pile. Non-members see only the
     * free-learned marker, when hasLearned is 1.
     */
    private fun bindProgress(holder: CourseUnlockVH, course: CourseSource) {
        // 设置视频播放进度
        if (isMember) {
            holder.binding.courseFreeLearned.visibility = View.GONE
            if (course.learnedHead.isNullOrEmpty()) {
                holder.binding.courseLearned.visibility = View.GONE
                if (course.playPercent < 0.8f && course.hasLearned == 0) {
                    holder.binding.courseProgress.visibility = View.VISIBLE
                    holder.binding.courseProgress.progress = (course.playPercent * 100).toInt()
                } else {
                    holder.binding.courseProgress.visibility = View.GONE
                }
            } else {
                holder.binding.courseProgress.visibility = View.GONE
                holder.binding.courseLearned.visibility = View.VISIBLE
                val list = ArrayList<String>()
                course.learnedHead?.forEach { list.add(it.head) }
                holder.binding.pileContainer.setData(list)
            }
        } else {
            holder.binding.courseProgress.visibility = View.GONE
            holder.binding.courseLearned.visibility = View.GONE
            holder.binding.courseFreeLearned.visibility =
                if (course.hasLearned == 1) View.VISIBLE else View.GONE
        }
    }

    private fun isLocked(course: CourseSource): Boolean {
        // Locked means a non-member, an unlearned course, and trials used up; learned courses
        // never lock.
        return !isMember && course.hasLearned == 0 && courseBean.hasTryNum >= courseBean.totalTryNum
    }
}

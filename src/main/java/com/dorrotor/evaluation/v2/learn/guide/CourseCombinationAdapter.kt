/*
 * Drives a vertical course-content list whose rows are chosen by each CourseEssenceItem's
 * itemType: titles, audio players, nested containers, video cards, a column header, a tab switcher
 * and a retry row. setEssenceItems replaces the whole list and rebinds every row.
 * onCreateViewHolder and onBindViewHolder must agree on the type codes, because bind casts the
 * holder to the class that create built for that code. One PrivaRenHelper per adapter is published
 * as the static instance, handed to each audio row, and torn down along with the switcher holder
 * in onDestroy; container rows host their own CourseCombinationInnerAdapter.
 */
package com.dorrotor.evaluation.v2.learn.guide

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.ChildEducationRouter
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.evaluation.v2.learn.utils.PrivaRenHelper
import com.dorrotor.evaluation.v2.learn.view.nestedscroll.ChildRecyclerView
import com.dorrotor.evaluation.v2.learn.view.nestedscroll.CourseEssenceSwitcherViewHolder
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemWeekTitleBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationMixContentBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeAudioBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeSwitcherBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeTitleBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseEssenceTypeVideoBinding
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import evaluation.holder.EvaluationBlankViewHolder
import evaluation.holder.EvaluationChildEducationWeekTitleViewHolder
import evaluation.holder.EvaluationCombinationMixViewHolder
import evaluation.holder.EvaluationCombinationTitleViewHolder
import evaluation.holder.EvaluationEssenceVideoViewHolder

/**
 * 课程搭配列表 Adapter
 * 管理外层（音频、标题、内圈容器、视频），内圈容器内含独立的 InnerAdapter
 */
class CourseCombinationAdapter(val mContext: Context, var courseId: Long = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder?>(), NicoLifecycleObserver {

    private var audioHelper: PrivaRenHelper? = null
    private var essenceItems: List<CourseEssenceItem>? = null
    private var retryListener: (() -> Unit)? = null
    private var itemClickListener: ((Long?, String?) -> Unit)? = null
    /**
     * Only the most recently bound switcher holder is kept; getChildRecyclerView and
     * getSwitcherViewHolder read it, and onDestroy releases it.
     */
    private var switcherViewHolder: CourseEssenceSwitcherViewHolder? = null

    private val sideMargin: Int = mContext.resources.getDimensionPixelOffset(R.dimen.course_essence_side_margin)
    /**
     * Row width inside the side margins, passed to each inner adapter as its full width; with a
     * 1080 px screen and a 48 px margin it is 1080 - 96 = 984.
     */
    private val contentWidth: Int = ScreenUtils.getScreenWidth() - sideMargin * 2
    /**
     * Width requested for video cover URLs, using a 24dp margin on each side instead of the side
     * margin.
     */
    private val imageWidth: Int = ScreenUtils.getScreenWidth() - mContext.resources.getDimensionPixelOffset(R.dimen.dimen_24dp) * 2

    init {
        // The same helper is passed to every audio row and registered as the static PrivaRenHelper
        // instance; onDestroy nulls both.
        audioHelper = PrivaRenHelper()
        PrivaRenHelper.setInstance(audioHelper)
        attachLifecycle(mContext)
    }

    fun setRetryListener(listener: (() -> Unit)?) {
        retryListener = listener
    }

    fun setItemClickListener(listener: ((Long?, String?) -> Unit)?) {
        itemClickListener = listener
    }

    fun stopAudioPlayback() {
        audioHelper?.pauseCurrent()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEssenceItems(items: List<CourseEssenceItem>?) {
        // Replaces the whole list and rebinds every row, then unbinds the audio service obtained
        // from PrivaRenHelper, if there is one.
        essenceItems = items
        notifyDataSetChanged()
        PrivaRenHelper.getAudioService()?.unbind()
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder are not reached
        // for it.
        return (essenceItems ?: emptyList()).size
    }

    override fun getItemViewType(position: Int): Int {
        // 无数据时显示重试布局
        return getEssenceItem(position)?.itemType ?: 1020
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getEssenceItem(position) ?: return
        when (holder.itemViewType) {
            1020 -> { // 重试
                // The reload view is looked up by id because the retry row is a plain
                // EvaluationBlankViewHolder without a binding.
                RxHelper.viewClick({ retryListener?.invoke() }, holder.itemView.findViewById(R.id.tv_reload))
            }
            1015 -> { // 标题
                val vh = holder as EvaluationCombinationTitleViewHolder
                vh.binding.title.text = item.titleOrContent
                // Only the first row gets top padding; every title gets bottom padding equal to
                // the side margin.
                holder.itemView.setPadding(0, if (position == 0) sideMargin else 0, 0, sideMargin)
            }
            1019 -> { // 音频
                val vh = holder as CoursePrivaRenViewHolder
                vh.bind(item, audioHelper)
            }
            1021 -> { // 内圈容器
                val vh = holder as EvaluationCombinationMixViewHolder
                // A new layout manager and inner adapter are built on every bind, so the nested
                // list always reflects item.innerItems and sizes itself from contentWidth; nested
                // scrolling is turned off on the inner list.
                vh.binding.primaryRecyclerView.isNestedScrollingEnabled = false
                vh.binding.primaryRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                // The inner adapter subtracts the side margin again: with the 984 px example and a
                // 48 px margin, its non-filling images are 888 px wide.
                val innerAdapter = CourseCombinationInnerAdapter(mContext, contentWidth)
                innerAdapter.setItems(item.innerItems)
                innerAdapter.notifyDataSetChanged()
                vh.binding.primaryRecyclerView.adapter = innerAdapter
            }
            1023 -> { // 视频
                val vh = holder as EvaluationEssenceVideoViewHolder
                val course = item.videoCourse
                ImageLoader.with(vh.binding.coverImage)
                    .load(ImageUrlUtils.resizeImageWidth(course?.frontCoverUrl, imageWidth))
                    .into(vh.binding.coverImage)
                vh.binding.titleText.text = course?.title
                vh.binding.typeIcon.setImageResource(
                    if (course != null && course.sourceType == 0) R.drawable.audio_start_video
                    else R.drawable.audio_start_music
                )
                // The tag text is written when the tag is non-null and non-blank, and cleared otherwise.
                if (course?.tagName != null && course.tagName!!.isNotBlank()) {
                    vh.binding.tagText.text = course.tagName
                } else {
                    vh.binding.tagText.text = ""
                }
                // On click, the route is built from the course, the current top activity, the
                // cover view and courseId and navigated to; then the listener gets the course's
                // relaId and title, both null when the course is null.
                RxHelper.viewClick({
                    val url = ChildEducationRouter.buildAudioMomCourseRoute(
                        course, ActivityStackUtils.getTopActivity(), vh.binding.coverImage, courseId
                    )
                    url.navigation(mContext)
                    itemClickListener?.invoke(course?.relaId, course?.title)
                }, holder.itemView)
            }
            1024 -> { // 专栏标题
                val vh = holder as EvaluationChildEducationWeekTitleViewHolder
                // This row reuses the week-title layout as a fixed column header: the text is
                // constant, and the week title and divider line are hidden.
                vh.binding.tvWeekIndex.text = "养育专栏"
                vh.binding.tvWeekIndex.setTextColor(ContextCompat.getColor(mContext, R.color.base_black000))
                vh.binding.tvWeekTitle.visibility = View.GONE
                vh.binding.lineView.visibility = View.GONE
            }
            1025 -> { // 切换器
                val vh = holder as CourseEssenceSwitcherViewHolder
                // Overwrites any earlier switcher holder, so if there is more than one switcher
                // row, only the one bound last is reachable.
                switcherViewHolder = vh
                vh.bindTabs(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1020 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.evaluation_child_education_retry_layout, parent, false)
                EvaluationBlankViewHolder(view)
            }
            1015 -> {
                val binding = EvaluationCourseCombinationTypeTitleBinding.inflate(
                    LayoutInflater.from(mContext), parent, false
                )
                EvaluationCombinationTitleViewHolder(binding)
            }
            1019 -> {
                val binding = EvaluationCourseCombinationTypeAudioBinding.inflate(
                    LayoutInflater.from(mContext), parent, false
                )
                CoursePrivaRenViewHolder(binding)
            }
            1021 -> {
                val binding = EvaluationCourseCombinationMixContentBinding.inflate(
                    LayoutInflater.from(mContext), parent, false
                )
                EvaluationCombinationMixViewHolder(binding)
            }
            // Code 1022 gets the empty-data layout here but has no branch in onBindViewHolder, so
            // it is shown unbound.
            1022 -> { // 空数据
                val view = LayoutInflater.from(mContext).inflate(R.layout.evaluation_child_education_data_empty_layout, parent, false)
                EvaluationBlankViewHolder(view)
            }
            1023 -> {
                val binding = EvaluationCourseEssenceTypeVideoBinding.inflate(
                    LayoutInflater.from(mContext), parent, false
                )
                EvaluationEssenceVideoViewHolder(binding)
            }
            1024 -> {
                val binding = EvaluationChildEducationItemWeekTitleBinding.inflate(
                    LayoutInflater.from(mContext), parent, false
                )
                EvaluationChildEducationWeekTitleViewHolder(binding)
            }
            1025 -> {
                val binding = EvaluationCourseCombinationTypeSwitcherBinding.inflate(
                    LayoutInflater.from(mContext), parent, false
                )
                CourseEssenceSwitcherViewHolder(binding)
            }
            else -> EvaluationBlankViewHolder(View(mContext))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Teardown order: players are released and the service is unbound from the context. Then
        // the helper and static instance are cleared, so later audio binds and stopAudioPlayback
        // see null. Last, the switcher holder is released.
        super.onDestroy(owner)
        audioHelper?.releaseAll()
        PrivaRenHelper.unbind(mContext)
        audioHelper = null
        PrivaRenHelper.setInstance(null)
        switcherViewHolder?.release()
        switcherViewHolder = null
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Audio rows call release when recycled; other row types need no cleanup here.
        super.onViewRecycled(holder)
        if (holder is CoursePrivaRenViewHolder) {
            holder.release()
        }
    }

    fun getChildRecyclerView(): ChildRecyclerView? {
        // Null until a switcher row has been bound, and again after onDestroy.
        return switcherViewHolder?.getCurrentRecyclerView()
    }

    fun getEssenceItem(position: Int): CourseEssenceItem? {
        // Returns null only when no list is set; a position beyond a set list throws from
        // List.get.
        return essenceItems?.get(position)
    }

    fun getSwitcherViewHolder(): CourseEssenceSwitcherViewHolder? {
        return switcherViewHolder
    }
}

/*
 * Shows one level-2 stage with a horizontal course list, a background list that scrolls with it,
 * and a SeekBar that both follows and drives the list position. A presenter created in onCreate
 * loads the list for the assigned course once onActivityCreated runs. It then calls back into
 * showCourses and showBackgrounds. The fragment passes the adapter, list and SeekBar back to the
 * presenter for positioning and progress sync. The flags isFromRecyclerScroll and
 * presenter.scrolling stop SeekBar changes and list scrolls from triggering each other, and
 * stageView is cleared in onDestroy.
 */
package com.ralvavan.artbox.learn.level2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.utils.SeriesRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.alnefen.learn.event.AlneFenRefreshEvent
import com.dorrotor.alnefen.learn.widget.CenterLayoutManager
import com.ralvavan.artbox.databinding.ArtboxLevel2StageFragmentBinding
import com.ralvavan.artbox.learn.level2.adapter.ArtBoxLevel2BgAdapter
import com.ralvavan.artbox.learn.level2.adapter.ArtBoxLevel2BgItemBean
import com.ralvavan.artbox.learn.level2.adapter.ArtBoxLevel2ContentItemDecoration
import com.ralvavan.artbox.learn.level2.adapter.ArtBoxLevel2CourseListAdapter
import com.ralvavan.artbox.learn.level2.fragment.contract.ArtBoxLevel2RevertToParentData
import com.ralvavan.artbox.learn.level2.fragment.contract.ArtBoxLevel2StageFragmentPresenter
import timeline.TimelineSlot
import kotlin.math.abs
import app.exposure2.Tracker
import app.series.dialog.BuyCourseDialog
import app.levels.ArtBoxLevel2HostView
import com.ralvavan.artbox.learn.level2.adapter.ART_BOX_LEVEL2_BG_LIST
import app.artbox.level2.SeriesRelaListener
import app.series.ui.ViewBackgrounds
import app.artbox2.ArtBoxLevel2View

/**
 * Implements ArtBoxLevel2View so the presenter can push results through showCourses,
 * showBackgrounds, showMessage, showError and revertToParent.
 */
class ArtBoxLevel2StageFragment : BaseStatusFragment(), ArtBoxLevel2View {

    private lateinit var binding: ArtboxLevel2StageFragmentBinding
    private lateinit var courseAdapter: ArtBoxLevel2CourseListAdapter
    private lateinit var bgAdapter: ArtBoxLevel2BgAdapter

    private lateinit var presenter: ArtBoxLevel2StageFragmentPresenter
    /**
     * Host page callback; every use goes through ?. so calls become no-ops once onDestroy clears
     * it.
     */
    var stageView: ArtBoxLevel2HostView? = null

    /**
     * Course this stage displays; its index picks the root background, and its ids feed loading,
     * buying, navigation and medal matching.
     */
    var course: AlneFenLevel1CourseBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is created before the view exists, so it is ready when onActivityCreated
        // triggers loadCourseData.
        presenter = ArtBoxLevel2StageFragmentPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ArtboxLevel2StageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.stageView = null
        // Drops the adapter's reference to the anonymous listener, which holds this fragment.
        this.courseAdapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Worked example: with index 7 and a list of 3 entries, entry 7 % 3 = 1 is used, and its
        // first element becomes the root background; a null course leaves the background
        // unchanged.
        this.course?.let {
            binding.root.setBackgroundResource(
                ART_BOX_LEVEL2_BG_LIST[it.index % ART_BOX_LEVEL2_BG_LIST.size][0]
            )
        }

        // The SeekBar listener is installed before initViews creates courseAdapter, which is safe
        // only because the listener reads courseAdapter when progress changes.
        this.setupSeekBar()
        this.initViews()
    }

    // 标志位：SeekBar 进度是否由列表滚动同步触发，避免反向触发列表定位
    private var isFromRecyclerScroll = false

    // 标志位：记录滑动方向 (true: dx > 0)
    private var isScrollForward = true

    /**
     * Dispatches by event type: 101 hands the adapter to presenter.updatePlayProgress, and 102
     * also passes the SeekBar to updateLastLearn; null and other types are ignored.
     */
    fun onCourseRefreshEvent(event: AlneFenRefreshEvent?) {
        event ?: return

        when (event.type) {
            101 -> {
                presenter.updatePlayProgress(this.courseAdapter, event)
            }

            102 -> {
                presenter.updateLastLearn(this.courseAdapter, event, binding.contentSeekBar)
            }

        }

    }

    fun loadCourseData() {
        // Also used as the retry action, so a retry clears loading and asks the presenter for the
        // same course again.
        hideLoading()
        this.presenter.loadCourseList(this.course)
    }

    fun setupSeekBar() {
        binding.contentSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean,
            ) {
                // 如果是由 RecyclerView 滑动引起的进度改变，直接跳过，不触发强行定位
                if (isFromRecyclerScroll) {
                    // Consumes the flag, so only the first progress change after a list-driven
                    // sync is skipped and later user drags reposition the list.
                    isFromRecyclerScroll = false
                    return
                }

                // Progress 0 is mapped to item 1, so progress 0 and 1 both scroll to item 1, and
                // progress 5 scrolls to item 5.
                presenter.scrollToItemNumber(
                    courseAdapter, if (progress == 0) 1 else progress, binding.rvContent
                )

                binding.contentSeekBar.refreshIndicator()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 手指按住进度条，重置标志位
                isFromRecyclerScroll = false
                binding.contentSeekBar.refreshIndicator()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.contentSeekBar.refreshIndicator()
            }
        })
    }

    fun initViews() {
        // Without a context no adapters are created.
        if (context == null) return

        // 1. 初始化背景 RecyclerView
        bgAdapter = ArtBoxLevel2BgAdapter(requireContext())
        binding.rvBg.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvBg.adapter = bgAdapter

        // 等待 UI 布局完成后，将真实高度传给适配器
        binding.rvBg.post {
            // The height is 0 before layout, so it is read in a posted runnable after the first
            // layout pass.
            bgAdapter.setBgHeight(binding.rvBg.height)
        }


        // 2. 初始化课程列表 RecyclerView
        courseAdapter = ArtBoxLevel2CourseListAdapter(requireContext())

        // The callbacks read stageView, course and presenter when they fire, so they use the
        // values held at that moment.
        courseAdapter.listener = (object : SeriesRelaListener {

            // 开关状态变化，通知宿主页面并上报
            override fun onToggleChanged(isOn: Boolean) {
                this@ArtBoxLevel2StageFragment.stageView?.updateToggleState(isOn)
                this@ArtBoxLevel2StageFragment.stageView?.trackClick(
                    if (isOn) "" else ""
                )

            }

            // 选择购买，触发购买弹窗
            override fun onSeriesRelaSelected(
                bean: AlneFenLevel2RelaBean,
            ) {
                // Each dialog field falls back to 0 or an empty string when course, stageView or
                // revertData is null. Both trace values come from the channel config looked up by
                // courseType.
                BuyCourseDialog(context!!).apply {
                    courseId = course?.alneFenId ?: 0L
                    courseType = course?.bizSymbol ?: ""
                    pageTitle = stageView?.getParentPageTitle() ?: ""
                    popupPosition = stageView?.getPageName() ?: ""
                    subtitle = presenter.revertData?.marketingTag ?: ""
                    contentId = CodeTrace.getSeriesChannelConfig(courseType)?.purchaseType?.learnPurchasePop ?: ""
                    fallbackTrace = CodeTrace.getSeriesChannelConfig(courseType)?.introduceType?.learnPurchasePop ?: ""

                    show()
                }

            }

            // 点击课程，跳转到课程页并上报点击
            override fun onSeriesRelaRemoved(bean: AlneFenLevel2RelaBean) {

                // Missing course ids become 0; bean.id and bean.bgResId identify the card and its
                // background for the level-3 page.
                val albumId = course?.alneFenId ?: 0L

                val courseId = course?.courseId ?: 0L

                val cardId: Long = bean.id

                val courseCode = course?.bizSymbol
                val bgUrl = bean.bgResId


                // Navigation is skipped when the router returns null.
                SeriesRouter.seriesLevel3WithBg(albumId, courseId, cardId, courseCode, bgUrl)
                    ?.navigation(this@ArtBoxLevel2StageFragment.getContext())

                stageView?.trackCourseClick(
                    "${bean.title}${if (bean.hasBuy != 1) "" else ""}",
                    bean.id.toString(),
                    bean.title,
                )

            }
        })

        binding.rvContent.layoutManager =
            CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvContent.adapter = courseAdapter
        // Returning false leaves fling handling to the RecyclerView; the listener only hides the
        // indicator for flings of at least 8000 in either horizontal direction.
        binding.rvContent.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                if (abs(velocityX) >= 8000L) {
                    binding.contentSeekBar.hideIndicator()
                }
                return false
            }
        }

        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 背景列表跟随内容列表同步滚动
                binding.rvBg.scrollBy(dx, dy)

                // Keeps the direction of the latest step; a dx of 0 counts as backward.
                isScrollForward = dx > 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 滚动停止时处理
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // 1. 由程序定位引起的滚动结束，只重置滚动标志
                    if (presenter.scrolling) {
                        // A scroll started by presenter positioning ends here. Returning early
                        // stops the SeekBar from being resynced to the item it just sent the list
                        // to.
                        presenter.scrolling = false
                        return
                    }

                    // 2. 手动滑动停止后，同步 SeekBar 进度

                    // 标记本次 SeekBar 进度变化由列表滚动触发，避免反向触发定位
                    isFromRecyclerScroll = true

                    // The presenter gets the list, the last direction, the adapter and the SeekBar
                    // to compute and set the new progress.
                    presenter.syncSeekBarProgress(
                        binding.rvContent, isScrollForward, courseAdapter, binding.contentSeekBar
                    )
                }
            }
        })

        binding.rvContent.addItemDecoration(ArtBoxLevel2ContentItemDecoration())

        courseAdapter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Status backgrounds are cleared before the page view is tracked and loading starts.
        ViewBackgrounds.clearBackgrounds(statusController)

        // Page name, title and pay status are read from stageView and course, which must already
        // be set here for the page view to carry them.
        Tracker.CommonTracker.trackPageViewBuilder(
            CommonAppPageViewBean.Builder()
                .pageName(this.stageView?.getPageName())
                .pageTitle(this.getPageTitle())
                .payLessionsStatus(this.stageView?.getPayLessonsStatus())
        )

        loadCourseData()
    }

    /**
     * Loading, error and empty status views apply to the course list instead of the whole root.
     */
    override fun getStatusTargetView(): View? {
        return binding.rvContent
    }

    override fun showError(msg: String?) {
        // Logs the message and closes any dialog without showing the error to the user.
        NLog.info("", msg)
        dismissDialog()
    }

    override fun getRetryAction(): Runnable? {
        return Runnable { this@ArtBoxLevel2StageFragment.loadCourseData() }
    }

    /**
     * The presenter calls this with a loaded course list, right before it shows the list.
     */
    override fun showEmpty() {
        showContent()
    }

    fun getPageTitle(): String {
        return this.course?.let {
            // Joins stageDesc, title and a suffix chosen by hasBuy == 1; a null course gives an
            // empty string.
            it.stageDesc + it.title + "${if (it.hasBuy == 1) "" else ""}"
        } ?: ""
    }

    override fun revertToParent(negativeRevertData: ArtBoxLevel2RevertToParentData?) {
        this.stageView?.onRevertData(this.presenter.toSeriesRevertData(negativeRevertData))
    }

    override fun showCourses(list: MutableList<AlneFenLevel2RelaBean>?, totalItemCount: Int, lastPlayStartTime: Int) {
        // lastPlayStartTime serves as an item index: it is stored on the presenter and used as
        // SeekBar progress.
        presenter.lastLearnIndex = lastPlayStartTime
        this.courseAdapter.courseList = list

        // Max is set before the posted progress, so that progress is not clamped to the old max.
        binding.contentSeekBar.max = totalItemCount
        // Posted so the SeekBar is laid out before the indicator is placed; a negative value
        // leaves progress unchanged. A changed progress also fires onProgressChanged while
        // isFromRecyclerScroll is false, so the list scrolls to that item too.
        binding.contentSeekBar.post {
            if (lastPlayStartTime >= 0) {
                binding.contentSeekBar.setProgress(lastPlayStartTime)
                binding.contentSeekBar.showIndicatorAt(lastPlayStartTime)
            }
        }
    }

    override fun showBackgrounds(relationBgList: MutableList<ArtBoxLevel2BgItemBean>?) {
        // Forwards the list, which may be null, to the background adapter.
        bgAdapter.setItems(relationBgList)
    }

    fun reportRevertData() {
        // Sends the presenter's current revertData to the host; any exception is printed so the
        // caller is not interrupted.
        try {
            stageView?.onRevertData(this.presenter.toSeriesRevertData(this.presenter.revertData))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showMessage(msg: String?) {
        // Shows the message as a toast, then closes any dialog.
        ToastUtils2.showDefaultToast(msg)
        dismissDialog()
    }

    fun onMedalChanged(event: TimelineSlot) {
        // A match requires itemType 103 and an item id equal to event.duration. The course's
        // alneFenId and courseId must also equal event.startTime and event.endTime, and only the
        // first match is changed.
        try {
            // 按课程 id 与条目 id 找到对应条目，更新勋章数
            courseAdapter.courseList?.find { item ->
                item.itemType == 103 && course?.alneFenId == event.startTime && course?.courseId == event.endTime && event.duration != null && event.duration == item.id
            }?.let { targetBean ->
                if (event.isFirstMode) {
                    // isFirstMode adds one medal and isSecondMode removes one; with neither set
                    // the count stays but the item is still redrawn.
                    targetBean.medal += 1
                } else if (event.isSecondMode) {
                    targetBean.medal -= 1
                }
                // itemTotalIndex is used as the item's adapter position for the redraw.
                courseAdapter.notifyItemChanged(targetBean.itemTotalIndex)
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so an unmatched or failing event leaves the
            // list as it was.
            e.printStackTrace()
        }
    }
}

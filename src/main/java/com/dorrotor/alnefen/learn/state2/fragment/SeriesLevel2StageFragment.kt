/*
 * Displays one course stage as a horizontal course list, with a seek bar and a background strip
 * that stay in step with it. The presenter loads the stage for courseBean and reports back through
 * the LearnModel callbacks, which fill both adapters and set the seek bar range. Two listeners
 * share the seekSuppressed and forward fields so that user scrolling and seek bar dragging do not
 * drive each other back and forth. The lifecycle sets the order: the presenter is built in
 * onCreate, the binding in onCreateView, and the adapters in onViewCreated, all before
 * onActivityCreated starts loading.
 */
package com.dorrotor.alnefen.learn.state2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.series.ui.ViewBackgrounds
import app.series.dialog.BuyCourseDialog
import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.utils.SeriesRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.alnefen.databinding.SeriesLevel2StageFragmentBinding
import com.dorrotor.alnefen.learn.event.AlneFenRefreshEvent
import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2BgAdapter
import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2BgItemBean
import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2ContentItemDecoration
import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2CourseListAdapter
import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData
import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2StageFragmentPresenter
import com.dorrotor.alnefen.learn.widget.CenterLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import level2.SERIES_LEVEL2_BG_LIST
import level2.SeriesLevel2CourseListener
import timeline.TimelineSlot
import app.exposure2.Tracker
import stagecontract.LearnModel
import stageview.SeriesLevel2View

/**
 * 文件描述:二级页
 */
open class SeriesLevel2StageFragment : BaseStatusFragment(), LearnModel {
    /**
     * Set in onCreateView, so status and listener code that reads it only works after the view has
     * been inflated.
     */
    private lateinit var bind: SeriesLevel2StageFragmentBinding

    /**
     * Supplied by the host before the view is created. Its stage picks the background, and its ids
     * feed routing, the purchase dialog and medal matching. When it is null, no background is set
     * and the ids fall back to 0.
     */
    var courseBean: AlneFenLevel1CourseBean? = null
    /**
     * Host callbacks, always called through safe calls so they do nothing once onDestroy has
     * cleared the field.
     */
    var listener: SeriesLevel2View? = null

    private lateinit var bgAdapter: SeriesLevel2BgAdapter
    private lateinit var courseAdapter: SeriesLevel2CourseListAdapter

    /**
     * One-shot flag. The scroll listener sets it just before syncing the seek bar, so the progress
     * callback that sync causes does not scroll the list back. That callback or a new touch on the
     * seek bar clears it.
     */
    private var seekSuppressed: Boolean = false
    /**
     * Direction of the last horizontal scroll. It is true only when dx was positive, and is passed
     * to the presenter when the seek bar is synced.
     */
    private var forward: Boolean = true

    private lateinit var mPresenter: SeriesLevel2StageFragmentPresenter

    /**
     * The status controller shows its loading, empty and error states over the content list.
     */
    override fun getStatusTargetView(): View {
        return bind.rvContent
    }

    /**
     * Retrying runs the full load again, including the loading state.
     */
    override fun getRetryAction(): Runnable = Runnable { loadData() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The page view is tracked with values from listener, which are null if no host is
        // attached yet.
        ViewBackgrounds.clearBackgrounds(statusController)
        Tracker.CommonTracker.trackPageViewBuilder(
            CommonAppPageViewBean.Builder()
                .pageName(listener?.getPageName())
                .pageTitle(getPageTitle())
                .payLessionsStatus(listener?.getPayStatus())
        )
        // By this point onViewCreated has already run setupViews, so the adapters exist when the
        // presenter's list callbacks arrive.
        loadData()
    }

    override fun onEmpty() {
        statusController?.showEmpty()
    }

    /**
     * A failed load is only logged, while onLoadError also shows the message as a toast. Both end
     * in the network error state.
     */
    override fun onLoadFailed(msg: String?) {
        NLog.info("", msg)
        showNetError()
    }

    override fun onLoadError(msg: String?) {
        ToastUtils2.showDefaultToast(msg)
        showNetError()
    }

    override fun onLoadSuccess() {
        showContent()
    }

    /**
     * Delegates to the hideLoading implementation that LearnModel provides.
     */
    override fun hideLoading() = super<LearnModel>.hideLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before any view exists, with this fragment as the model that receives the loaded
        // data.
        mPresenter = SeriesLevel2StageFragmentPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here because the fragment manager attaches the returned root itself.
        bind = SeriesLevel2StageFragmentBinding.inflate(inflater, container, false)

        return bind.rootContainer
    }

    override fun onDestroy() {
        super.onDestroy()

        listener = null
        courseAdapter.setListener(null)
    }

    /**
     * Seek bar changes scroll the content list. Progress changes that come from list syncing are
     * skipped through seekSuppressed.
     */
    fun initSeekBar() {
        bind.contentSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                //列表滑动后同步进度条时触发的回调不再反向滚动列表
                if (seekSuppressed) {
                    //清零，只能无视一次
                    seekSuppressed = false
                    return
                }

                //第一个内容无进度
                val targetNumber = if (progress == 0) 1 else progress
                //滚动到指定的第几个内容
                mPresenter.scrollToItemNumber(courseAdapter, targetNumber, bind.rvContent)
                bind.contentSeekBar.refreshIndicator()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                //手指点到seek bar，接受seek移动的拖动
                seekSuppressed = false
                bind.contentSeekBar.refreshIndicator()
            }

            @SensorsDataInstrumented
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                bind.contentSeekBar.refreshIndicator()

                // Reports the end of a drag to SensorsData as a click on the seek bar.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stage is taken modulo the list size so that any stage wraps into range; with 4
        // entries, stage 5 uses entry 1. The first resource of that entry becomes the page
        // background.
        courseBean?.let {
            //底层背景图
            bind.rootContainer.setBackgroundResource(
                SERIES_LEVEL2_BG_LIST[it.stage % SERIES_LEVEL2_BG_LIST.size][0]
            )
        }

        //初始化拖动条
        initSeekBar()

        // Runs after initSeekBar, so the seek bar listener is already in place when the list
        // listeners are attached.
        setupViews()
    }

    fun getPageTitle(): String {
        // With no courseBean there is no title to build.
        val bean = courseBean ?: return ""

        return "${bean.stageDesc}${bean.title}${if (bean.hasBuy == 1) "" else ""}"
    }

    /**
     * The loading state is shown first. The presenter receives courseBean even when it is null.
     */
    fun loadData() {
        statusController?.showLoading()
        mPresenter.loadStageCourse(courseBean)
    }

    override fun onBgListLoaded(models: MutableList<SeriesLevel2BgItemBean>?) {
        bgAdapter.setItems(models)
    }

    override fun onCourseListLoaded(
        models: MutableList<AlneFenLevel2RelaBean>?,
        total: Int,
        selectedIndex: Int
    ) {
        // The presenter stores the selected index before the items are set. The seek bar max is
        // total, so progress ranges from 0 to total.
        mPresenter.setSelectedIndex(selectedIndex)
        courseAdapter.setItems(models)
        bind.contentSeekBar.max = total

        // Posted so the indicator is placed after the seek bar has been laid out. A negative
        // selectedIndex leaves progress alone. When the value changes, seekSuppressed is not set,
        // so onProgressChanged also scrolls the list to that item.
        bind.contentSeekBar.post {
            //初始滑动
            if (selectedIndex >= 0) {
                bind.contentSeekBar.progress = selectedIndex
                bind.contentSeekBar.moveIndicatorTo(selectedIndex)
            }
        }
    }

    /**
     * Forwards to the host, or returns Unit when no host is attached.
     */
    override fun onRevertToParent(bean: SeriesLevel2RevertToParentData?) = listener?.revertToParent(bean) ?: Unit

    /**
     * Takes the current return data from the presenter. Any exception is only printed.
     */
    fun notifyRevertData() {
        try {
            listener?.revertToParent(mPresenter.getRevertToParentData())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupViews() {
        val context = context ?: return

        //初始化云朵列表
        bgAdapter = SeriesLevel2BgAdapter(context)
        bind.rvBg.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bind.rvBg.adapter = bgAdapter
        // Posted so the list has a measured height, which is then given to the adapter as the item
        // content width.
        bind.rvBg.post { bgAdapter.setContentWidth(bind.rvBg.height) }

        //初始化课程列表
        courseAdapter = SeriesLevel2CourseListAdapter(context).apply {
            // Bridges adapter events to the host, to routing and to the purchase dialog.
            setListener(object : SeriesLevel2CourseListener {
                override fun setRelaLoading(loading: Boolean) {
                    listener?.showRelaLoading(loading)
                    listener?.reportClick(if (loading) "" else "")
                }

                override fun onRelaCourseClicked(relaBean: AlneFenLevel2RelaBean) {
                    // The ids default to 0 without courseBean. If the router is null, no
                    // navigation happens.
                    val router = SeriesRouter.seriesLevel3WithBg(
                        courseBean?.alneFenId ?: 0,
                        courseBean?.courseId ?: 0,
                        relaBean.id,
                        courseBean?.bizSymbol,
                        relaBean.bgResId
                    )
                    router?.navigation(this@SeriesLevel2StageFragment.context)

                    listener?.trackItemClick(
                        "${relaBean.title}${if (relaBean.hasBuy != 1) "" else ""}",
                        relaBean.id.toString(),
                        relaBean.title
                    )
                }

                override fun onRelaCourseLoaded(relaBean: AlneFenLevel2RelaBean) {
                    // The dialog is filled from courseBean, the host and the presenter. contentId
                    // and fallbackTrace come from the channel config for courseType and are empty
                    // when that config or its fields are absent.
                    BuyCourseDialog(this@SeriesLevel2StageFragment.context!!).run {
                        courseId = courseBean?.alneFenId ?: 0
                        courseType = courseBean?.bizSymbol.orEmpty()
                        pageTitle = listener?.getParentPageTitle().orEmpty()
                        popupPosition = listener?.getPageName().orEmpty()
                        subtitle = mPresenter.getRevertToParentData()?.marketingTag.orEmpty()
                        contentId = CodeTrace.getSeriesChannelConfig(courseType)?.purchaseType?.learnPurchasePop.orEmpty()

                        fallbackTrace = CodeTrace.getSeriesChannelConfig(courseType)?.introduceType?.learnPurchasePop.orEmpty()

                        show()
                    }
                }
            })
        }
        bind.rvContent.layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bind.rvContent.adapter = courseAdapter
        // Only hides the indicator on a fast fling. Returning false keeps the list's default fling
        // behaviour.
        bind.rvContent.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                if (Math.abs(velocityX) >= 8000) { //触发快速滑动的最小值
                    bind.contentSeekBar.hideIndicator()
                }
                return false //返回false不影响
            }
        }
        bind.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // An idle state that follows a presenter-driven scroll from the seek bar only
                    // clears that mode. Any other idle state means the user scrolled, so the seek
                    // bar is synced.
                    if (mPresenter.isAutoScrolling()) {
                        mPresenter.setAutoScrolling(false)
                    } else {
                        //手指滑动RecyclerView后同步进度条，忽略由此触发的一次进度回调
                        seekSuppressed = true
                        mPresenter.syncProgressBar(bind.rvContent, forward, courseAdapter, bind.contentSeekBar)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The background list moves by the same offset as the content list, so the two
                // scroll together.
                bind.rvBg.scrollBy(dx, dy)
                // Updated on every scroll event, so dx of 0 also sets it to false.
                forward = dx > 0
            }
        })
        bind.rvContent.addItemDecoration(SeriesLevel2ContentItemDecoration())

        courseAdapter.notifyDataSetChanged()
    }

    //勋章变化时，更新对应课程item的奖章数
    fun updateMedal(event: TimelineSlot) {
        try {
            val items = courseAdapter.getItems() ?: return
            var targetItem: AlneFenLevel2RelaBean? = null
            for (item in items) {
                if (item.itemType == 103
                    && courseBean?.alneFenId == event.startTime
                    && courseBean?.courseId == event.endTime
                    && event.duration != null
                    && event.duration == item.id
                ) {
                    targetItem = item
                    break
                }
            }

            // First mode adds one medal and second mode removes one. Any other mode leaves the
            // count unchanged but still refreshes the row. itemTotalIndex is used as the adapter
            // position. Any exception is only printed.
            if (targetItem != null) {
                if (event.isFirstMode) {
                    targetItem.medal += 1
                } else if (event.isSecondMode) {
                    targetItem.medal -= 1
                }
                courseAdapter.notifyItemChanged(targetItem.itemTotalIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null event is ignored. Type 101 updates the play percentage, and 102 updates learning
     * progress together with the seek bar. Other types do nothing.
     */
    fun onRefreshEvent(event: AlneFenRefreshEvent?) {
        if (event == null) {
            return
        }

        when (event.type) {
            101 -> mPresenter.updatePlayPercent(courseAdapter, event)
            102 -> mPresenter.updateLearnProgress(
                courseAdapter,
                event,
                bind.contentSeekBar
            )
        }
    }
}

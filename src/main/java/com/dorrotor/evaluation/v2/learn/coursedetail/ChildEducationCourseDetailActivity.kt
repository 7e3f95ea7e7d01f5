/*
 * Runs the course detail screen for child education lessons. It reads routed arguments, builds a
 * video player with a large listener, and leaves loading and most state to
 * ChildEducationCourseDetailPresenter, which reports back through CourseDetailView methods such as
 * showCourseDetail, refresh and selectTab. onCreate injects arguments, sets up the status bar,
 * presenter and player, then runs initPage either at once or after a shared element transition
 * ends. showCourseDetail fills the lesson lists, trial info, bottom bar and tab indicator; the
 * indicator setup also adds the essence fragment. The presenter flags scrolled, ready, learning
 * and currentStep hold back tab and fragment updates while the player is full screen, and EventBus
 * events redo updates after a record post or a payment change.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.app.SharedElementCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.base.BaseStatusActivity
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean
import com.dorrotor.base_lib.review.ratestar.RateDialog
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.utils.ActivityTracker
import com.dorrotor.evaluation.v2.learn.coursedetail.adapter.CourseListAdapter
import com.dorrotor.evaluation.v2.learn.coursedetail.adapter.CourseListViewItemDecoration
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courseessence.ChildEducationCourseEssenceFragment
import com.dorrotor.evaluation.v2.learn.main.widget.EducationChildBottomView
import com.dorrotor.evaluation.v2.learn.view.video.dialog.CenterLayoutManager
import com.dorrotor.evaluation.v2.learn.view.video.hierarchy.builder.ChildEducationVideoBuilder
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseDetailBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseDetailPublishRecordLayBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationTrailInfoBinding
import com.ralvavan.niangaomama.R
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant
import app.coursedetail2.CourseDetailView
import app.coursedetail2.FragmentUtils
import com.dorrotor.base_lib.utils.HandlerUtils
import app.coursedetail2.SelectionListener
import app.eventbus.EventBusHelper
import app.exposure2.Tracker
import app.callback8.LessonTracker
import app.upnp.DlnaPresenter
import app.evaluation.tip.AudioTipDialog
import app.course.navigator.CourseDetailNavigatorAdapter
import app.course2.CourseCallback
import app.player8.MediaSource
import app.player.listener.EmptyPlayerListener
import app.config.ApiUrls
import audio.player.AudioPlayerClient
import timeline.TimelineSlot
import v4.PayUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/child_education/course_detail")
open class ChildEducationCourseDetailActivity : BaseStatusActivity(), CourseDetailView, SelectionListener {

    /**
     * Assigned in onCreate before any view work. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EvaluationChildEducationCourseDetailBinding

    /**
     * Bound lazily to the trail info stub inside the video seek bar, and only while the presenter
     * reports a trial. It stays null until then.
     */
    private var trailInfoBinding: EvaluationChildEducationTrailInfoBinding? = null
    /**
     * Null until updatePublishRecordView first inflates it. Once it is set, later calls only
     * toggle its visibility and never inflate it again.
     */
    private var publishRecordBinding: EvaluationChildEducationCourseDetailPublishRecordLayBinding? =
        null
    /**
     * Trial bottom bar. initBottomContainer creates it at most once and later hides it rather than
     * removing it.
     */
    private var bottomView: EducationChildBottomView? = null

    /**
     * Set by initIndicator. selectTab rewrites the title of tab 1 through it.
     */
    var tabAdapter: CourseDetailNavigatorAdapter? = null

    /**
     * Kept so that onDestroy can dismiss a dialog that is still added.
     */
    private var rateDialog: RateDialog? = null

    /**
     * Adapter for rvPlayList. getCourseSources and updateCollectState read its items, and refresh
     * clears its selection whenever the welcome audio list is selected.
     */
    private var courseAdapter: CourseListAdapter? = null
    /**
     * Adapter for rvAudioList. It is only created when a loaded course has welcome audio.
     */
    private var welcomeAudioAdapter: CourseListAdapter? = null

    /**
     * Created in createPresenter and set to null in onDestroy. Every use is null-safe, so
     * callbacks that arrive after onDestroy skip the presenter work.
     */
    var presenter: ChildEducationCourseDetailPresenter? = null

    /**
     * Held so that onDestroy can detach the same listener instance from the app bar.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    @Autowired
    @JvmField
    var alneFenId: Long = 0

    @Autowired
    @JvmField
    var courseId: Long = 0

    @Autowired
    @JvmField
    var categoryId: Long = 0

    @Autowired
    @JvmField
    var relaId: Long = 0

    /**
     * Used as the player's cover image and passed to updateVideoData in showCourseDetail.
     */
    @Autowired
    @JvmField
    var transitionImageUrl: String? = null

    /**
     * When true, onCreate defers initPage until the enter shared element transition ends.
     */
    @Autowired
    @JvmField
    var hasTransition = false

    /**
     * Passed to the presenter with an empty-string fallback and used to build the buy URLs.
     */
    @Autowired
    @JvmField
    var channelCode: String? = null

    /**
     * Set each time createEssenceFragment runs. It is open so subclasses can supply a different
     * instance.
     */
    open var courseEssenceFragment: ChildEducationCourseEssenceFragment? = null

    /**
     * showCourseDetail runs on every load, including retry and payUpdate. This flag makes the tabs
     * and the essence fragment get added only once.
     */
    private var indicatorInitialized = false

    var immersionBar: ImmersionBar? = null

    /**
     * Created on the first tap of the question mark and then reused.
     */
    private var guideDialog: AudioTipDialog? = null

    /**
     * Created once in initVideo. A non-null value also acts as the guard against building the
     * player a second time.
     */
    var videoBuilder: ChildEducationVideoBuilder? = null

    /**
     * Created in initVideo, used as the player callback and for showTitle, and released in
     * onDestroy.
     */
    private var dlnaPresenter: DlnaPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the activity is recreated with saved state. It passes the fragment
        // manager to FragmentUtils.removeBaseFragments, the same call onDestroy ends with.
        if (savedInstanceState != null) {
            FragmentUtils.removeBaseFragments(supportFragmentManager)
        }
        binding = EvaluationChildEducationCourseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registers the @Subscribe methods onPostChangeEvent and payUpdate. onDestroy unregisters
        // them.
        EventBusHelper.registerIfAbsent(this)

        // 注入 accessor 代码
        ARouter.getInstance().inject(this)

        createStatusController(false)
        initStatusBar()
        // Must run after inject, because it reads channelCode. It must also run before initVideo,
        // which reads the presenter for mediaType, the data source factory and the progress
        // listener; if it ran later those would fall back to defaults or null.
        createPresenter()

        // The player is built before initPage. This way it already exists when showCourseDetail
        // calls into videoBuilder.
        initVideo()

        // With a shared element transition the page is built once the transition has ended
        if (hasTransition) {
            // The presenter, player and back handling are already set up at this point. Only the
            // list, click and load work in initPage waits for the transition.
            setEnterSharedElementCallback(object : SharedElementCallback() {
                override fun onSharedElementEnd(
                    sharedElementNames: MutableList<String>?,
                    sharedElements: MutableList<View>?,
                    sharedElementSnapshots: MutableList<View>?
                ) {
                    // Posts initPage getSharedElementDelay() ms later, 150 by default. If the user
                    // presses back during that wait, paused is already true and initPage returns
                    // without doing anything.
                    HandlerUtils.postMainDelayed(getSharedElementDelay()) { initPage() }
                }
            })
        } else {
            initPage()
        }

        // Both the system back and the on-screen back button end here. Setting paused first stops
        // any initPage still pending, and supportFinishAfterTransition plays the return transition
        // when one exists.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter?.paused = true
                    supportFinishAfterTransition()
                }
            }
        )
    }

    open fun createPresenter() {
        // A null channelCode becomes an empty string.
        presenter = ChildEducationCourseDetailPresenter(this, channelCode ?: "")
    }

    private fun initPage() {
        // Skips building the page once back has been pressed. It also returns when
        // presenter?.paused is true, and does not return when the presenter is null.
        if (presenter?.paused == true) return
        initView()
        initClickListeners()
        // initCourseList must run before loadCourseDetail. Otherwise courseAdapter would still be
        // null when showCourseDetail assigns its items, and the list would stay empty.
        initCourseList()
        loadCourseDetail()
    }

    open fun initStatusBar() {
        // Reuses one ImmersionBar instance when this open method runs more than once.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
        }
        // Makes the status bar transparent with light icons and lets the content draw under it,
        // because fitsSystemWindows is false.
        immersionBar?.transparentStatusBar()
            ?.fitsSystemWindows(false)
            ?.statusBarDarkFont(false)
            ?.statusBarColor(R.color.base_transparent)
            ?.init()
    }

    private fun initView() {
        // Copies each app bar offset into presenter.scrollOffset. By AppBarLayout convention the
        // offset is 0 when fully expanded and goes down to minus the total scroll range when
        // collapsed.
        offsetListener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
                presenter?.scrollOffset = i
            }
        }
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)

        // The rate banner and the rate guide both open the rating dialog through
        // onRateBannerClick.
        RxHelper.viewClicks({ onRateBannerClick() }, binding.rate, binding.rateGuide)
    }

    private fun initClickListeners() {
        RxHelper.viewClicks({ onBackClick() }, binding.ivBack)
        RxHelper.viewClicks({ onGuideDialogClick() }, binding.audioQuestionMark)
    }

    private fun onBackClick() {
        // Goes through the dispatcher so the on-screen back runs the same callback as system back
        // (set paused, finish). Only after that does it report the leave reason.
        onBackPressedDispatcher.onBackPressed()
        presenter?.reportLeavePage("返回")
    }

    private fun onGuideDialogClick() {
        // Creates the dialog lazily and shows it only when it is not already showing, so repeated
        // taps do not stack dialogs.
        if (guideDialog == null) {
            guideDialog = AudioTipDialog(this)
        }
        if (guideDialog?.isShowing == false) {
            guideDialog?.show()
        }
    }

    private fun initIndicator() {
        if (indicatorInitialized) return
        val indicator = binding.indicator
        val navigator = CommonNavigator(this)
        // In MagicIndicator, adjust mode spreads the tabs evenly across the navigator width.
        navigator.isAdjustMode = true
        // buildTabTitles also sets presenter.componentName to the first tab's title as a side
        // effect.
        tabAdapter = CourseDetailNavigatorAdapter(buildTabTitles().toMutableList())
        // A tab tap first scrolls the essence fragment through selectTab2, then records a click
        // whose label is that tab's title.
        tabAdapter?.setTabSelectListener { position ->
            selectTab2(position)
            showMessage(getTabTitle(position))
        }
        navigator.adapter = tabAdapter
        indicator.navigator = navigator
        // The essence fragment is added only here, on the first showCourseDetail. By then the
        // presenter has loaded the courseSource ids that createEssenceFragment reads.
        addEssenceFragment()
        // Set even when addEssenceFragment caught an exception, so a failed add is not tried
        // again.
        indicatorInitialized = true
    }

    open fun buildTabTitles(): List<String> {
        // The first tab's title is stored as the presenter's componentName before the list is
        // built.
        val courseTab = getTabTitle(0)
        presenter?.componentName = courseTab
        return ArrayList<String>().apply {
            add(courseTab)
            add(getTabTitle(1))
        }
    }

    /**
     * Position 0 and position 1 have fixed titles. Any other position yields an empty string.
     */
    open fun getTabTitle(position: Int): String = when (position) {
        0 -> "课程精华"
        1 -> "记录"
        else -> ""
    }

    fun addEssenceFragment() {
        // Adds the fragment into R.id.center_fl, tagged with this class's simple name.
        // commitAllowingStateLoss does not throw after state is saved, and any other exception is
        // printed instead of crashing the page.
        try {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.center_fl, createEssenceFragment(), javaClass.simpleName)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun createEssenceFragment(): BaseFragment {
        // relaId falls back to 0. The last argument is true only when a presenter exists and its
        // trial is false, and false when the presenter is null.
        val fragment = ChildEducationCourseEssenceFragment.newInstance(
            presenter?.courseSource?.detailId,
            alneFenId,
            courseId,
            presenter?.courseSource?.relaId ?: 0L,
            presenter?.trial == false
        )
        // Registers this activity as the fragment's SelectionListener, so its onItemSelected and
        // getLessonIndexes serve the fragment.
        fragment.setListener(this)
        courseEssenceFragment = fragment
        return fragment
    }

    override fun getLessonIndexes(position: Int): IntArray {
        // Ignores position. When no fragment exists it returns the offsets 0 and 0.
        return courseEssenceFragment?.getScrollOffsets() ?: intArrayOf(0, 0)
    }

    open fun selectTab2(position: Int) {
        // The flag is set before the programmatic scroll below. Tab 1 collapses the app bar with
        // animation and scrolls the fragment to the bottom; any other tab scrolls it back to the
        // first item.
        courseEssenceFragment?.getRecyclerView()?.ignoreScrollCheckWhenTabClick = true
        if (position == 1) {
            binding.appBarLayout.setExpanded(false, true)
            courseEssenceFragment?.scrollToBottom()
        } else {
            courseEssenceFragment?.getRecyclerView()?.scrollToPosition(0)
        }
        onItemSelected(position)
    }

    override fun onItemSelected(newPosition: Int) {
        // Does nothing when the position has not changed. For example, if position is 0 and
        // newPosition is 1, the indicator moves to tab 1 with zero offset and position becomes 1.
        // With a null presenter the old position is null, so the indicator is still moved.
        val oldPosition = presenter?.position
        if (oldPosition != newPosition) {
            binding.indicator.onPageScrolled(newPosition, 0f, 0)
            if (!isRecordHidden()) {
                presenter?.position = newPosition
                presenter?.componentName = getTabTitle(newPosition)
            }
            presenter?.position = newPosition
        }
    }

    /**
     * Fixed at 0 here. showLoading therefore toggles only binding.rate unless a subclass overrides
     * this.
     */
    override fun getSelectedIndex(): Int = 0

    private fun onRateBannerClick() {
        // The popup click is tracked before the dialog opens. The type string tells RateDialog
        // which entry point it came from.
        LessonTracker.trackPopupClick(
            getPageName(),
            "课程评价浮窗",
            "跳转链接",
            presenter?.courseSource?.title
        )
        showRateDialog("课程评价弹窗_评价浮窗")
    }

    private fun onPublishRecordClick() {
        // Starts the record post for alneFenId, then records the click, the page-leave reason and
        // the popup click.
        presenter?.postAlneFen(alneFenId)
        showMessage("发布记录")
        presenter?.reportLeavePage("记录帖子")
        LessonTracker.trackPopupClick(
            getPageName(),
            "发布记录浮窗",
            "跳转链接",
            presenter?.courseSource?.title
        )
    }

    private fun onTrialBuyClick() {
        // The buy URL is built from alneFenId and channelCode.
        presenter?.jumpToLink(
            ApiUrls.getChildEducationBuyUrl(alneFenId, channelCode),
            this,
            "试听满引导购买"
        )
    }

    private fun onTrialTrainingClick() {
        presenter?.openTrialLink("试听满引导进营")
    }

    private fun refreshAfterRecordPublish(success: Boolean) {
        // Only a successful publish switches to tab 1 and offers the rating dialog. The bottom
        // fragment is updated with 102 in either case.
        if (success) {
            selectTab2(1)
            showRateDialog("课程评价弹窗_发布记录浮窗")
        }
        presenter?.updateBottomFragment(courseEssenceFragment, 102)
    }

    fun updatePublishRecordView() {
        // Trial pages and subclasses that hide records never show the publish record popup.
        if (presenter?.trial == true || isRecordHidden()) return
        val isLearned = presenter?.courseSource?.isPublishingWorks == true
        // Once the popup is inflated, or when isPublishingWorks is true, this only toggles
        // visibility. For example, if isPublishingWorks is true and the popup was never inflated,
        // root is null, nothing is shown, and the method returns without inflating.
        if (publishRecordBinding != null || isLearned) {
            val root = publishRecordBinding?.root
            root?.visibility = if (isLearned) View.GONE else View.VISIBLE
            if (!isLearned) {
                LessonTracker.trackPopupView(
                    getPageName(),
                    "发布记录浮窗",
                    null,
                    presenter?.courseSource?.title
                )
            }
            return
        }
        // First call with isPublishingWorks false: the layout is inflated straight into
        // binding.root, since the third argument is true. This branch records no popup view event;
        // only the toggle branch above does.
        publishRecordBinding = EvaluationChildEducationCourseDetailPublishRecordLayBinding.inflate(
            layoutInflater,
            binding.root,
            true
        )
        RxHelper.viewClicks({ onPublishRecordClick() }, publishRecordBinding?.root)
    }

    fun showRateDialog(type: String) {
        // Returns when there is no presenter, the user has already rated, or this is a trial.
        // Video playback is paused before the dialog appears.
        val p = presenter ?: return
        if (p.rated || p.trial) return
        videoBuilder?.videoView?.pauseVideo()
        val dialog = RateDialog()
        dialog.setId(presenter?.courseSource?.relaId ?: 0L)
        dialog.setPageTitle(presenter?.courseSource?.title)
        dialog.setPopupPosition(getPageName())
        dialog.setPopupType(type)
        dialog.show(supportFragmentManager, "ScoreDialog")
        rateDialog = dialog
        // Any dismissal sets rated, so later calls to showRateDialog return early. It also hides
        // both rate entry views.
        dialog.setOnDismissCallback {
            presenter?.rated = true
            binding.rate.visibility = View.GONE
            binding.rateGuide.visibility = View.GONE
        }
    }

    open fun initBottomContainer() {
        // Trial pages get the bottom bar built once. It shows the subscriber count and the user
        // status count, each falling back to 0, with a trial-camp action and a buy action.
        if (presenter?.trial == true) {
            if (bottomView == null) {
                val view = EducationChildBottomView(this)
                view.showPurchased(
                    presenter?.combineBean?.courseBean?.subscribers ?: 0L,
                    presenter?.userStatus?.count ?: 0,
                    {
                        showMessage("加入体验营")
                        presenter?.openTrialLink("加入体验营")
                    },
                    {
                        presenter?.jumpToLink(
                            ApiUrls.getChildEducationBuyUrl(alneFenId, channelCode),
                            this,
                            "购买课程"
                        )
                    }
                )
                binding.bottomContainer.addView(view)
                // Reserves bottom padding so the content is not covered by the bar just added.
                setBottomPadding(true)
                bottomView = view
            }
        } else {
            // For non-trial pages the bar, if it exists, is hidden and the padding is cleared.
            bottomView?.visibility = View.GONE
            setBottomPadding(false)
        }
    }

    fun updateTrialInfo(bean: EducationWeekCourseBean?) {
        if (presenter?.trial == true) {
            if (trailInfoBinding == null) {
                // A ViewStub can be inflated only once. That is why the resulting binding is
                // cached and the stub is never touched again.
                val stub = binding.videoSeekBar.binding.trailInfoStub.inflate()
                if (stub != null) {
                    trailInfoBinding = EvaluationChildEducationTrailInfoBinding.bind(stub)
                }
            }
            // With no bean the stub is still inflated, but none of its texts change.
            if (bean == null) return
            val info = trailInfoBinding
            info?.tvTrailCount?.text = bean.hasTryNum.toString()
            info?.tvTotalCount?.text = bean.totalTryNum.toString()
            // While tries remain, the tip depends on the used count. For example, total 3 and used
            // 0 formats evaluation_free_tip_two with 3, while total 3 and used 1 formats
            // evaluation_free_tip_one with 3 and 1.
            if (presenter?.hasTryLeft() == true) {
                if (bean.hasTryNum == 0) {
                    info?.tvTrailTip?.text =
                        String.format(getString(R.string.evaluation_free_tip_two), bean.totalTryNum)
                } else {
                    info?.tvTrailTip?.text = String.format(
                        getString(R.string.evaluation_free_tip_one),
                        bean.totalTryNum,
                        bean.hasTryNum
                    )
                }
            } else {
                // With no tries left, saleType 101 shows the buy button and sends its clicks to
                // the buy link. 102 shows the arrow and makes the whole info row open the trial
                // link. A null or any other value leaves the views as they were.
                val integer = presenter?.saleType
                if (integer != null && integer == 101) {
                    info?.tvBuyButton?.visibility = View.VISIBLE
                    info?.arrowRight?.visibility = View.GONE
                    info?.tvTrailTip?.text = String.format(
                        getString(R.string.evaluation_free_tip_one),
                        bean.totalTryNum,
                        bean.hasTryNum
                    )
                    RxHelper.viewClicks({ onTrialBuyClick() }, info?.tvBuyButton)
                } else if (integer != null && integer == 102) {
                    info?.tvBuyButton?.visibility = View.GONE
                    info?.arrowRight?.visibility = View.VISIBLE
                    info?.tvTrailTip?.text =
                        String.format(getString(R.string.evaluation_free_tip_no), bean.hasTryNum)
                    RxHelper.viewClicks({ onTrialTrainingClick() }, info?.root)
                }
            }
        } else {
            // Non-trial pages hide the trial info, if it was ever inflated.
            trailInfoBinding?.root?.visibility = View.GONE
        }
    }

    fun setBottomPadding(flag: Boolean) {
        // true pads the center container by the trial bottom bar's height; false resets every
        // padding to zero.
        if (flag) {
            binding.centerContainer.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.evaluation_child_education_trail_bottom_lay_height)
            )
        } else {
            binding.centerContainer.setPadding(0, 0, 0, 0)
        }
    }

    fun initCourseList() {
        // Built only once. It uses a horizontal CenterLayoutManager on rvPlayList.
        if (courseAdapter == null) {
            courseAdapter = CourseListAdapter(this)
            courseAdapter?.setCourseCallback(object : CourseCallback {
                override fun onRetry() {
                    presenter?.showDialogByType(this@ChildEducationCourseDetailActivity)
                }

                override fun onSelected(position: Int) {
                    // false marks a selection from the course list. The welcome list passes true.
                    presenter?.selectCourse(position, false)
                }

                override fun formatTitle(source: CourseSource, position: Int): String? {
                    // Item titles are formatted by the presenter. The welcome list returns null
                    // here instead.
                    return presenter?.formatItemTitle(this@ChildEducationCourseDetailActivity, source, position)
                }
            })
            binding.rvPlayList.layoutManager =
                CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.rvPlayList.adapter = courseAdapter
            binding.rvPlayList.addItemDecoration(CourseListViewItemDecoration())
        }
    }

    fun initWelcomeList() {
        // Same construction as initCourseList, but retry is a no-op and no title is formatted.
        if (welcomeAudioAdapter == null) {
            welcomeAudioAdapter = CourseListAdapter(this)
            welcomeAudioAdapter?.setCourseCallback(object : CourseCallback {
                override fun onSelected(position: Int) {
                    presenter?.selectCourse(position, true)
                }

                override fun onRetry() {}

                override fun formatTitle(source: CourseSource, position: Int): String? = null
            })
            binding.rvAudioList.layoutManager =
                CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.rvAudioList.adapter = welcomeAudioAdapter
            binding.rvAudioList.addItemDecoration(CourseListViewItemDecoration())
        }
    }

    fun initVideo() {
        // The whole player is built only once, while videoBuilder is null.
        if (videoBuilder == null) {
            // Tapping a tip on the seek bar seeks to that dot through the presenter.
            binding.videoSeekBar.setTipClickListener { index, tips ->
                presenter?.seekToDot(
                    index,
                    videoBuilder,
                    tips,
                    binding.videoSeekBar.seekBar
                )
            }
            val builder = ChildEducationVideoBuilder(this)
            videoBuilder = builder
            // The media type falls back to 101 when there is no presenter. The presenter itself
            // acts as the data source factory.
            val configuredBuilder = builder.setVideoView(binding.videoSeekBar.videoView)
                .withMediaType(presenter?.mediaType ?: 101)
                .setDataSourceFactory(presenter)
                .setFirstPlayListener(object : EmptyPlayerListener() {
                    override fun onCompletion() {
                        // Completion reports onItemLoaded(null) to the presenter's play tracker;
                        // onRelease reports onItemEnd(null).
                        presenter?.videoPlayTracker?.onItemLoaded(null)
                    }

                    override fun onPause() {
                        showMessage("播放")
                        // Pauses the video only when completed is false. The activity sets
                        // completed to true in onResume and to false in onPause.
                        presenter?.let {
                            if (!it.completed) {
                                videoBuilder?.videoView?.pauseVideo()
                            }
                        }
                    }

                    override fun onPlayStateChanged(
                        mediaSourceType: Int,
                        resolutionIndex: Boolean
                    ) {
                        // -100 is only tracked as a click. Every other type goes to
                        // switchPlaySource together with the resolution flag.
                        if (-100 == mediaSourceType) {
                            showMessage("选课")
                        } else {
                            presenter?.switchPlaySource(mediaSourceType, resolutionIndex)
                        }
                    }

                    override fun onErrorCode(code: Int, detail: String) {
                        showMessage(detail)
                    }

                    override fun onStart() {
                        // When scrolled is true and the player is full screen, this closes the
                        // play list and leaves full screen. After that it always asks the
                        // presenter to show a dialog.
                        if (presenter?.scrolled == true) {
                            if (videoBuilder?.videoView?.isFullScreen() == true) {
                                videoBuilder?.dismissPlayList()
                                videoBuilder?.videoView?.exitFullScreen(this@ChildEducationCourseDetailActivity)
                            }
                        }
                        presenter?.showDialogByType(this@ChildEducationCourseDetailActivity)
                    }

                    override fun onStop() {
                        showMessage("投屏")
                    }

                    override fun onFullScreenChanged(toFull: Boolean) {
                        showMessage(if (toFull) "全屏" else "竖屏")
                        // scrolled mirrors the full screen state. Entering full screen checks the
                        // current step at the seek bar progress, or 0 when there is no seek bar.
                        presenter?.scrolled = toFull
                        if (toFull) {
                            presenter?.checkCurrentSelectStep(
                                binding.videoSeekBar.seekBar?.progress?.toLong() ?: 0L,
                                videoBuilder
                            )
                        } else if (presenter?.ready == true) {
                            // Replays work that restorePlayback and selectTab stored while in full
                            // screen. For example, if selectTab(5) stored currentStep 5, then 500
                            // ms later tab 1's title is formatted from 5. scrolled is already
                            // false by then, so restorePlayback takes its normal branch. ready is
                            // cleared at once, so this replay runs once.
                            binding.rvPlayList.postDelayed({
                                restorePlayback()
                                selectTab(presenter?.currentStep ?: 0)
                                presenter?.scrollToCourse(binding.rvPlayList)
                            }, 500L)
                            presenter?.ready = false
                        }
                    }

                    override fun onSpeedSelected(speed: VideoPlaySpeedConstant, text: String) {
                        showMessage(text)
                    }

                    override fun onWarning(warningCode: Int, message: String) {
                        presenter?.seekToDot(
                            warningCode,
                            videoBuilder,
                            message,
                            binding.videoSeekBar.seekBar
                        )
                    }

                    override fun onDurationChanged(millis: Long) {
                        // Acts only in full screen and when the player's currentState is 5.
                        if (videoBuilder?.videoView?.isFullScreen() == true) {
                            if (videoBuilder?.videoView?.currentState == 5) {
                                presenter?.checkCurrentSelectStep(millis, videoBuilder)
                            }
                        }
                    }

                    override fun onBufferUpdate(buffered: Long, position: Long, duration: Long) {
                        // Same rule as onPause: playback is paused while completed is false.
                        presenter?.let {
                            if (!it.completed) {
                                videoBuilder?.videoView?.pauseVideo()
                            }
                        }
                    }

                    override fun onItemPrepared(mediaSource: MediaSource?) {
                        // Seek bar dots are rebuilt from the current course source each time an
                        // item is prepared.
                        presenter?.initSeekBarDotData(
                            presenter?.courseSource?.seekBarDotList,
                            binding.videoSeekBar,
                            videoBuilder
                        )
                    }

                    override fun onRelease() {
                        presenter?.videoPlayTracker?.onItemEnd(null)
                    }

                    override fun onOrientationChanged(orientation: Int) {
                        // Only codes 105, 106 and 107 are tracked, each with its own label. Other
                        // values are ignored.
                        when (orientation) {
                            105 -> showMessage("关闭循环")
                            106 -> showMessage("单曲循环模式")
                            107 -> showMessage("列表播放模式")
                        }
                    }

                    override fun onItemSwitch(mediaSource: MediaSource?) {
                        // The essence fragment refreshes one second after a switch. Any audio that
                        // AudioPlayerClient is playing is paused right away.
                        HandlerUtils.postMainDelayed(1000L) {
                            courseEssenceFragment?.refreshAdapter()
                        }
                        if (AudioPlayerClient.getInstance().isPlaying) {
                            AudioPlayerClient.getInstance().pause()
                        }
                    }
                })
                .setProgressListener(presenter?.updateVideoPlayTracker(binding.videoSeekBar.videoView))
                .setPlayRate(presenter?.courseSource?.playPercent ?: 0f)
                .setCoverUrl(transitionImageUrl)
                .setFullscreenOnly(true)
                .setShowSpeedButton(BaseApplication.getInstance().isCrashReportEnabled)
                .setKeepScreenOn(true)
                .setShowQuality(BaseApplication.getInstance().isCrashReportEnabled)
            // The DLNA presenter becomes the player callback. Titles passed to showTitle are sent
            // to it.
            val dlna = DlnaPresenter.create(this)
            dlna.setPageName("新早教")
            dlnaPresenter = dlna
            // start() is called last, after every option has been applied to the builder.
            configuredBuilder.setPlayerCallback(dlna)
                .setOutsideSeekBar(binding.videoSeekBar.seekBar)
                .setShowNetworkHint(false)
                .start()
        }
    }

    open fun loadCourseDetail() {
        // Loads the detail with the four routed ids. initPage, the retry action and payUpdate all
        // call this.
        presenter?.loadWeekCourseDetail(alneFenId, categoryId, courseId, relaId)
    }

    override fun showCourseDetail(bean: ChildEducationCourseDetailCombineBean) {
        // A page view is tracked on every showCourseDetail, reloads included.
        Tracker.CommonTracker.trackPageViewBuilder(
            CommonAppPageViewBean.Builder()
                .pageTitle(getPageTitle())
                .pageName(getPageName())
                .payLessionsStatus(presenter?.getStatusText())
        )

        // Both lists become editable only on trial pages.
        courseAdapter?.editable = presenter?.trial == true
        welcomeAudioAdapter?.editable = presenter?.trial == true

        if (presenter?.trial == true) {
            // Trial pages set circle mode 106 and fill the trial info and bottom bar. Other pages
            // update the publish record popup.
            videoBuilder?.withCircleMode(106)
            updateTrialInfo(bean.courseBean)
            initBottomContainer()
        } else {
            updatePublishRecordView()
        }

        presenter?.updateVideoData(videoBuilder, true, transitionImageUrl)

        // Computed once and reused as showLearned for the course list below.
        val hasTryLeft = presenter?.hasTryLeft() ?: false
        // The try counts fall back to 0 when combineBean or courseBean is missing. refresh repeats
        // this block.
        videoBuilder?.setTrailStatus(
            presenter?.trial == true,
            presenter?.combineBean?.courseBean?.hasTryNum ?: 0,
            presenter?.combineBean?.courseBean?.totalTryNum ?: 0
        )
        videoBuilder?.setLandscapeSelectPos(presenter?.selectedPlayIndex ?: 0)
        videoBuilder?.setPlayListData(bean.totalPlayList)

        // Always true here. A subclass returning false hides the course title, and the lists are
        // not filled.
        if (showCourseList()) {
            presenter?.bindTitle(binding.tvCourseTitle)
            courseAdapter?.showLearned = hasTryLeft
            courseAdapter?.items = bean.courseBean.courseSourceList
            presenter?.scrollToCourse(binding.rvPlayList)

            // The welcome audio section is shown only when the list is non-empty. Its adapter is
            // created the first time it is needed.
            val hasWelcomeAudio = bean.welcomeAudioList.isNotEmpty()
            binding.welcomeAudioLay.visibility = if (hasWelcomeAudio) View.VISIBLE else View.GONE
            if (hasWelcomeAudio) {
                initWelcomeList()
                welcomeAudioAdapter?.items = bean.welcomeAudioList.toMutableList()
            }
        } else {
            binding.tvCourseTitle.visibility = View.GONE
        }

        // Runs last, so the essence fragment it adds is created after the presenter holds the
        // loaded course source.
        initIndicator()
    }

    override fun showTitle(title: String?) {
        // The title is handed to the DLNA presenter's playUrl with false.
        dlnaPresenter?.playUrl(title, false)
    }

    override fun selectTab(recordCount: Int) {
        // Outside full screen, tab 1's title is rewritten from the count. In full screen the count
        // is stored in currentStep for onFullScreenChanged to replay. With a null presenter the
        // else branch runs and does nothing.
        if (presenter?.scrolled == false) {
            tabAdapter?.updateTabTitle(presenter?.formatRecordLabel(recordCount), 1)
        } else {
            presenter?.currentStep = recordCount
        }
    }

    override fun refresh() {
        presenter?.let { p ->
            p.courseSource?.let { source ->
                if (p.courseIndex != -1) {
                    welcomeAudioAdapter?.clearSelection()
                    courseAdapter?.selectItem(
                        p.courseIndex,
                        p.hasTryLeft(),
                        source.isWelcomeAudio
                    )
                    presenter?.scrollToCourse(binding.rvPlayList)
                } else {
                    if (p.welcomeAudioIndex != -1) {
                        courseAdapter?.clearSelection()
                        welcomeAudioAdapter?.selectItem(
                            p.welcomeAudioIndex,
                            p.hasTryLeft(),
                            source.isWelcomeAudio
                        )
                    }
                }
                p.fetchRateInfo()
            }
        }

        videoBuilder?.setTrailStatus(
            presenter?.trial == true,
            presenter?.combineBean?.courseBean?.hasTryNum ?: 0,
            presenter?.combineBean?.courseBean?.totalTryNum ?: 0
        )
        videoBuilder?.setLandscapeSelectPos(presenter?.selectedPlayIndex ?: 0)
        videoBuilder?.setPlayListData(presenter?.combineBean?.totalPlayList)

        // Playback state and tab restore come after the player lists are updated. The publish
        // record popup is checked last, against the refreshed course source.
        updatePlaybackState()
        presenter?.bindTitle(binding.tvCourseTitle)
        updateTrialInfo(presenter?.combineBean?.courseBean)
        presenter?.updateVideoData(videoBuilder)
        restorePlayback()
        updatePublishRecordView()
    }

    override fun updateCollectState(lessonId: Long?, learned: Boolean) {
        // Only items whose relaId equals lessonId are redrawn, and a null lessonId matches none.
        // learned sets hasLearned to 1 and also marks the lesson in the player; false only redraws
        // the item.
        courseAdapter?.items?.forEachIndexed { index, source ->
            if (lessonId != null && lessonId == source.relaId) {
                if (learned) {
                    source.hasLearned = 1
                }
                courseAdapter?.notifyItemChanged(index)
            }
        }
        if (learned) {
            videoBuilder?.markLearnedCourse(lessonId)
        }
    }

    open fun updatePlaybackState() {
        // Outside full screen the bottom fragment updates at once. In full screen, learning is set
        // so that restorePlayback applies the update later. With a null presenter neither branch
        // does anything.
        if (presenter?.scrolled == false) {
            presenter?.updateBottomFragment(courseEssenceFragment)
        } else {
            presenter?.learning = true
        }
    }

    open fun restorePlayback() {
        // Outside full screen this selects tab 0 and applies a pending learning update once. In
        // full screen it only sets ready, which onFullScreenChanged acts on when the player exits
        // full screen.
        if (presenter?.scrolled == false) {
            selectTab2(0)
            if (presenter?.learning == true) {
                presenter?.updateBottomFragment(courseEssenceFragment)
                presenter?.learning = false
            }
        } else {
            presenter?.ready = true
        }
    }

    /**
     * Hook for subclasses; false hides the course title.
     */
    open fun showCourseList(): Boolean = true

    /**
     * Hook for subclasses; true stops tab position syncing to componentName and hides the publish
     * record popup.
     */
    open fun isRecordHidden(): Boolean = false

    /**
     * Lessons of this page report their play status; a page whose lessons do not overrides this.
     */
    override fun isLocked(): Boolean = false

    /**
     * Delay in milliseconds between the end of the shared element transition and initPage.
     */
    open fun getSharedElementDelay(): Long = 150L

    /**
     * Null until initCourseList creates the adapter.
     */
    override fun getCourseSources(): List<CourseSource>? = courseAdapter?.items

    override fun getStatusEmptyLayoutId(): Int = R.layout.evaluation_child_education_data_empty_layout

    override fun getStatusErrorLayoutId(): Int = R.layout.evaluation_child_education_retry_layout

    fun useDefaultTitleBar(): Boolean = false

    /**
     * The base status controller shows its empty, error and loading states in binding.rootContent.
     */
    override fun getStatusView(): View = binding.rootContent

    /**
     * Retry shows the loading state and then repeats the same load that initPage started.
     */
    override fun getRetryAction(): Runnable = Runnable {
        showLoading()
        loadCourseDetail()
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            // Showing also records a view of the rate popup.
            LessonTracker.trackPopupView(
                getPageName(),
                "课程评价浮窗",
                null,
                presenter?.courseSource?.title
            )
        }
        val selectedIndex = getSelectedIndex()
        // The selected index picks which rate view to toggle: 0 toggles rate, 1 toggles rateGuide,
        // and any other value toggles neither.
        if (selectedIndex == 0) {
            binding.rate.visibility = if (show) View.VISIBLE else View.GONE
        } else if (selectedIndex == 1) {
            binding.rateGuide.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun showMessage(msg: String?) {
        // Shows nothing on screen. Many callbacks call this only to record an element click named
        // by msg. When courseSource is null, the lesson id is sent as the string "null", because
        // Kotlin's toString on a null receiver returns that.
        Tracker.CommonTracker.trackElementClickBuilder(
            CommonAppElementClickBean.Builder()
                .elementName(msg)
                .pageTitle(getPageTitle())
                .pageName(getPageName())
                .courseId(courseId.toString() + "")
                .courseTitle(presenter?.combineBean?.courseBean?.categoryName)
                .lessonId(presenter?.courseSource?.relaId.toString() + "")
                .lessonTitle(presenter?.courseSource?.title)
                .payLessionsStatus(presenter?.getStatusText())
        )
    }

    open fun getPageTitle(): String {
        // Falls back to an empty title when there is no presenter or its title is null.
        return presenter?.title ?: ""
    }

    override fun getPageName(): String {
        return "新早教课程详情页"
    }

    override fun onPause() {
        super.onPause()
        // The player listener's onPause and onBufferUpdate pause the video while this is false.
        presenter?.completed = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostChangeEvent(event: TimelineSlot) {
        // Acts only when the event's duration equals the current lesson's relaId. The first or
        // third mode means publishing. The popup updates at once, and the tab switch and rating
        // follow 2 seconds later.
        if (presenter?.courseSource?.relaId == event.duration) {
            val publishing = event.isFirstMode || event.isThirdMode
            presenter?.courseSource?.isPublishingWorks = publishing
            updatePublishRecordView()
            HandlerUtils.postMainDelayed(2000L) { refreshAfterRecordPublish(publishing) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables playback for the player listener and stamps the page entry time for dwell
        // tracking.
        presenter?.completed = true
        presenter?.pageDetentionBuilder?.pageEntryTime(System.currentTimeMillis())
    }

    override fun onStop() {
        super.onStop()
        // The leave is reported only when ActivityTracker says this class's simple name is the top
        // activity.
        if (ActivityTracker.isTopActivity(javaClass.simpleName)) {
            presenter?.reportLeavePage("切到后台")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus first, so no event reaches a half-cleared activity. Any throw
        // stops the remaining steps and is printed instead of crashing.
        try {
            EventBusHelper.unregisterIfPresent(this)
            immersionBar = null
            if (guideDialog != null && guideDialog?.isShowing == true) {
                guideDialog?.dismiss()
            }
            guideDialog = null
            // dismissAllowingStateLoss does not throw when onDestroy runs after the state was
            // saved.
            if (rateDialog != null && rateDialog?.isAdded == true) {
                rateDialog?.dismissAllowingStateLoss()
            }
            rateDialog = null
            dlnaPresenter?.release()
            dlnaPresenter = null
            videoBuilder = null
            // The presenter is reset before it is dropped. The app bar listener is then removed
            // with the same instance that was added.
            presenter?.reset()
            presenter = null
            if (offsetListener != null) {
                binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
                offsetListener = null
            }
            FragmentUtils.removeBaseFragments(supportFragmentManager)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payUpdate(event: PayUpdateEvent) {
        // A payment change reloads the detail. indicatorInitialized keeps the tabs and the
        // fragment from being added twice.
        loadCourseDetail()
    }
}

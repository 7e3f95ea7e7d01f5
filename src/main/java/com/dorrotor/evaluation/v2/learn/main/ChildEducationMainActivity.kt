/*
 * Shows one month of an early-education course as a collapsing header over a ViewPager of pages: a
 * guide page, one page per week and, when the month has a paper, a test page. showMonthCourses is
 * the WelbeRaView callback that rebuilds the dialogs, header, bottom sale view, fragments, custom
 * tabs and click listeners for a month that `presenter.loadMonthCourse` was asked for. Age
 * switching, a renewal payment event and retry all call `loadMonthCourse` again; the first two
 * clear the pages first. onCreate must inject the route arguments and create the presenter before
 * anything reads them. The AppBarLayout offset drives the toolbar alpha, elevation, status-bar
 * font, tab styling and the height events posted to EventBus.
 */
package com.dorrotor.evaluation.v2.learn.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.callback8.LessonTracker
import app.config.ApiUrls
import app.welbera.WelbeRaView
import app.eventbus.EventBusHelper
import app.exposure2.Tracker
import app.fragment.tabs.SwitchCallback
import app.fragment.tabs.WeekFragmentHolder
import app.garrorex.ImageLoadUtils
import app.trade2.TradeHolder
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseStatusActivity
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.link.MiniProgramOpener
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaCourseBean
import com.dorrotor.base_lib.net.alnefen.neweducation.UserStatusBean
import com.dorrotor.base_lib.net.alnefen.neweducation.Week
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.ActivityTracker
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.ChildEducationRouter
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.RegexUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.ViewLayoutUtils
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter
import com.dorrotor.evaluation.v2.learn.guide.CombineFragment
import com.dorrotor.evaluation.v2.learn.main.contract.EducationHomePresenter
import com.dorrotor.evaluation.v2.learn.main.dialog.AfterSaleAgeSwitchDialog
import com.dorrotor.evaluation.v2.learn.main.dialog.BeforeSaleAgeSwitchDialog
import com.dorrotor.evaluation.v2.learn.main.dialog.LeaveDialog
import com.dorrotor.evaluation.v2.learn.main.dialog.RenewDialog
import com.dorrotor.evaluation.v2.learn.main.dialog.RenewSuccessDialog
import com.dorrotor.evaluation.v2.learn.main.event.DirectionViewModel
import com.dorrotor.evaluation.v2.learn.main.event.TopHeightViewModel
import com.dorrotor.evaluation.v2.learn.main.fragment.course.HomeWeekFragment
import com.dorrotor.evaluation.v2.learn.main.fragment.exam.ExamFragment
import com.dorrotor.evaluation.v2.learn.main.fragment.exam.ExamParams
import com.dorrotor.evaluation.v2.learn.main.widget.EducationTabItem
import com.dorrotor.evaluation.v2.learn.main.widget.EducationToolbar
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationHomeBinding
import com.ralvavan.niangaomama.R
import holder.GuideVideoClickEvent
import holder.IntHolder
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/child_education/home")
class ChildEducationMainActivity : BaseStatusActivity(), AppBarLayout.OnOffsetChangedListener,
    WelbeRaView, SwitchCallback {

    /**
     * True only after onCreate gets a saved bundle, which stops restoreSelectedTab from overriding
     * the restored tab; onStop clears it, so a later reload chooses the tab again.
     */
    private var isRestored: Boolean = false

    /**
     * Receives the measured header height in pixels from setupTabHeightListener.
     */
    private lateinit var mTopHeightViewModel: TopHeightViewModel

    /**
     * Built lazily in initView and reused by onOffsetChanged to switch the status-bar font;
     * onDestroy drops it.
     */
    private var immersionBar17: ImmersionBar? = null
    /**
     * Created on the first pre-sale age-switch tap and then reused, so its enabled flag, month,
     * labels and URL stay as they were at that first tap.
     */
    private var beforeSaleDialog: BeforeSaleAgeSwitchDialog? = null
    /**
     * Month passed to loadMonthCourse; null leaves the choice to the presenter. It is saved as 0
     * and read back as null.
     */
    private var currentMonth: Int? = null
    /**
     * Parsed in showMonthCourses; applyBackgroundState reapplies it whenever the header expands
     * again.
     */
    private var backgroundColor: Int = 0


    private lateinit var binding: EvaluationChildEducationHomeBinding
    /**
     * Previous AppBarLayout offset; onOffsetChanged stores it only after updateScrollProgress has
     * compared against it.
     */
    private var verticalOffset = 0

    /**
     * Lets onExpanded and onCollapsed run once per transition instead of on every offset callback.
     */
    private var collapsingState: CollapsingToolbarLayoutState? = null

    private lateinit var presenter: EducationHomePresenter


    /**
     * Route argument used as the key for the per-course preferences and in every course URL built
     * here.
     */
    @Autowired
    @JvmField
    var courseId: Long = 0L

    /**
     * Pager index: 0 is the guide, 1..n are the weeks, and the last index is the test when one was
     * added.
     */
    private var currentTab = 0
    /**
     * Passed to each LazyFragmentPagerAdapter and saved; this class never changes it, so it is 0
     * unless restored.
     */
    private var adapterId = 0


    @Autowired
    @JvmField
    var globalService: IGlobalService? = null

    /**
     * Route-supplied values with fallbacks; both are passed unchanged to every loadMonthCourse
     * call.
     */
    @Autowired
    @JvmField
    var bizSymbol: String = "early_formal_course"

    @Autowired
    @JvmField
    var bizType: Int = 14

    /**
     * Nullable route argument; "" is substituted wherever a non-null value is needed.
     */
    @Autowired
    @JvmField
    var channelCode: String? = ""

    /**
     * Assigned only in showMonthCourses when at least one fragment exists; resetPages needs it to
     * be assigned.
     */
    private lateinit var mLazyFragmentAdapter: LazyFragmentPagerAdapter
    /**
     * Bundle keys used by onSaveInstanceState and onCreate.
     */
    private val currentKey = "currentKey"
    private val adapterKey = "adapterKey"
    private val currentMonthKey = "currentMonth"

    /**
     * Holds the page fragments by key and saves/restores them with the fragment manager.
     */
    private val pageFragments = WeekFragmentHolder()
    /**
     * Copy of the holder's key list: pageKeys[0] is the guide, pageKeys[i + 1] is week i and the
     * last key is the test, so a month can use at most pageKeys.size - 1 week keys before the
     * lookup goes out of range.
     */
    private val pageKeys: MutableList<String> =
        mutableListOf<String>().apply {
            addAll(pageFragments.weekTitles)

        }

    /**
     * True only while fully expanded; the intermediate state leaves it unchanged.
     */
    private var expanded = true


    override fun getStatusView(): View {
        return binding.rootContainer
    }

    /**
     * 重试
     */
    override fun getRetryAction(): Runnable {
        // Retry reloads with the current month, which is null on the first load.
        return Runnable {
            loadCourseData()
        }
    }

    /**
     * Labels for the guide and the test tab, used by getPageTitle and getTabTitle.
     */
    private val tabLabels: List<String> = listOf("导学", "小测试")
    /**
     * Keys of the pages added by the last showMonthCourses, in pager order; its size is the tab
     * count.
     */
    private val tabTitles: MutableList<String> = ArrayList()

    /**
     * Indexes from presenter.getTryWeekNumbers; for non-buyers they set the third EducationTabItem
     * argument and the first one becomes the opening tab.
     */
    private var lockedPages: List<Int> = ArrayList()
    private val tabItems: MutableList<EducationTabItem> = ArrayList()

    /**
     * Raw pixels: the pre-sale bottom view gets this as a negative top margin, and
     * setupTabHeightListener subtracts it from the height it reports.
     */
    private var overlapOffset = 18

    /**
     * One flag per possible page, set from onSwitched's isUp; a flagged page keeps zero elevation
     * when selected and blocks updateToolbarElevation from raising it.
     */
    private val tabFlags = Array(pageKeys.size) { false }

    /**
     * SwitchCallback hook that maps the prepared state straight to toolbar elevation.
     */
    override fun onPrepared(prepared: Boolean) {
        setToolbarElevation(prepared)
    }

    override fun showLoading(show: Boolean) {
        //头部加载中...
        binding.toolbar.setPromptVisiable(show)
    }

    /**
     * Records isUp for the page being shown; reset changes elevation only while the header is
     * collapsed.
     */
    override fun onSwitched(reset: Boolean, isUp: Boolean) {
        tabFlags[currentTab] = isUp
        if (!expanded) {
            setToolbarElevation(reset)
        }
    }

    /**
     * Elevation is 11 pixels when reset is true and 0 otherwise.
     */
    fun setToolbarElevation(reset: Boolean) {
        binding.appBarLayout.elevation = if (reset) 11f else 0f
    }

    fun navigateToPath(url: String) {
        PostcardRouter.buildEncodedWebRoute(url).navigation()
    }

    /**
     * Example: month 6 on tab 2 gives "新早教_6月龄_第2周"; tab 0 always ends with the guide label.
     */
    override fun getPageTitle(): String {
        val base = "新早教_" + presenter.getPhaseMonth() + "月龄_"
        if (currentTab == 0) {
            return base + tabLabels[0]
        }
        // Index 0 is the guide, the last fragment is the test when the month has one, and any
        // other index N is week N.
        return if (currentTab == pageFragments.fragmentCount - 1 && tabTitles.contains(pageKeys[pageKeys.size - 1])) base + tabLabels[1] else base + "第" + currentTab + "周"
    }


    val pageName: String
        get() = "新早教课程列表页"

    override fun getStatusEmptyLayoutId(): Int {
        return R.layout.evaluation_child_education_data_empty_layout
    }

    override fun getStatusErrorLayoutId(): Int {
        return R.layout.evaluation_child_education_retry_layout
    }

    /**
     * With note set, the renewal tip is attached as the payment status of the click event.
     */
    fun trackElementClick(content: String?, note: Boolean = false) {
        Tracker.commonTracker.trackElementClickBuilder(
            CommonAppElementClickBean.Builder()
                .elementName(content)
                .pageTitle(getPageTitle())
                .pageName(pageName)
                .payLessionsStatus(if (note) presenter.getRenewalTip() else null)
        )
    }


    private fun initView() {
        // Reuses the stored bar or creates one and stores it, so onOffsetChanged updates the same
        // instance.
        val i = immersionBar17 ?: ImmersionBar.with(this).apply { immersionBar17 = this }
        i
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.base_transparent)
            .init()


        // 监听 AppBarLayout 的偏移量
        binding.appBarLayout.addOnOffsetChangedListener(this)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // setCurrentTab runs below, so currentTab here is still the page being left; the guide
            // adapter is reset only when leaving the guide.
            override fun onPageSelected(position: Int) {
                //点击切换或者滑动都会触发
                if (currentTab == 0) {
                    val combineFragment = pageFragments.getFragment(0)
                    if (combineFragment is CombineFragment) {
                        combineFragment.resetAdapter()
                    }
                }

                setCurrentTab(position)

                // A page that flagged isUp shows no elevation; otherwise elevation is on only
                // while the header is collapsed.
                if (tabFlags[currentTab])
                    setToolbarElevation(false)
                else
                    setToolbarElevation(!expanded)

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        val directionViewModel =
            ViewModelProvider(this).get(DirectionViewModel::class.java)
        // Any emitted direction slides the placeholder out, but only while it is visible.
        directionViewModel.directionLiveData.observe(this) {
            if (binding.placeHolderView.visibility == View.VISIBLE) {
                binding.placeHolderView.animateSlide(false)
            }
        }

        // Posted so the toolbar is laid out first. Its height becomes 42dp plus the
        // status-bar-height-plus-7dp top padding; the header collapses to that height, so the
        // week tabs stay below the toolbar.
        binding.toolbar.post {
            // Example: a 72px status bar plus 7dp at 3x density (21px) gives 93px of padding; with
            // 42dp (126px) the toolbar becomes 219px.
            val topPadding = ScreenUtils.getStatusBarHeight() + ScreenUtils.intDpToPx(7)
            binding.toolbar.setPadding(0, topPadding, 0, 0)

            val layoutParams: ViewGroup.LayoutParams = binding.toolbar.getLayoutParams()
            val dimension: Float =
                resources.getDimension(R.dimen.dimen_42dp)
            layoutParams.height =
                (dimension + topPadding).toInt()
            binding.toolbar.setLayoutParams(layoutParams)
            binding.appBarLayout.getChildAt(0).minimumHeight = layoutParams.height
        }
    }


    /**
     * Runs at the end of every showMonthCourses, so the click handlers are registered again on
     * each load and read the presenter state of that moment.
     */
    private fun initClickListen() {
        //切换月龄
        val v = Runnable {
            //提示
            if (binding.tipImage.visibility == View.VISIBLE) {
                // The first tap hides the guide tip and clears its per-course flag, so later loads
                // keep it hidden.
                binding.tipImage.visibility = View.GONE
                AppPreferences.EducationPrefs.setEducationRenewSuccessGuide(
                    false,
                    courseId.toString()
                )
            }

            // Buyers get the timetable popup; an empty timetable list only shows a network-error
            // toast.
            if (presenter.isBuy2()) {
                if (presenter.getTimetables().isEmpty()) {
                    ToastUtils.toast("网络错误，请稍后再试")
                } else {
                    val switchIcon = binding.switchAgeImage
                    // Anchors the popup at the icon's horizontal centre minus 8dp and at its
                    // bottom edge, e.g. left 100 and width 40 with 8dp = 24px gives 96.
                    val popupLeft = ViewLayoutUtils.getAbsoluteLeft(switchIcon) + switchIcon.width / 2 - ScreenUtils.intDpToPx(8)
                    val popupTop = ViewLayoutUtils.getAbsoluteTop(switchIcon, false) + switchIcon.height

                    val ageSwitchDialog = AfterSaleAgeSwitchDialog().apply {
                        setTimetables(presenter.getTimetables().toMutableList())
                        setLeftMargin(popupLeft)
                        setTopMargin(popupTop)
                        setShowAll(presenter.getUserStatus().buyUser)
                        setAge(presenter.getPhaseMonth())
                        // Before loading the chosen month it returns to the guide tab and clears
                        // every page; storing currentMonth makes retry and payment reloads use the
                        // new month.
                        setCallback { i: Int ->
                            //切换前先重置整个页面
                            setCurrentTab(0)
                            resetPages()
                            currentMonth = i
                            presenter.loadMonthCourse(i, null, bizSymbol, bizType, courseId)
                            // The tracking label and payment status differ only when the user can
                            // renew.
                            if (presenter.isRenewalEligible()) {
                                trackElementClick("切换至" + i + "月龄_去续费", true)
                            } else {
                                trackElementClick("切换至" + i + "月龄")
                            }
                        }
                    }
                    ageSwitchDialog.show(supportFragmentManager, "AfterSaleAgeSwitchDialog")
                }
            } else {
                // Non-buyers with a positive count get the direct-buy dialog and URL; the others
                // get the camp dialog and the status link URL.
                val enabled = presenter.getUserStatus().count > 0
                val childEducationBuyUrl = ApiUrls.getChildEducationBuyUrl(courseId, channelCode)
                if (beforeSaleDialog == null) {
                    beforeSaleDialog = BeforeSaleAgeSwitchDialog(
                        enabled,
                        presenter.getPhaseMonth(),
                        "新早教试听页主页",
                        if (enabled) "直卖弹窗_切换月龄" else "进营弹窗_切换月龄",
                        getPageTitle(),
                        if (enabled) childEducationBuyUrl else presenter.getUserStatus().linkUrl
                    )
                    // Only a non-cancel result acts: it either opens the buy page or follows the
                    // camp link.
                    beforeSaleDialog?.setResultCallback { cancel ->
                        if (!cancel) {
                            if (enabled) {
                                navigateToPath(childEducationBuyUrl)
                                presenter.trackLeavePage("直卖弹窗")
                            } else {
                                openLinkAndTrack("进营弹窗")
                            }
                        }
                    }
                }
                // Skips show() while the dialog is already visible, so repeated taps do not stack
                // it.
                beforeSaleDialog?.takeIf { !it.isVisible }
                    ?.show(supportFragmentManager, "SOLD_TYPE_DIRECTLY_MAIN")
            }
        }

        // Both the tip image and the switch-age layout run the same handler.
        RxHelper.viewClick(
            v,
            binding.tipImage,
            binding.switchAgeLayout
        )


        binding.toolbar.setClickListener(object : EducationToolbar.ClickListener {


            override fun onShareClick() {
                presenter.share(globalService, this@ChildEducationMainActivity)
            }

            // Back goes through onBackPressed so the leave-dialog rule below still applies.
            override fun onBackClick() {
                presenter.trackLeavePage("返回")
                onBackPressed()
            }

            override fun onMotherClick() {
                trackElementClick("妈妈课")
                val url = ChildEducationRouter.buildMotherCourseRoute()
                url.navigation()
            }

            override fun onRenewClick() {
                trackElementClick("续费", true)
                navigateToPath(ApiUrls.getChildEducationRenew(courseId, channelCode))
            }

            override fun onEducationClick() {
                trackElementClick("我的早教课")
                navigateToPath(ApiUrls.getMyChildEducation(courseId))
            }
        })
    }


    /**
     * down true clears elevation; otherwise elevation is raised only if the current page has not
     * flagged isUp. onCollapsed passes false and updateScrollProgress passes true.
     */
    fun updateToolbarElevation(down: Boolean) {
        if (down) {
            setToolbarElevation(false)
        } else if (!tabFlags[currentTab]) {
            setToolbarElevation(true)
        }
    }


    /**
     * Chooses the bottom view and the teacher placeholder from the presenter's purchase state and
     * user status.
     */
    fun initBottomViewAndPlaceHolderView(bean: WelbeRaCourseBean) {
        binding.toolbar.updateStatus(presenter.getUserStatus())

        // Buyers see the bottom view only when renewal is possible, and then it shows the renew
        // action.
        if (presenter.isBuy2()) {
            if (presenter.isRenewalEligible()) {
                binding.bottomBeforeSaleView.visibility = View.VISIBLE
                binding.bottomBeforeSaleView.showRenewed(presenter.getUserStatus().renewalSubscribers) {
                    trackElementClick("立即续费", true)
                    navigateToPath(ApiUrls.getChildEducationRenew(courseId, channelCode))
                }
            } else {
                binding.bottomBeforeSaleView.visibility = View.GONE
            }
        } else {
            // Non-buyers always see the bottom view, pulled up over the content by overlapOffset
            // and showing join-camp and buy actions.
            binding.bottomBeforeSaleView.visibility = View.VISIBLE
            val layoutParams = binding.bottomBeforeSaleView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = -overlapOffset
            binding.bottomBeforeSaleView.layoutParams = layoutParams

            binding.bottomBeforeSaleView.showPurchased(bean.subscribers, presenter.getUserStatus().count, {
                trackElementClick("加入体验营")
                openLinkAndTrack("加入体验营_底部按钮")
            }, {
                navigateToPath(ApiUrls.getChildEducationBuyUrl(courseId, channelCode))
                LessonTracker.trackProductLeave("新早教试听页主页", "底部购买按钮")
                presenter.trackLeavePage("购买课程")
            })
        }

        // The teacher placeholder appears only for users who have not bought and whose count is
        // not positive.
        if (presenter.isBuy2() || presenter.getUserStatus().count > 0) {
            binding.placeHolderView.visibility = View.GONE
        } else {
            binding.placeHolderView.visibility = View.VISIBLE
            binding.placeHolderView.setPlaceHolderLocalData(R.drawable.evaluation_add_teacher1)
            binding.placeHolderView.setListener(object :
                PlaceHolderView.PlaceHolderListener {
                override fun onJump(data: PlaceHolderView.PlaceHolderData?) {
                    trackElementClick("联系辅导老师")
                    presenter.trackLeavePage("添加早教专属老师_客服")
                    // The same condition is checked again at tap time against the presenter's
                    // current status.
                    if (!presenter.isBuy2() && presenter.getUserStatus().count <= 0) {
                        presenter.showTeacherDialog(supportFragmentManager)
                    }
                }

                override fun onClose(data: PlaceHolderView.PlaceHolderData?) {}
                override fun onShow(data: PlaceHolderView.PlaceHolderData?) {}
            })
        }
    }

    /**
     * Called on each load; reports once per call, at the first layout where the tab strip has a
     * non-zero height, then removes itself.
     */
    private fun setupTabHeightListener() {
        binding.magicIndicator.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Example for non-buyers: bottom view 150 + tabs 120 + toolbar 219 - 18 gives 471;
                // buyers report only tabs plus toolbar.
                if (binding.magicIndicator.height != 0) {
                    if(presenter.isBuy2()) {
                        mTopHeightViewModel.setTopHeight(binding.magicIndicator.height + binding.toolbar.height)
                    }else{
                        mTopHeightViewModel.setTopHeight(binding.bottomBeforeSaleView.height + binding.magicIndicator.height + binding.toolbar.height - overlapOffset)
                    }
                    binding.magicIndicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }


    /**
     * Buyers and users with a positive count leave at once; other users may get a retention
     * dialog.
     */
    override fun onBackPressed() {
        if (presenter.isBuy2() || presenter.getUserStatus().count > 0) {
            super.onBackPressed()
        } else {
            val bean = presenter.getMonthCourseBean()
            val openCommunityTime = if (bean != null) bean.openCommunityTime else 0L
            // Example: 10 hours after opening, 86400000 - 36000000 is positive; after 30 hours it
            // is negative; four days plus 2 hours is positive again, because the elapsed time
            // wraps every 345600000 ms.
            val openValidityTime = 86400000 - (System.currentTimeMillis() - openCommunityTime) % 345600000
            // A missing course bean gives time 0, and a future time also fails, so both leave
            // without the dialog.
            if (openCommunityTime > 0 && openCommunityTime <= System.currentTimeMillis() && openValidityTime > 0) {
                val dialog = LeaveDialog(openCommunityTime)
                // Cancel leaves the page; the other choice stays and opens the camp link.
                dialog.resultCallback = { cancel ->
                    if (cancel) {
                        presenter.trackLeavePage("返回")
                        super.onBackPressed()
                    } else {
                        openLinkAndTrack("挽留弹窗")
                    }
                }
                dialog.show(supportFragmentManager, "LeaveDialog")
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * initPresenter must come first because it injects the route arguments and creates the
     * presenter that the later steps use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EvaluationChildEducationHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()

        // The saved tab, adapter id, month and fragments are restored before initView and the
        // first load, so the load can select the saved tab.
        if (savedInstanceState != null) {
            isRestored = true
            currentTab = savedInstanceState.getInt(currentKey)
            adapterId = savedInstanceState.getInt(adapterKey)

            // 0 was written for "no month chosen", so it maps back to null.
            currentMonth = savedInstanceState.getInt(currentMonthKey).let { if (it == 0) null else it }

            pageFragments.restoreFragments(savedInstanceState, supportFragmentManager)
        }
        initView()
        loadCourseData()
    }

    /**
     * Undoes the EventBus registration from initPresenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
        immersionBar17 = null
    }

    /**
     * Offset 0 means expanded and an offset of at least totalScrollRange means collapsed; the
     * status-bar font is light when expanded and dark when collapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            // 完全展开
            if (collapsingState !== CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED
                onExpanded()
                val bar = immersionBar17
                if (bar != null) {
                    bar
                        .statusBarDarkFont(false)
                        .init()
                }
            }
        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            // 完全折叠
            if (collapsingState !== CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED
                onCollapsed()
                val bar = immersionBar17
                if (bar != null) {
                    bar
                        .statusBarDarkFont(true)
                        .init()
                }
            }
        } else {
            // 中间状态
            if (collapsingState !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE
            }

            // 在这里更新进度条等状态
            updateScrollProgress(
                abs(verticalOffset),
                appBarLayout.totalScrollRange
            )
        }

        // Stored last so updateScrollProgress can compare the new offset with the previous one.
        this.verticalOffset = verticalOffset
    }

    /**
     * Only trades that carry the renewal extension clear the pages and reload the current month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: TradeHolder) {
        if (event.trade?.extensions?.new_early_trade_renewal != null) {
            resetPages()
            presenter.loadMonthCourse(currentMonth, null, bizSymbol, bizType, courseId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun guideVideoClickCallback(evnet: GuideVideoClickEvent) {
        presenter.trackLeavePage("糕妈育儿课")
    }


    override fun onResume() {
        super.onResume()
        // Resets the entry time on every resume, including returns from the background.
        presenter.setPageEntryTime(System.currentTimeMillis())
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the pager's item rather than currentTab.
        outState.putInt(currentKey, binding.viewPager.getCurrentItem())
        outState.putInt(adapterKey, adapterId)
        outState.putInt(currentMonthKey, currentMonth ?: 0)
        pageFragments.saveFragments(outState, supportFragmentManager)

    }

    /**
     * Reports a background leave only when this activity is on top, then reports scroll depth for
     * each page that has content.
     */
    override fun onStop() {
        super.onStop()
        isRestored = false
        if (ActivityTracker.isTopActivity(ChildEducationMainActivity::class.java.getSimpleName())) {
            presenter.trackLeavePage("切到后台")
        }

        val base = "新早教_" + presenter.getPhaseMonth() + "月龄_"
        for ((key, value) in pageFragments.fragments) {
            // Every stored fragment is cast to BaseChildEducationFragment, so each page type put
            // in the holder must extend it.
            val fragment = value as BaseChildEducationFragment
            var currentPosition = 0
            var totalRange = 0
            if (fragment.totalCount > 0) {
                currentPosition = fragment.selectedIndex
                // Adds the app bar height to the position only while collapsed and always to the
                // total, e.g. index 300, bar 500, collapsed, count 2000 gives 800 of 2500.
                currentPosition += if (expanded) 0 else binding.appBarLayout.height
                totalRange = fragment.totalCount
                totalRange += binding.appBarLayout.height
                presenter.trackSlidePosition(
                    currentPosition,
                    totalRange,
                    base + getTabTitle(pageFragments.weekTitles.indexOf(key))
                )
            }

        }
    }

    fun initPresenter() {
        // Registers for the payment and video events, then injects the route arguments before the
        // presenter reads channelCode.
        EventBusHelper.registerIfAbsent(this)
        //加上才能接受参数
        ARouter.getInstance().inject(this)
        createStatusController(true)

        mTopHeightViewModel = ViewModelProvider(this).get(TopHeightViewModel::class.java)

        presenter = EducationHomePresenter(this, channelCode ?: "")
    }


    /**
     * Uses currentMonth, which is null until a month is loaded or restored.
     */
    fun loadCourseData() {
        presenter.loadMonthCourse(currentMonth, null, bizSymbol, bizType, courseId)
    }

    /**
     * Rebuilds the whole page for a loaded month: dialogs, header, bottom view, fragments, tabs
     * and click handlers, in that order.
     */
    override fun showMonthCourses(bean: WelbeRaCourseBean) {
        // The renew-success flag is cleared before its dialog is shown, so it appears once; the
        // renewal dialog is only considered when that flag is not set.
        if (AppPreferences.EducationPrefs.isEducationRenewSuccess(
                courseId.toString()
            )
        ) {
            AppPreferences.EducationPrefs.setEducationRenewSuccess(false, courseId.toString())
            val dialog = RenewSuccessDialog()
            dialog.setClaimAction {
                navigateToPath(ApiUrls.getMyChildEducation(courseId))
            }
            dialog.show(supportFragmentManager, "RenewSuccessDialog")
        } else if (presenter.shouldShowRenewalDialog()) {
            RenewDialog.show(
                supportFragmentManager,
                true,
                presenter.getUserStatus().renewalDays ?: 0
            ) {
                navigateToPath(ApiUrls.getChildEducationRenew(courseId, channelCode))
            }
        }

        // The guide tip follows the per-course flag that the first age-switch tap clears.
        binding.tipImage.visibility =
            if (AppPreferences.EducationPrefs.isEducationRenewSuccessGuide(
                    courseId.toString()
                )
            ) View.VISIBLE else View.GONE


        //监听高度
        setupTabHeightListener()

        // The weeks are put in sortValue order first, so the locked weeks, the restored tab and the
        // week tabs below all follow it.
        bean.weekList?.sortBy { it.sortValue }
        // Must be set before restoreSelectedTab, which takes a non-buyer's opening tab from it.
        lockedPages = presenter.getTryWeekNumbers()
        restoreSelectedTab(bean)
        tabTitles.clear()
        tabItems.clear()
        // Keeps currentMonth in step with the presenter, so saved state and later reloads use the
        // month shown.
        currentMonth = presenter.getPhaseMonth()

        initBottomViewAndPlaceHolderView(bean)

        // 设置背景颜色
        val str = RegexUtils.removeWhitespace(bean.backgroundColor)
        // The colour is stripped of whitespace and falls back to a fixed ARGB colour when it is
        // not a hex colour.
        val backgroundColorString = if (RegexUtils.isHexColor(str))
            str
        else
            "#FFA0C371"


        backgroundColor = Color.parseColor(backgroundColorString)
        binding.container.setBackgroundColor(backgroundColor)
        binding.appBarLayout.setBackgroundColor(backgroundColor)
        binding.magicIndicator.setBackgroundColor(backgroundColor)
        binding.rcLayout.setBackgroundColor(backgroundColor)


        binding.ageText.text = bean.phaseMonth.toString()
        binding.titleText.text = bean.title
        binding.descriptionText.text = bean.introduction

        // 加载头部背景图
        bean.frontCoverImages.takeUnless { images -> images.isNullOrEmpty() }?.apply {
                // Only the first cover image is loaded, resized to a 120dp width; a null or empty
                // list loads nothing.
                ImageLoadUtils.loadImage(
                    binding.converImage,
                    ImageUrlUtils.resizeImageWidth(
                        get(0)?.url,
                        ScreenUtils.intDpToPx(120)
                    )
                )
            }

        // The guide always goes under the first key; the parenting course is given the bean's
        // courseId before it is passed on.
        pageFragments.addFragment(pageKeys[0], CombineFragment.newInstance(
            bean.learningThisMonthUrl,
            bean.parentingCourse?.apply { courseId = bean.courseId },
            presenter.getPhaseMonth(),
            presenter.isBuy2(),
            presenter.getUserStatus().count,
            pageKeys[0],
            courseId,
            presenter.getRenewalTagType()
        ))
        tabTitles.add(pageKeys[0])

        // Week i goes under pageKeys[i + 1]; lastUnlock comes from the last week after sorting, or
        // from the purchase state when there are no weeks.
        val weekList = bean.weekList
        var lastUnlock = false
        if (weekList.isNullOrEmpty().not()) {
            val orNull: List<Week> = bean.weekList ?: emptyList()
            lastUnlock = orNull[orNull.size - 1].isUnlock
            var i = 0
            val size = orNull.size
            while (i < size) {
                pageFragments.addFragment(
                    pageKeys[i + 1],
                    HomeWeekFragment.newInstance(presenter.buildPassParameters(i, courseId))
                )

                tabTitles.add(pageKeys[i + 1])

                i++
            }
        } else {
            lastUnlock = presenter.isBuy2()
        }

        //周课最后一周的解锁状态一并传给期末试卷
        if (bean.paperId != 0L) {
            // The test page is added only for a non-zero paperId and always uses the last key;
            // commitPendingKeys then applies all pending additions.
            pageFragments.addFragment(
                pageKeys[pageKeys.size - 1],
                ExamFragment.newInstance(
                    ExamParams(
                        alneFenId = courseId,
                        courseId = bean.courseId,
                        paperId = bean.paperId,
                        unlock = lastUnlock,
                        hasBuy = presenter.isBuy2(),
                        examType = bean.phaseMonth,
                        stage = presenter.getUserStatus().count,
                        title = pageKeys[pageKeys.size - 1],
                        progress = presenter.getRenewalTagType(),
                        channelCode = channelCode ?: ""
                    )
                )
            )
            tabTitles.add(pageKeys[pageKeys.size - 1])
        }
        //提交上面设置的fragment列表
        pageFragments.commitPendingKeys()


        // 根据加载了的tab,使用自定义view
        for (i in tabTitles.indices) {
            // The flag is set only for non-buyers on indexes in lockedPages; the last two
            // arguments mark the first and last tab.
            tabItems.add(
                EducationTabItem(
                    this,
                    tabTitles[i],
                    if (!presenter.isBuy2() && lockedPages.contains(i)) true else false,
                    i == 0,
                    i == tabTitles.size - 1
                )
            )
        }

        // The adapter is built only when pages exist, and createFragment asserts non-null, so the
        // holder must have a fragment at every index below fragmentCount.
        if (pageFragments.fragmentCount > 0) {
            mLazyFragmentAdapter = object :
                LazyFragmentPagerAdapter(supportFragmentManager, adapterId, 0) {
                override fun createFragment(
                    container: ViewGroup,
                    position: Int
                ): Fragment {
                    return pageFragments.getFragment(position)!!
                }

                override fun getCount(): Int {
                    return pageFragments.fragmentCount
                }
            }

            binding.viewPager.adapter = mLazyFragmentAdapter


            //绑定
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)


            val commonNavigator = CommonNavigator(this)

            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabTitles.size

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    // Tapping a tab moves the pager and tracks the tab's title.
                    RxHelper.viewClick(Runnable {
                        binding.viewPager.setCurrentItem(index)
                        trackElementClick(getTabTitle(index))
                    }, tabItems[index])

                    return tabItems[index]
                }

                // No indicator is drawn; the tab items show the selection themselves.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }

            binding.magicIndicator.navigator = commonNavigator
            // Selects the restored or chosen tab and syncs the strip to it.
            binding.viewPager.setCurrentItem(currentTab)
            binding.magicIndicator.onPageSelected(currentTab)
        }

        // 点击事件
        initClickListen()
    }


    /**
     * Prefers the mini program when both its URL and app id are set, otherwise the H5 link; with
     * neither it only shows a toast and tracks nothing.
     */
    fun openLinkAndTrack(source: String) {
        val bean: UserStatusBean = presenter.getUserStatus()
        if (!TextUtils.isEmpty(bean.miniProgramUrl) && !TextUtils.isEmpty(bean.appId)) {
            MiniProgramOpener.getInstance().openMiniProgram(bean.appId, bean.miniProgramUrl)
            presenter.trackLeavePage(source)
        } else if (!bean.linkUrl.isNullOrBlank()) {
            H5LinkSkipper.getInstance().dispatchUrl(bean.linkUrl)
            presenter.trackLeavePage(source)
        } else {
            ToastUtils2.showDefaultToast("跳转链接为空，请返回重试~")
        }
    }


    /**
     * Marks collapsed, raises elevation unless the page flagged isUp, switches to white styling
     * and posts the app bar height; onExpanded posts 0 instead.
     */
    fun onCollapsed() {
        expanded = false
        updateToolbarElevation(expanded)
        binding.toolbar.collapse()
        applyBackgroundState(expanded)

        // event
        EventBusHelper.post(IntHolder(binding.appBarLayout.height))
    }

    /**
     * Clears elevation, makes the toolbar transparent and returns to the themed colour.
     */
    fun onExpanded() {
        expanded = true
        updateToolbarElevation(expanded)
        // 透明白色
        binding.toolbar.setBackgroundColor(0x00FFFFFF)
        binding.toolbar.expand()
        applyBackgroundState(expanded)

        // event
        EventBusHelper.post(IntHolder(0))
    }


    /**
     * Expanded uses the month colour with 39dp rounded top corners; collapsed uses square white
     * panels and a white toolbar.
     */
    fun applyBackgroundState(show: Boolean) {
        if (show) {
            binding.rcLayout.setBackgroundColor(backgroundColor)
            binding.rcLayout.setTopLeftRadius(ScreenUtils.intDpToPx(39))
            binding.rcLayout.setTopRightRadius(ScreenUtils.intDpToPx(39))
            binding.magicIndicator.setBackgroundColor(backgroundColor)
        } else {
            binding.rcLayout.setBackgroundColor(Color.WHITE)
            binding.rcLayout.setTopLeftRadius(0)
            binding.rcLayout.setTopRightRadius(0)
            binding.toolbar.setBackgroundColor(Color.WHITE)
            binding.magicIndicator.setBackgroundColor(Color.WHITE)
        }
        updateTabItems(show)
    }

    /**
     * Restyles every tab with its index, the tab count and whether it is the pager's current item.
     */
    fun updateTabItems(show: Boolean) {
        for (i in 0 until tabItems.size) {
            tabItems[i].applyStyle(
                tabItems[i],
                show,
                i,
                tabItems.size,
                binding.viewPager.currentItem == i
            )
        }
    }

    /**
     * Called only in the intermediate state; it always clears elevation first.
     */
    fun updateScrollProgress(
        currentPosition: Int, alphaChangeRange: Int,
    ) {
        updateToolbarElevation(true)
        // 前半段不改变,后半段线性地改变透明度
        if (currentPosition > (alphaChangeRange / 2)) {
            // Example: range 400 and position 300 give (300 - 200) / 200 = 0.5, alpha 127; at 200
            // or less the toolbar colour is left alone.
            val alphaPercentage =
                (currentPosition - (alphaChangeRange / 2.0)) / (alphaChangeRange / 2.0)
            val alpha = (255 * alphaPercentage).toInt()
            val color = Color.argb(alpha, 255, 255, 255)

            binding.toolbar.setBackgroundColor(color)
        }

        // A smaller offset than last time means scrolling back toward expanded, so the themed
        // background is restored.
        if (currentPosition < abs(verticalOffset)) {
            applyBackgroundState(true)
        }


        binding.toolbar.onScrolled(currentPosition, alphaChangeRange)
    }


    /**
     * Index 0 is the guide; the last index is the test only when the test key was added; any other
     * index N is week N.
     */
    fun getTabTitle(index: Int): String {
        if (index == 0) {
            return tabLabels[0] // "导学"
        }
        // Without a test page the last index stays a week title.
        if (index == pageFragments.fragmentCount - 1 && tabTitles.contains(pageKeys[pageKeys.size - 1])) {
            return tabLabels[1] // "小测试"
        }
        return "第" + index + "周"
    }

    /**
     * Clears both the holder and the adapter's items before another month is loaded; the adapter
     * must already be assigned.
     */
    fun resetPages() {
        pageFragments.clearFragments()
        mLazyFragmentAdapter.clearItems()
    }


    /**
     * Runs only when the state was not restored, so a restored tab is kept.
     */
    fun restoreSelectedTab(bean: WelbeRaCourseBean) {
        if (!isRestored) {
            if (presenter.isBuy2()) {
                // 已进入过该月龄时,显示最后解锁的一周
                try {
                    val info = AppPreferences.EducationPrefs.getWelbeRaEnter()
                    // The preference is a "+"-joined list of months already entered; the first
                    // visit only records the month and keeps the current tab.
                    if (!info.split("+").contains(bean.phaseMonth.toString())) {
                        AppPreferences.EducationPrefs.setWelbeRaEnter(
                            info + "+" + bean.phaseMonth
                        )
                    } else {
                        // Later visits open the last unlocked week, one past its list index
                        // because the guide is 0, e.g. weeks 0-2 unlocked gives tab 3; no unlocked
                        // week or no list gives tab 0.
                        currentTab =
                            (bean.weekList?.indexOf(bean.weekList?.findLast { it.isUnlock }) ?: -1) + 1
                    }
                } catch (e: Throwable) {
                    // Any failure replaces the stored list with this month alone.
                    AppPreferences.EducationPrefs.setWelbeRaEnter("+" + bean.phaseMonth)
                }
            } else if (lockedPages.isNotEmpty()) {
                // Non-buyers open on the first index in lockedPages.
                currentTab = lockedPages.get(0)
            }
        }
    }

    fun setCurrentTab(tab: Int) {
        currentTab = tab
    }
}

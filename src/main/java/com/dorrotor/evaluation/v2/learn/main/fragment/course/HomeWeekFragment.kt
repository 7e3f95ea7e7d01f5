/*
 * Shows one week of a course plan and lets the user scroll from the lesson list down into a paged
 * list of records. It reads a PassParametersBean from the arguments and asks
 * EducationWeekPresenter to load the week, and the presenter calls back into showWeekCourse. That
 * callback picks an unlocked or locked lesson adapter, shows the trial-progress views and, when
 * the week is open, waits for the record title to be laid out before it builds the record pages.
 * Scroll events from the nested container pin the header at topViewHeight, publish the scroll
 * direction to an activity-scoped DirectionViewModel and keep the selected-index and total-count
 * values up to date. Setup is spread across lifecycle calls: onCreate reads the arguments,
 * onViewCreated builds the adapter, and onActivityCreated creates the presenter and starts the
 * load.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.course

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import app.config.ApiUrls
import app.callback8.LessonTracker
import app.welbera.TrialCampStatusUtils
import app.education.EducationWeekCourseView
import app.eventbus.EventBusHelper
import app.exposure2.Tracker
import app.fragment.tabs.SwitchCallback
import holder.IntHolder

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.link.MiniProgramOpener
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.indicator.SearchIndicator
import com.dorrotor.evaluation.v2.learn.coursedetail.event.ChildEducationCourseRefreshEvent
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.CourseBaseFragment
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.CourseRecordListFragment
import com.dorrotor.evaluation.v2.learn.main.BaseChildEducationFragment
import com.dorrotor.evaluation.v2.learn.main.contract.PassParametersBean
import com.dorrotor.evaluation.v2.learn.main.event.DirectionViewModel
import com.dorrotor.evaluation.v2.learn.main.fragment.course.adapter.CourseLockAdapter
import com.dorrotor.evaluation.v2.learn.main.fragment.course.adapter.CourseUnlockAdapter
import com.dorrotor.evaluation.v2.learn.main.widget.ConsumeNestedScrollView1
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationFragmentWeekBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemWeekTitleBinding
import com.ralvavan.niangaomama.R

import org.greenrobot.eventbus.Subscribe

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import org.greenrobot.eventbus.ThreadMode

/**
 * 周详情页
 */
@Route(path = "/child_education/home_week")
class HomeWeekFragment : BaseChildEducationFragment(), EducationWeekCourseView {
    /**
     * Set in onAttach only when the host context implements SwitchCallback; otherwise it stays
     * null and every host?.… call is skipped.
     */
    private var host: SwitchCallback? = null
    private var passParameters: PassParametersBean? = null
    /**
     * Measured from binding.second in bindTryView; recordTop is the scroll threshold for the
     * sticky copy, and recordHeight is subtracted from topViewHeight in trial mode.
     */
    private var recordTop = 0
    private var recordHeight = 0
    private var hasTryRecord = false
    private var presenter: EducationWeekPresenter? = null
    private var directionModel: DirectionViewModel? = null
    private var courseBean: EducationWeekCourseBean? = null
    private lateinit var binding: EvaluationChildEducationFragmentWeekBinding
    /**
     * Previous scroll position, kept so handleNestedScroll can compare each new scrollY against it
     * to detect direction.
     */
    private var lastScrollY = 0
    private var unlockAdapter: CourseUnlockAdapter? = null
    private var rootView: View? = null
    /**
     * Updated from the sticky IntHolder event; true when the event value is 0.
     */
    var appbarFixed: Boolean = false

    //该距离用于滑动距离判断
    var topViewHeight: Int = 0
    /**
     * Vertical offset handed to each record list: the indicator height, plus the height of
     * binding.second in free-trial mode.
     */
    var recordOffset: Int = 0

    /**
     * Tag naming the visible record page, built by buildTag from this fragment's toString plus
     * "101" or "102".
     */
    private var currentType = ""
    private var lastLockTip = ""

    /**
     * Rebuilt by setupPagers; index 0 always holds the category 101 list, which readSelectedIndex
     * and readTotalCount query.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Two titles; they are only shown when hasBuy is true, which is also the only case where
     * fragments has two entries, so the indices line up.
     */
    private val titles = mutableListOf("全部记录", "我的记录")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the direction set here can be observed by other fragments of
        // the same activity.
        directionModel = ViewModelProvider(requireActivity()).get(
            DirectionViewModel::class.java
        )
        // The presenter is created only now, after onViewCreated has run; the adapter listeners
        // read presenter when they fire, so they see this instance.
        presenter = EducationWeekPresenter(this)
        hasTryRecord = passParameters?.count ?: 0 > 0
        // Paired with unregisterIfPresent in onDestroy; with EventBus, a sticky IntHolder that was
        // already posted is delivered to getAppbarHeight when registration happens.
        EventBusHelper.registerIfAbsent(this)
        // Falls back to showNetError when the arguments had no parameters bean.
        loadWeekCourse()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SwitchCallback) {
            host = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // Key must match the one written in newInstance; onViewCreated reads it again.
        passParameters = arguments?.getParcelable("parametersBean")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        // binding is lateinit, so every method that touches it must run after this point.
        binding = EvaluationChildEducationFragmentWeekBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
    }

    override fun onResume() {
        super.onResume()
        // Stamps the entry time on every resume, so later reportPageLeave calls measure from the
        // latest return to the page.
        presenter?.setPageEntryTime(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.rootView = view
        passParameters = arguments?.getParcelable("parametersBean")
        unlockAdapter = CourseUnlockAdapter(
            requireContext(), childFragmentManager, passParameters, requireActivity(),
            getWeekCourseTitle(), passParameters?.channelCode ?: ""
        ).apply {
            setOnItemClickListener { bean, _ ->
                presenter?.reportPageLeave("课程知识点")
                // The lesson's relaId is sent as the lesson id, and showCourseId adds the week's
                // category id and name from courseBean.
                trackElementClick(bean.title, "${bean.relaId}", bean.title, true)
            }
            setOnTryNumChangedListener { tryNum ->
                binding.stick.update(tryNum, courseBean?.totalTryNum ?: 4, passParameters?.count != 0)
                binding.second.update(tryNum, courseBean?.totalTryNum ?: 4, passParameters?.count != 0)
            }
            setOnCloseListener {
                openLink()
            }
        }
        binding.rvContent.setAdapter(unlockAdapter)
        binding.nestedContainer.setOnScrollChangeListener(
            ConsumeNestedScrollView1.ScrollChangeListener { observableScrollView, i, scrollY, i3, i4 ->
                handleNestedScroll(
                    observableScrollView,
                    i,
                    scrollY,
                    i3,
                    i4
                )
            })

        // Reacts only for purchased weeks: at the ceiling the host is told to switch and the
        // indicator bar gets elevation 11 so it draws above the content.
        binding.nestedContainer.setCeilingListen { isCeiling ->
            if (passParameters?.hasBuy == true) {
                host?.onSwitched(!isCeiling, isCeiling)
                binding.indicatorContainer.elevation = if (isCeiling) 11f else 0f
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showWeekCourse(bean: EducationWeekCourseBean) {
        LessonTracker.trackPageView(
            getWeekCourseTitle(), getPageName(), TrialCampStatusUtils.getTrialStatusText(
                passParameters?.hasBuy ?: false, passParameters?.count,
                passParameters?.pageType ?: 0
            )
        )
        this.courseBean = bean
        val containerParams = binding.containerAll.layoutParams as ViewGroup.MarginLayoutParams
        // Resets any top margin so the content starts right under the top of the container
        // whenever a week is shown.
        containerParams.topMargin = 0
        binding.containerAll.layoutParams = containerParams
        // The preview flag was set from hasBuy in loadWeekCourse; the lock tip appears only for a
        // locked week that has a nonzero unlock date and whose pageType lacks flag one.
        if (presenter?.isPreview() == true) {
            if (passParameters?.isUnlock == false && passParameters?.unlockDate != 0L && !TrialCampStatusUtils.hasFlagOne(
                    passParameters?.pageType ?: 0
                )
            ) {
                binding.lockTipContainer.visibility = View.VISIBLE
                lastLockTip = ""
                binding.tvUnlockTip.text =
                    "将于${DateTimeUtils.formatMonthDotDay(passParameters?.unlockDate ?: 0L)}更新，${
                        requireContext().getString(
                            R.string.evaluation_lock_click_tip
                        )
                    }"
            } else {
                binding.lockTipContainer.visibility = View.GONE
            }
        } else {
            binding.lockTipContainer.visibility = View.GONE
        }

        val weekBinding = EvaluationChildEducationItemWeekTitleBinding.bind(binding.weekTitle.root)
        // The week number falls back to 1 when sortValue is missing.
        weekBinding.tvWeekIndex.text = java.lang.String.format(
            requireContext().getString(R.string.evaluation_week_index),
            passParameters?.sortValue ?: 1
        )
        weekBinding.tvWeekTitle.text = bean.categoryName
        bindTryView(bean)
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        // && binds tighter than ||, so the unlocked adapter is used when (preview and unlocked) or
        // free-trial; free-trial itself requires a non-preview presenter.
        if (presenter?.isPreview() == true && passParameters?.isUnlock == true || isFreeTrialMode()) {
            unlockAdapter?.setCourseBean(bean)
        } else {
            // Replaces the unlocked adapter set in onViewCreated; bean.courseSourceList must be
            // non-null on this path or the !! throws.
            binding.rvContent.adapter = CourseLockAdapter(
                requireContext(),
                bean.courseSourceList!!,
                passParameters ?: PassParametersBean(), childFragmentManager, getWeekCourseTitle()
            )
        }
        // Lets the outer nested container do the scrolling instead of the inner list.
        binding.rvContent.isNestedScrollingEnabled = false
        // Same condition as above, so the record section appears exactly when the unlocked adapter
        // is in use.
        if (presenter?.isPreview() == true && passParameters?.isUnlock == true || isFreeTrialMode()) {
            binding.recordTitle.visibility = View.VISIBLE
            binding.recordTitleTv.text = java.lang.String.format(
                requireContext().getString(R.string.evaluation_month_record_title),
                passParameters?.currentMonth
            )
            if (passParameters?.hasBuy == true) {
                binding.indicator.visibility = View.VISIBLE
            } else {
                binding.indicator.visibility = View.GONE
            }
            // Record pages are created only after this layout pass reports a measured record
            // title.
            observeRecordLayout()
        } else {
            binding.recordTitle.visibility = View.GONE
        }
    }

    /**
     * Example with topViewHeight 800: scrollY 850 is clamped back to 800 and nested scrolling is
     * switched off; once scrollY is 800 or less it is switched on again. A jump of more than 10 px
     * between calls sets the direction (100 to 115 is down-scroll true, 100 to 105 changes
     * nothing), and total count keeps the largest scrollY seen.
     */
    private fun handleNestedScroll(
        observableScrollView: ConsumeNestedScrollView1?,
        i: Int,
        scrollY: Int,
        i3: Int,
        i4: Int
    ) {
        if (isFreeTrialMode()) {
            // Once the scroll reaches the top of binding.second, the stick copy takes its place;
            // second becomes INVISIBLE rather than GONE, so its space stays and the layout does
            // not shift.
            if (scrollY >= recordTop) {
                binding.stick.visibility = View.VISIBLE
                updateHeaderElevation(true)
                binding.second.visibility = View.INVISIBLE
            } else {
                binding.stick.visibility = View.GONE
                updateHeaderElevation(false)
                binding.second.visibility = View.VISIBLE
            }
        }
        if (topViewHeight > 0) {
            if (scrollY > topViewHeight) {
                binding.nestedContainer.isNestedScrollingEnabled = false
                binding.nestedContainer.scrollY = topViewHeight
            } else {
                if (!binding.nestedContainer.isNestedScrollingEnabled) {
                    binding.nestedContainer.isNestedScrollingEnabled = true
                }
            }
        }
        if (scrollY - lastScrollY > 10) {
            directionModel?.setDirection(true)
        }
        if (scrollY - lastScrollY < -10) {
            directionModel?.setDirection(false)
        }
        lastScrollY = scrollY
        setSelectedIndex(scrollY)
        if (scrollY > getTotalCount()) {
            setTotalCount(scrollY)
        }
    }

    /**
     * With no presenter yet the preview default is true, so this is false; it is true only for a
     * loaded presenter that is not in preview and a tryTag of 1.
     */
    fun isFreeTrialMode(): Boolean =
        !(presenter?.isPreview()
            ?: true) && passParameters?.tryTag == 1

    /**
     * One-shot layout listener for the record title. Example: top 600 and height 48 give
     * topViewHeight 648; in trial mode with recordHeight 120 that becomes 528. It ignores passes
     * where top is still 0, removes itself after the first real pass so setupPagers runs once, and
     * on any exception it removes itself without building pages.
     */
    class LayoutListener(private val layout: LinearLayout, private val fragment: HomeWeekFragment) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                if (layout.top != 0) {
                    val topBottom = layout.top + layout.height
                    fragment.topViewHeight = topBottom
                    if (fragment.isFreeTrialMode()) {
                        fragment.topViewHeight = fragment.topViewHeight - fragment.recordHeight
                    }
                    fragment.binding.nestedContainer.setTopViewHeight(fragment.topViewHeight)
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // recordOffset and topViewHeight must be final before setupPagers, because
                    // createRecordFragment copies both into each record list.
                    fragment.recordOffset = fragment.binding.indicator.height
                    if (fragment.isFreeTrialMode()) {
                        fragment.recordOffset += fragment.binding.second.height
                    }
                    fragment.setupPagers()
                }
            } catch (e: Exception) {
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    private fun bindTryView(courseBean: EducationWeekCourseBean) {
        if (isFreeTrialMode()) {
            binding.second.visibility = View.VISIBLE
            // Records the position and size of binding.second on its first layout, then stops
            // listening.
            binding.second.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        recordTop = binding.second.top
                        recordHeight = binding.second.height
                        binding.second.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            // Both copies of the trial bar show the same progress, so swapping between them during
            // scroll looks seamless.
            binding.stick.update(
                courseBean.hasTryNum,
                courseBean.totalTryNum, passParameters?.count != 0
            )
            binding.second.update(
                courseBean.hasTryNum,
                courseBean.totalTryNum, passParameters?.count != 0
            )
            // Both copies share the same click handler.
            RxHelper.bindClick(Runnable { checkTrialEnd() }, binding.stick)
            RxHelper.bindClick(Runnable { checkTrialEnd() }, binding.second)
        } else {
            binding.second.visibility = View.GONE
        }
    }

    /**
     * Reloads the week when the base class offers a retry.
     */
    override fun getRetryAction(): Runnable = Runnable { loadWeekCourse() }

    private fun updateHeaderElevation(lifted: Boolean) {
        binding.stick.elevation = if (lifted) 11f else 0f
        // The host gets the opposite flag: false while the sticky bar is lifted.
        host?.onPrepared(!lifted)
    }

    /**
     * Acts only when the tries are used up. Example: hasTryNum 4 of total 4 with count 0 opens the
     * configured link; any other count opens the payment page. Missing values default to 0 used
     * out of 4.
     */
    private fun checkTrialEnd() {
        if ((courseBean?.hasTryNum ?: 0) >= (courseBean?.totalTryNum ?: 4)) {
            if (passParameters?.count == 0) {
                openLink()
                presenter?.reportPageLeave("试听满引导进营")
            } else {
                PostcardRouter.buildEncodedWebRoute(
                    ApiUrls.earlyEducationPayUrl(
                        passParameters?.alneFenId ?: 0L, passParameters?.channelCode
                    )
                ).navigation(context)
                presenter?.reportPageLeave("试听满引导购买")
                LessonTracker.trackProductLeave("新早教试听页主页", "试听满引导购买")
            }
        }
    }

    /**
     * Category 101 is always added and 102 only for purchased weeks; the pager and setPageCount
     * both follow the list size.
     */
    fun setupPagers() {
        fragments.clear()
        fragments.add(createRecordFragment(101))
        if (passParameters?.hasBuy == true) {
            fragments.add(createRecordFragment(102))
        }
        binding.viewPage.setAdapter(object : FragmentPagerAdapter(getChildFragmentManager()) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        })
        // Without a purchase there is a single page, so no tab navigator is built.
        if (passParameters?.hasBuy == true) {
            //设置导航器
            val commonNavigator = CommonNavigator(getContext())
            commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val simplePagerTitleView = SimplePagerTitleView(context)
                    if (context != null) {
                        simplePagerTitleView.setNormalColor(
                            ContextCompat.getColor(
                                context,
                                R.color.base_656981
                            )
                        )
                        simplePagerTitleView.setSelectedColor(
                            ContextCompat.getColor(
                                context,
                                R.color.base_ED6850
                            )
                        )
                    }
                    simplePagerTitleView.textSize = 13f
                    simplePagerTitleView.text = titles[index]
                    simplePagerTitleView.setPadding(
                        ScreenUtils.intDpToPx(15), 0,
                        ScreenUtils.intDpToPx(15), ScreenUtils.intDpToPx(7)
                    )
                    // Clicking a tab jumps the pager to it and records the tab name.
                    RxHelper.bindClick(Runnable {
                        binding.viewPage.currentItem = index
                        trackElementClick(titles[index])
                    }, simplePagerTitleView)
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = SearchIndicator(
                        context,
                        R.drawable.child_education_record_indicator_icon
                    )
                    indicator.setTriangleWidth(ScreenUtils.intDpToPx(10))
                    indicator.setBitmapHeightBaseline(0.85f)
                    return indicator
                }
            })
            binding.indicator.setNavigator(commonNavigator)
            ViewPagerHelper.bind(binding.indicator, binding.viewPage)
        }
        binding.viewPage.setPageCount(fragments.size)
        // Page 0 is the 101 list, so the starting tag matches the first page.
        currentType = buildTag("101")
        binding.nestedContainer.setCurrentType(currentType)
        binding.viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentType =
                    if (position == 0) buildTag("101") else buildTag(
                        "102"
                    )
                binding.nestedContainer.setCurrentType(currentType)
                binding.viewPage.requestLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Prefixing with this fragment's toString makes the tag match the string passed to the record
     * lists in createRecordFragment.
     */
    fun buildTag(type: String): String {
        return "$this$type"
    }

    /**
     * Requires passParameters to be non-null; recordOffset and topViewHeight are copied as they
     * stand at this moment.
     */
    private fun createRecordFragment(category: Int): Fragment {
        return CourseRecordListFragment.newInstance(
            category, passParameters!!.alneFenId, passParameters!!.courseId,
            0, recordOffset, toString(), topViewHeight, passParameters?.hasBuy != true
        )
    }

    private fun observeRecordLayout() {
        val recordTitle = rootView?.findViewById<LinearLayout>(R.id.record_title)
        if (recordTitle != null) {
            recordTitle.visibility = View.VISIBLE
            recordTitle.viewTreeObserver
                .addOnGlobalLayoutListener(LayoutListener(recordTitle, this))
        }
    }

    private fun openLink() {
        // A mini program is preferred when both its url and appId are set; otherwise linkUrl is
        // opened, and if that is blank too a toast is shown.
        if (!passParameters?.miniProgramUrl.isNullOrBlank() && !passParameters?.appId.isNullOrBlank()) {
            MiniProgramOpener.getInstance().openMiniProgram(
                passParameters?.appId,
                passParameters?.miniProgramUrl
            )
        } else if (!passParameters?.linkUrl.isNullOrBlank()) {
            H5LinkSkipper.getInstance().dispatchUrl(passParameters?.linkUrl)
        } else {
            ToastUtils2.showDefaultToast("跳转链接为空，请返回重试~")
        }
    }

    /**
     * 课程区域逻辑
     */
    private fun loadWeekCourse() {
        // In onActivityCreated the presenter is always set, so a missing parameters bean is what
        // leads to the error view there.
        if (passParameters != null && presenter != null) {
            presenter?.setPreview(passParameters!!.hasBuy)
            presenter?.loadWeekCourse(
                passParameters?.alneFenId ?: 0L,
                passParameters?.categoryId ?: 0L,
                passParameters?.courseId ?: 0L,
                null
            )
        } else {
            showNetError()
        }
    }

    fun getPageName(): String {
        return "新早教课程列表页"
    }

    /**
     * While the first record list reports a zero first offset, this fragment's own index is used;
     * otherwise it is total count plus that offset, e.g. 900 + 250 = 1150.
     */
    override fun readSelectedIndex(): Int {
        return if (fragments.isNotEmpty() && fragments[0] is CourseBaseFragment) {
            if ((fragments[0] as CourseBaseFragment).getScrollOffsets()[0] == 0) {
                getSelectedIndex()
            } else getTotalCount() + (fragments[0] as CourseBaseFragment).getScrollOffsets()[0]
        } else getSelectedIndex()
    }

    /**
     * Same rule as readSelectedIndex, but using the second offset from the first record list.
     */
    override fun readTotalCount(): Int {
        return if (fragments.isNotEmpty() && fragments[0] is CourseBaseFragment) {
            if ((fragments[0] as CourseBaseFragment).getScrollOffsets()[1] == 0) {
                getTotalCount()
            } else getTotalCount() + (fragments[0] as CourseBaseFragment).getScrollOffsets()[1]
        } else getTotalCount()
    }

    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    /**
     * Sticky subscriber, so it also receives the last IntHolder posted before registration; the
     * value 0 means the app bar is fixed.
     */
    fun getAppbarHeight(heightEvent: IntHolder) {
        appbarFixed = heightEvent.value == 0
        binding.nestedContainer.setAppbarFixed(appbarFixed)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun progressUpdate(refreshEvent: ChildEducationCourseRefreshEvent) {
        // Passes course progress refreshes on to the unlocked adapter; nothing happens while the
        // lock adapter is shown.
        unlockAdapter?.onCourseRefresh(refreshEvent)
    }

    override fun getWeekCourseTitle(): String {
        // Missing month or week values are printed as "null" inside the title.
        return "新早教_${passParameters?.currentMonth}月龄_第${passParameters?.sortValue}周"
    }

    override fun getStatusTargetView(): LinearLayout {
        // Gives the base class the container it uses for status views.
        return binding.containerAll
    }

    private fun trackElementClick(
        itemName: String,
        courseId: String? = null,
        lessonTitle: String? = null,
        showCourseId: Boolean = false
    ) {
        // Course and lesson fields are added only when showCourseId is set, i.e. for lesson
        // clicks; tab clicks send just the element and page names.
        val bean = CommonAppElementClickBean.Builder()
            .elementName(itemName)
            .pageTitle(getWeekCourseTitle()).pageName(getPageName())
        if (showCourseId) {
            bean.courseId("${courseBean?.categoryId}").courseTitle(courseBean?.categoryName)
                .lessonId(courseId).lessonTitle(lessonTitle)
        }
        Tracker.CommonTracker.trackElementClickBuilder(bean)
    }

    companion object {
        fun newInstance(parametersBean: PassParametersBean): HomeWeekFragment {
            val homeWeekFragment = HomeWeekFragment()
            // A newly constructed fragment has no arguments, so a Bundle is created before the
            // bean is stored under "parametersBean".
            if (homeWeekFragment.arguments == null) {
                homeWeekFragment.arguments = Bundle()
            }
            homeWeekFragment.arguments?.putParcelable("parametersBean", parametersBean)
            return homeWeekFragment
        }
    }
}

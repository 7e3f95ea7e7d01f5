/*
 * Runs the level-2 series course page: it shows the stage list, swaps the chosen stage's fragment
 * into the content area, and switches its top buttons between buy and claim. initPage has to bind
 * the views before it asks the presenter for the course list and before it attaches the click
 * handlers. The presenter's results come back through the SeriesLevel2View overrides. They set
 * mode, the button labels, the teacher reply and the medal badge. mode is shared state: it picks
 * both the labels and the page that each click opens. Event-bus events change the medal count and
 * are passed on to the cached stage fragment.
 */
package com.dorrotor.alnefen.learn.state2

import android.os.Bundle
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.config.ApiUrls
import app.eventbus.EventBusHelper
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenTeacherReplyDataBean
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.dorrotor.base_lib.utils.FlutterRouter
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.alnefen.learn.SeriesLevelBaseActivity
import com.dorrotor.alnefen.learn.event.AlneFenRefreshEvent
import com.dorrotor.alnefen.learn.state2.fragment.SeriesLevel2StageFragment
import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData
import com.dorrotor.alnefen.learn.widget.AlneFenLevelView
import com.ralvavan.niangaomama.R
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import series.level2.switcher.Level2FragmentSwitcher
import timeline.TimelineSlot
import contract.SeriesLevel2View

@Route(path = "/seriesCourse/level2")
open class SeriesLevel2Activity :
    SeriesLevelBaseActivity(),
    SeriesLevel2View {

    /**
     * Created lazily by getOrCreatePresenter. Its revertData, replyData and needRefresh are read
     * here to draw the buttons, the reply and the medal badge.
     */
    @JvmField protected var presenter: SeriesLevel2Presenter? = null

    /**
     * Places the stage fragment in R.id.content and keeps it cached. Both event handlers reach the
     * current stage fragment through that cache.
     */
    @JvmField protected var fragmentHelper: Level2FragmentSwitcher? = null

    /**
     * Copied from hasBuy in showRevertToParentData. A value of 1 takes the claim / my-works branch
     * and any other value takes the buy / gallery branch. It stays 0 until that data arrives.
     */
    @JvmField protected var mode: Int = 0
    @JvmField protected var currentCourse: AlneFenLevel1CourseBean? = null

    /**
     * Filled by the ARouter injector from a string extra. While it is null, the work and buy click
     * handlers return without opening anything.
     */
    @JvmField
    @Autowired
    var level1Bean: AlneFenLevel1Bean? = null

    @JvmField protected var topButtonLay: View? = null
    @JvmField protected var buyCourseLay: View? = null
    @JvmField protected var tvBuyCourse: TextView? = null
    @JvmField protected var tvMyWorkText: TextView? = null
    @JvmField protected var tvBuyCourseTip: TextView? = null
    @JvmField protected var babyInfoMedalLay: View? = null
    @JvmField protected var babyMedalCount: TextView? = null
    private var courseLevelView: AlneFenLevelView? = null
    private var ivBack: ImageView? = null
    private var babyProductShowLay: View? = null
    private var contentView: View? = null
    private var tvTeacherReply: TextView? = null
    /**
     * The default is kept when the intent has no bizSymbol extra. It goes to the presenter and to
     * every route builder, with "" used where a non-null string is required.
     */
    @JvmField
    @Autowired
    var bizSymbol: String? = "assembling_blocks"

    override fun getStatusView(): View? {
        return contentView
    }

    override fun getContentLayoutId(): Int {
        return R.layout.series_activity_level2
    }

    override fun initPage(savedInstanceState: Bundle?) {
        EventBusHelper.registerIfAbsent(this)

        // After recreation, the fragments the fragment manager restored are removed, so that the
        // only stage shown is the one the switcher adds.
        getOrCreateFragmentHelper()?.let {
            if (null != savedInstanceState) {
                it.removeAllFragments(supportFragmentManager)
            }
        }
        // initView must come first, because bindClickListeners passes ivBack and the layouts by
        // reference and they are null until they are found.
        initView()

        getOrCreatePresenter()?.bindCourseList(level1Bean, bizSymbol)

        bindClickListeners()
    }

    /**
     * 绑定各点击事件
     */
    private fun bindClickListeners() {
        RxHelper.viewClick({ handleBackClick() }, ivBack)
        RxHelper.viewClick({ handleWorkClick() }, babyProductShowLay)
        RxHelper.viewClick({ handleBuyOrClaimClick() }, buyCourseLay)
    }

    /**
     * 处理返回按钮点击
     */
    private fun handleBackClick() {
        AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
        finish()
    }

    /**
     * 处理“宝宝作品秀 / 我的作品”按钮点击
     */
    private fun handleWorkClick() {
        AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
        if (mode == 1) {
            // 已购课程：跳转“我的作品”，同时清除老师回复
            level1Bean?.let { bean ->
                FlutterRouter
                    .buildMyWorksPage(
                        2, 13, bizSymbol ?: "",
                        bean.alneFenId,
                        getDefaultCourseId(),
                        0L, getCourseId(),
                        0L, null,
                        getPlayPageId()
                    )
                    .navigation(this)
            }
            // The teacher reply is cleared only on the purchased branch, after the my-works page
            // is opened.
            presenter?.clearTeacherReply()
            trackElementClick(getMyWorkLabel())
        } else {
            // 未购课程：跳转“宝宝作品秀”
            val bean = level1Bean ?: return
            FlutterRouter
                .buildBabyGalleryPage(13, bizSymbol ?: "", bean.alneFenId, getPlayPageId())
                .navigation(this)
            trackElementClick(getBabyWorkLabel())
        }
    }

    /**
     * 处理“购买课程 / 领取教具”按钮点击（仅当按钮可见时生效）
     */
    private fun handleBuyOrClaimClick() {
        val button = tvBuyCourse ?: return
        // Only the text view's own visibility flag is checked here, while showRevertToParentData
        // toggles the enclosing layout.
        if (button.visibility != View.VISIBLE) return
        AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
        if (mode == 1) {
            // 领取教具
            val bean = level1Bean ?: return
            // This check reads hasGet from level1Bean, whereas the button label was chosen from
            // hasGet in revertData.
            if (bean.hasGet == 0 || bean.hasGet == 1) {
                PostcardRouter.buildEncodedWebRoute(
                    ApiUrls.seriesParentCenterUrl(bean.alneFenId, 13, bizSymbol)
                ).navigation(this)
                trackElementClick("领取教具")
            }
        } else {
            // 购买课程
            val bean = level1Bean ?: return
            val traceCode  = CodeTrace.getTraceCode(bizSymbol)
            val config = CodeTrace.getSeriesChannelConfig(bizSymbol)
            // Falls back to the trace name when there is no channel config or it has no
            // purchaseType category.
            val learnCategory = config?.purchaseType?.learnCategory
                ?: CodeTrace.getTraceName(bizSymbol)
            PostcardRouter.buildEncodedWebRoute(
                ApiUrls.AlneFenUrls.seriesPayUrl(bean.alneFenId, 13, bizSymbol, traceCode, learnCategory),
            ).navigation(this)
            trackElementClick("购买课程")
        }
    }

    fun setCurrentCourse(currentCourse: AlneFenLevel1CourseBean?) {
        this.currentCourse = currentCourse
    }

    override fun selectAdjacentCourse(isToast: Boolean) {
        courseLevelView?.selectAdjacent(isToast)
    }

    open fun selectCourse(selectItem: AlneFenLevel1CourseBean) {
        currentCourse = selectItem
        // Uses the plain getter, so a switcher must already exist; initPage creates it before any
        // course can be selected.
        getFragmentHelper()?.showLevel2Stage(this, R.id.content, selectItem, this.supportFragmentManager)
        // Background music for the page id is started again on every course selection.
        AudioPlayerManager.playBackground(this, getPlayPageId())
    }

    override fun showRevertToParentData(revertToParentData: SeriesLevel2RevertToParentData?) {
        presenter?.revertData = revertToParentData
        // The value is read back through the presenter, so with no presenter it is null and the
        // whole block is skipped.
        val data = presenter?.revertData
        if (data != null) {
            topButtonLay?.visibility = View.VISIBLE
            presenter?.loadTeacherReply(level1Bean, bizSymbol)
            // Setting needRefresh makes every later onResume reload the teacher reply.
            presenter?.needRefresh = true
            mode = data.hasBuy
            if (mode == 1) {
                // A hasGet of 0 or 1 shows the claim button. Any other value hides the layout with
                // INVISIBLE, which keeps its space in the layout.
                if (data.hasGet == 0 || data.hasGet == 1) {
                    buyCourseLay?.visibility = View.VISIBLE
                    tvBuyCourse?.text = "领取教具"
                } else {
                    buyCourseLay?.visibility = View.INVISIBLE
                }
                tvMyWorkText?.text = "我的作品"
            } else {
                buyCourseLay?.visibility = View.VISIBLE
                tvBuyCourse?.text = "购买课程"
                tvMyWorkText?.text = "宝宝作品秀"
            }
            // The tip shows only in mode 0 with a non-blank tag. For example, mode 1 with the tag
            // "Sale" hides it.
            val isShow = !data.marketingTag.isNullOrBlank() && mode == 0
            tvBuyCourseTip?.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                tvBuyCourseTip?.text = data.marketingTag
            }
        }
        // This also runs when data is null; the medal count then falls back to 0 and the badge is
        // hidden.
        refreshTeacherReplyAndMedal()
    }

    override fun showTeacherReply(bean: AlneFenTeacherReplyDataBean?) {
        // The bean argument is ignored; the reply is read from presenter.replyData.
        refreshTeacherReplyAndMedal()
    }

    override fun onDataRefreshed(success: Boolean) {
        if (success) {
            refreshTeacherReplyAndMedal()
        }
    }

    override fun showCourseList(courseList: List<AlneFenLevel1CourseBean>) {
        courseLevelView?.setAlneFenLevelData(courseList)
    }

    override fun showTipMessage(message: String?) {
        ToastUtils2.showDefaultToast(message)
    }

    override fun getAlneFenName(): String? {
        return presenter?.getAlneFenName(level1Bean)
    }

    override fun getViewContext(): Context = this

    /**
     * Reached from the stage list's navigator item (its nextChapter flag): moves to the next stage
     * when true, the previous one when false, as the art box page does.
     */
    override fun showRelaLoading(loading: Boolean) = selectAdjacentCourse(loading)

    override fun reportClick(elementName: String?) = trackElementClick(elementName)

    override fun trackItemClick(elementType: String?, lessonId: String?, lessonName: String?) =
        trackElementClickWithLesson(elementType, lessonId, lessonName)

    override fun getParentPageTitle(): String = getCourseTitle()

    override fun getPageName(): String = getCourseId3()

    open fun initView() {
        topButtonLay = findViewById(R.id.top_button_lay)
        buyCourseLay = findViewById(R.id.buy_course_lay)
        tvBuyCourse = findViewById(R.id.tv_buy_course)
        tvMyWorkText = findViewById(R.id.tv_my_work_text)
        tvBuyCourseTip = findViewById(R.id.tv_buy_course_tip)
        babyInfoMedalLay = findViewById(R.id.baby_info_medal_lay)
        babyMedalCount = findViewById(R.id.baby_medal_count)
        courseLevelView = findViewById(R.id.course_level_view)
        ivBack = findViewById(R.id.iv_back)
        babyProductShowLay = findViewById(R.id.baby_product_show_lay)
        contentView = findViewById(R.id.content)
        tvTeacherReply = findViewById(R.id.tv_teacher_replay)
        // Selecting an item also reports a click labelled with stageDesc and title joined with no
        // separator.
        courseLevelView?.setItemSelectListener {
            selectCourse(it)
            trackElementClick(it.stageDesc + it.title)
        }
        // This creates the presenter already, so the later getOrCreatePresenter in initPage reuses
        // the same instance.
        courseLevelView?.setItemProgressResourceData(getOrCreatePresenter()?.buildResourceData())
    }

    open fun getOrCreateFragmentHelper(): Level2FragmentSwitcher? {
        if (fragmentHelper == null) fragmentHelper = Level2FragmentSwitcher()
        // Never null: a switcher is created on first call.
        return fragmentHelper!!
    }

    open fun getOrCreatePresenter(): SeriesLevel2Presenter? {
        presenter = if (presenter == null) SeriesLevel2Presenter(this) else presenter!!
        return presenter
    }

    private fun refreshTeacherReplyAndMedal() {
        val replyData = presenter?.replyData
        // The reply is shown only when replyDesc is non-blank; null data or a blank text hides it
        // with GONE.
        if (replyData != null && !replyData.replyDesc.isNullOrBlank()) {
            tvTeacherReply?.visibility = View.VISIBLE
            tvTeacherReply?.text = presenter?.replyData?.replyDesc
        } else {
            tvTeacherReply?.visibility = View.GONE
        }

        val revertToParentData = presenter?.revertData
        val medalCount = revertToParentData?.medal ?: 0
        if (medalCount > 0) {
            babyInfoMedalLay?.visibility = View.VISIBLE
            // Counts are capped for display: 42 shows "42", while 1000 and above shows "999+". A
            // count of 0 or below hides the badge.
            babyMedalCount?.text = if (medalCount < 1000) medalCount.toString() else "999+"
        } else {
            babyInfoMedalLay?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // needRefresh is set only once parent data has arrived, so resumes before that load
        // nothing.
        if (presenter?.needRefresh == true) {
            presenter?.loadTeacherReply(level1Bean, bizSymbol)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
        fragmentHelper?.clearCache()
        AudioPlayerManager.releaseEffect()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onPostChangeEvent(event: TimelineSlot) {
        try {
            val priority = event.priority
            // Only events with priority 1 change medals; any other or null priority is ignored.
            if (priority != null && priority == 1) {
                val fragment = fragmentHelper?.getCachedFragment()
                // The stage fragment is updated first, then the page's own copy of the count is
                // adjusted.
                if (fragment is SeriesLevel2StageFragment) fragment.updateMedal(event)
                presenter?.revertData?.let {
                    when {
                        // isFirstMode is checked first, so an event with both flags set adds one.
                        event.isFirstMode -> it.medal += 1
                        event.isSecondMode -> it.medal -= 1
                        else -> {
                            // do nothing
                        }
                    }
                }
                refreshTeacherReplyAndMedal()
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so a failing update leaves the badge as it
            // was.
            e.printStackTrace()
        }
    }

    override fun selectInitialCourse(courseBean: AlneFenLevel1CourseBean?) {
        courseBean?.let { selectCourse(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onRefreshCourseListEvent(event: AlneFenRefreshEvent?) {
        try {
            val fragment = fragmentHelper?.getCachedFragment()
            // The event is passed on only when the cached fragment is a stage fragment.
            if (fragment is SeriesLevel2StageFragment) fragment.onRefreshEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showLevelInfo(tag: String?, tvLevel: String?, courseIds: String?) {
        handleLevelInfo(tag, tvLevel, courseIds)
    }

    /** Hook for subclasses that show the level info; this page shows none (nothing calls showLevelInfo here). */
    open fun handleLevelInfo(tag: String?, tvLevel: String?, courseIds: String?) {
    }

    override fun finish() {
        super.finish()
        // Every finish, including the back button, plays the slide-right transition.
        overridePendingTransition(R.anim.base_slide_right_in_400, R.anim.base_slide_right_out_400)
    }

    /************************************** trace *******************************************/
    override fun getCourseTitle(): String {
        // For example, stageDesc "S1", title "Blocks" and hasBuy 1 give "S1Blocks_已购". With no
        // course selected the result is "".
        return currentCourse?.let { course ->
            "${course.stageDesc}${course.title}_${if (course.hasBuy == 1) "已购" else "未购"}"
        } ?: ""
    }

    override fun getCourseId3(): String {
        return "拼搭盒子课程列表页"
    }

    override fun getRetryAction(): Runnable {
        // The retry action does nothing when run.
        return Runnable { }
    }

    override fun getPlayPageId(): Int {
        return com.ralvavan.niangaomama.R.raw.series_course_stage_bg_music
    }

    open fun getBabyWorkLabel(): String? = "宝宝作品秀"
    open fun getMyWorkLabel(): String? = "我的作品"

    /**
     * This -1 is passed as the default course id to the my-works page; subclasses may override it.
     */
    open fun getDefaultCourseId(): Long = -1L

    /***************************************** Getter & Setter **********************************************/
    open fun getCourseId(): Long {
        // Returns -1 until a course has been selected.
        return currentCourse?.courseId ?: -1L
    }

    override fun hasBackgroundAudio(): Boolean {
        return true
    }

    fun getPresenter(): SeriesLevel2Presenter? {
        return presenter
    }

    fun setPresenter(presenter: SeriesLevel2Presenter?) {
        this.presenter = presenter
    }

    fun getFragmentHelper(): Level2FragmentSwitcher? {
        return fragmentHelper
    }

    fun setFragmentHelper(fragmentHelper: Level2FragmentSwitcher?) {
        this.fragmentHelper = fragmentHelper
    }

    fun getMode(): Int {
        return mode
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getCurrentCourse(): AlneFenLevel1CourseBean? {
        return currentCourse
    }

    fun getTopButtonLay(): View? {
        return topButtonLay
    }

    fun setTopButtonLay(topButtonLay: View?) {
        this.topButtonLay = topButtonLay
    }

    fun getBuyCourseLay(): View? {
        return buyCourseLay
    }

    fun setBuyCourseLay(buyCourseLay: View?) {
        this.buyCourseLay = buyCourseLay
    }

    fun getTvBuyCourse(): TextView? {
        return tvBuyCourse
    }

    fun getTvBuyCourseTip(): TextView? {
        return tvBuyCourseTip
    }

    fun getTvMyWorkText(): TextView? {
        return tvMyWorkText
    }

    fun getBabyInfoMedalLay(): View? {
        return babyInfoMedalLay
    }

    fun setBabyInfoMedalLay(babyInfoMedalLay: View?) {
        this.babyInfoMedalLay = babyInfoMedalLay
    }

    fun getBabyMedalCount(): TextView? {
        return babyMedalCount
    }
}

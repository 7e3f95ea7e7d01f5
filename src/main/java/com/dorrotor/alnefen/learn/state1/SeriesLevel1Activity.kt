/*
 * Runs a course-level screen. On creation it registers for event-bus events and an activity-result
 * launcher, finds its views, builds a presenter, and asks it to load the level data and the baby
 * info; then it binds the click handlers. The presenter fills the screen through the AlneFenView
 * callbacks, so initView must run before the presenter builds its adapter and before the status
 * controller asks for getStatusView. courseId and bizSymbol come from route injection or
 * handleIntent, and they feed the presenter loads and the navigation routes. onDestroy unregisters
 * from the event bus, releases audio, and tears down the web bridge and any pending resize
 * callback.
 */
package com.dorrotor.alnefen.learn.state1

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import ad.splash.AdSplashDialog
import app.config.ApiUrls
import app.course.seriesbaby.AlneFenBabyRepository
import org.greenrobot.eventbus.Subscribe
import app.eventbus.EventBusHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.base_lib.advert.AdMainHomeManager
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.CheckReportReq
import com.dorrotor.base_lib.net.res.ad.AdInfoBean
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.utils.ActivityResultHelper
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.dorrotor.base_lib.utils.FlutterRouter
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.SeriesRouter
import com.dorrotor.base_lib.utils.navigateForResult
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView
import com.dorrotor.alnefen.learn.SeriesLevelBaseActivity
import com.dorrotor.alnefen.learn.event.AlneFenRefreshEvent
import com.ralvavan.niangaomama.R
import de.hdodenhof.circleimageview.CircleImageView
import media.glide.ImageLoader
import io.github.rockerhieu.emojicon.EmojiconTextView
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.ThreadMode
import app.exposure2.Tracker
import series.SeriesDialog
import app.series.ui.AlneFenView
import app.series.ui.ViewBackgrounds
import timeline.TimelineSlot

@Route(path = "/seriesCourse/level1")
open class SeriesLevel1Activity : SeriesLevelBaseActivity(), AlneFenView {

    /**
     * -1L stands for no course id. When the extra is missing, handleIntent resets the field to -1,
     * while the injector keeps the current value.
     */
    @JvmField
    @Autowired
    var courseId: Long = -1L

    /**
     * handleIntent falls back to this same default when the bizSymbol extra is absent.
     */
    @JvmField
    @Autowired
    var bizSymbol: String = "assembling_blocks"

    /**
     * Created on the first showStageTip call and reused on later calls. onDestroy sets it back to
     * null.
     */
    var webBridge: JsNavigationBridge? = null
    var presenter: SeriesLevel1Presenter? = null
    /**
     * Assigned in registerActivityLauncher during initPage. The baby-info click handler reads it,
     * so that handler must not fire before initPage.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>

    var rootLayout: FrameLayout? = null
    var recyclerView: RecyclerView? = null
    var babyInfoLayout: View? = null
    var giveFriendIcon: ImageView? = null
    var babyProductShowLayout: View? = null
    var backIcon: ImageView? = null
    var babyNameView: EmojiconTextView? = null
    var fillBabyTipView: TextView? = null
    var placeHolderView: PlaceHolderView? = null
    var topLayout: RelativeLayout? = null
    var introduceLayout: View? = null
    var babyMedalLayout: View? = null
    var babyAvatarView: CircleImageView? = null
    var parentCenterLayout: View? = null
    var babyMedalCount: TextView? = null
    var materialTipView: TextView? = null
    @JvmField var contentView: View? = null
    var shareContainer: View? = null
    /**
     * Holds the key of the last ad actually shown. showAd skips any ad whose key equals it.
     */
    var lastAdKey: String? = null
    /**
     * Set by the first scheduleIntroduceVisibility call, so the width check is queued only once
     * per activity.
     */
    var layoutPosted: Boolean = false
    /**
     * Kept so that onDestroy can remove this exact callback from the main handler.
     */
    private var resizeWebRunnable: Runnable? = null

    override fun getContentLayoutId(): Int {
        return R.layout.series_activity_level1
    }

    /**
     * Shared by initPage, the retry action and the refresh event. It shows the loading state
     * before the presenter starts the load.
     */
    private fun refreshCourseData() {
        statusController?.showLoading()
        presenter?.loadLevel1Data(courseId, bizSymbol)
    }

    override fun initPage(savedInstanceState: Bundle?) {
        // registerIfAbsent keeps a second registration from adding duplicate subscriber calls.
        EventBusHelper.registerIfAbsent(this)
        registerActivityLauncher()
        initView()
        createStatusController(true)
        ViewBackgrounds.clearBackgrounds(statusController)
        initPresenter()
        // Needs both recyclerView (set in initView) and the presenter (set in initPresenter),
        // which is why it comes after both.
        presenter?.initAdapter(this, recyclerView)
        refreshCourseData()
        // Baby info loads separately from the level data, and its result arrives through
        // showBabyInfo.
        presenter?.getBabyInfo(this.courseId, this.bizSymbol)
        bindClickListeners()
    }

    /**
     * Creates the default presenter only when none is set, so a subclass can assign its own
     * presenter first.
     */
    open fun initPresenter() {
        if (presenter == null) {
            presenter = SeriesLevel1Presenter(this)
        }
    }

    private fun registerActivityLauncher() {
        launcher = ActivityResultHelper.registerForActivity(this) {
            // Only a RESULT_OK return reloads the baby info. A cancelled chooser leaves the
            // current display unchanged.
            if (it.resultCode == RESULT_OK) {
                presenter?.getOrSetBabyInfo(this.courseId, this.bizSymbol, null)
            }
        }
    }

    private fun initView() {
        this.recyclerView = findViewById<RecyclerView>(R.id.rv_level)
        this.materialTipView = findViewById<TextView>(R.id.tv_get_material_tip)
        this.contentView = findViewById<View>(R.id.content)
        this.topLayout = findViewById<RelativeLayout>(R.id.top_rl)
        this.introduceLayout = findViewById<View>(R.id.course_introduce_lay)
        this.rootLayout = findViewById<FrameLayout>(R.id.root)
        this.babyMedalLayout = findViewById<View>(R.id.baby_info_medal_lay)
        this.babyMedalCount = findViewById<TextView>(R.id.baby_medal_count)
        this.placeHolderView = findViewById<PlaceHolderView>(R.id.placeholder)
        this.giveFriendIcon = findViewById<ImageView>(R.id.iv_give_friend)
        this.fillBabyTipView = findViewById<TextView>(R.id.tv_fill_baby_info_tip)
        this.babyNameView = findViewById<EmojiconTextView>(R.id.tv_baby_name)
        this.babyAvatarView = findViewById<CircleImageView>(R.id.iv_baby_avatar)
        this.backIcon = findViewById<ImageView>(R.id.iv_back)
        this.babyInfoLayout = findViewById<View>(R.id.baby_info_lay)
        this.babyProductShowLayout = findViewById<View>(R.id.baby_product_show_lay)
        this.parentCenterLayout = findViewById<View>(R.id.parent_center_lay)
        this.shareContainer = findViewById<View>(R.id.share_container)
    }

    // Hides the course introduce entry once, when the other top bar items leave no room for it
    fun scheduleIntroduceVisibility() {
        if (this.layoutPosted) {
            return
        }
        if (this.topLayout is RelativeLayout) {
            // Runs after layout so that child widths are measured. It sums every child except the
            // last and adds 12dp for each gap between them. Example with 4 children of widths 100,
            // 200 and 150 px (last skipped) and 12dp = 36 px: 450 + 36 × 2 = 522. A 500 px top bar
            // therefore hides the introduce entry.
            this.topLayout?.post {
                var totalChildWidth = 0
                val childCount = this.topLayout?.childCount ?: 0
                val DEFAULT_MARGIN_DP = 12
                // With zero or one child, the introduce visibility is left untouched.
                if (childCount > 1) {
                    for (i in 0 until childCount- 1) {
                        totalChildWidth += this.topLayout?.getChildAt(i)?.width ?: 0
                    }
                    totalChildWidth += ScreenUtils.intDpToPx(DEFAULT_MARGIN_DP) * (childCount - 2)
                    if (this.introduceLayout != null) {
                        introduceLayout?.visibility = if (totalChildWidth >= (this.topLayout?.width
                                ?: 0)
                        ) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
            }
        }
        // Set right away, before the posted block runs, so repeated hideLoading14 calls do not
        // queue the check again.
        this.layoutPosted = true
    }

    private fun buildAdKey(adInfoBean: AdInfoBean): String {
        // Two ads with the same picture, lite URL and app id produce the same key, so showAd
        // treats them as one ad.
        return adInfoBean.picture + adInfoBean.liteUrl + adInfoBean.wxAppId
    }

    override fun showAd(it: AdInfoBean) {
        val key = buildAdKey(it)
        // The key is recorded only after the dialog is shown. An ad skipped because the activity
        // was destroyed can still appear later.
        if (this.lastAdKey.isNullOrBlank() || this.lastAdKey != key) {
            if (!ActivityStackUtils.isActivityDestroyed(this)) {
                AdMainHomeManager.instance.onAdTimeTick(System.currentTimeMillis(), it.id)
                AdSplashDialog(this).setAdInfo(it).setListener(presenter?.createPopupListener()).show()
                this.lastAdKey = key
            }
        }
    }

    override fun hideLoading14() {
        // Shows the content first, then measures the top bar once the content is visible.
        showContent()
        scheduleIntroduceVisibility()
    }

    override fun getStatusView(): View? {
        return this.contentView
    }

    override fun getRetryAction(): Runnable? {
        // A new Runnable is returned on every call, and each one re-runs the full reload with the
        // loading state.
        return Runnable { refreshCourseData() }
    }

    override fun showMessage(msg: String?) {
        dismissDialog()
    }

    /**
     * remind controls the tip's visibility and isSmartTeacher picks its label. The label is
     * updated even when the tip is hidden.
     */
    override fun setFollowState(remind: Boolean, isSmartTeacher: Boolean) {
        val tipView = this.materialTipView
        if (tipView != null) {
            tipView.visibility = if (remind) View.VISIBLE else View.GONE
        }
        this.materialTipView?.text = if (isSmartTeacher) "加老师" else "领教具"
    }

    override fun showBabyInfo(babyInfo: AlneFenBabyInfoBean?) {
        // Caches the result before updating any view, including a null result.
        AlneFenBabyRepository.setCachedBabyInfo(babyInfo)
        // Only a positive babyId counts as a baby. A null bean or an id of 0 or below shows the
        // fill-in tip, the default label and the default avatar.
        val hasBaby = babyInfo != null && babyInfo.babyId > 0
        this.fillBabyTipView?.visibility = if (hasBaby) View.GONE else View.VISIBLE
        if (!hasBaby) {
            babyNameView?.text = "选择宝宝"
            babyAvatarView?.setBackgroundResource(R.drawable.series_level1_baby_avatar)
            return
        }
        babyNameView?.text = babyInfo?.babyName
        // The name is already set at this point. Only the image load is skipped once the activity
        // is destroyed.
        if (ActivityStackUtils.isActivityDestroyed(this)) {
            return
        }
        babyAvatarView?.let {
            // Requests the avatar resized to 36dp in pixels, which is 108 px at density 3. On
            // error it falls back to the default avatar.
            ImageLoader.with(this).load(ImageUrlUtils.resizeImageWidth(babyInfo?.babyDp, ScreenUtils.intDpToPx(36)))
                .error(R.drawable.series_level1_baby_avatar).into(it)
        }
    }

    override fun showLevel1(data: AlneFenLevel1Bean) {
        this.placeHolderView?.let { this.presenter?.bindPlaceholder(data, it) }
        // The page name is the fixed screen label, while the title comes from getCourseTitle,
        // whose fallback is that same label.
        val builder = CommonAppPageViewBean.Builder().pageName(getCourseId3()).pageTitle(getCourseTitle())
        Tracker.CommonTracker.trackPageViewBuilder(builder.payLessionsStatus(this.presenter?.buildCourseStatus(data)))
        this.presenter?.refreshAdapter(data)
        this.giveFriendIcon?.visibility = if (data.canSendFriends) View.VISIBLE else View.GONE
    }

    /**
     * Stores the id on the presenter, then shows the dialog with the presenter's card type, or 2
     * when there is none. On dismissal it re-runs the report check with the same id and request.
     */
    override fun checkReport(alneFenId: Long, checkReportReq: CheckReportReq) {
        this.presenter?.saveAlneFenId(alneFenId)
        SeriesDialog(this).setSeriesType(this.presenter?.getCardType()?:2).setListener(this.presenter?.createDialogListener()).setDismissListener {
                this.presenter?.reCheckReport(alneFenId, checkReportReq)
            }.show()
    }

    override fun setStage(progress: Int) {
        // A progress of 0 or below hides the medal area and leaves the old count text in place. A
        // progress of 3 shows "3".
        this.babyMedalLayout?.visibility = if (progress > 0) View.VISIBLE else View.GONE
        if (progress > 0) {
            this.babyMedalCount?.text = progress.toString()
        }
    }

    override fun isStageUnlocked(progress: Int): Boolean {
        // Every value except 2 counts as unlocked.
        return progress != 2
    }

    override fun showStageTip(stageToUnlock: Int) {
        // The first call builds the bridge, attaches its web view to rootLayout, loads the page
        // and queues a resize. Later calls only make the view visible again and reload the same
        // URL.
        if (this.webBridge == null) {
            this.webBridge = object : JsNavigationBridge(this) {
                // Closing hides the web view instead of destroying it, so the next showStageTip
                // call reuses the bridge.
                override fun onToggleMode(isOpened: Boolean, from: Int) {
                    if (!isOpened) {
                        this@SeriesLevel1Activity.webBridge?.viewOfWebView()?.visibility = View.GONE
                    }
                }
            }
            val webView = webBridge?.initWebView()
            // The view is attached only when a web view was created and rootLayout was found.
            if (webView != null) {
                webView.viewOfWebView().setBackgroundColor(Color.TRANSPARENT)
                this.rootLayout?.let { root ->
                    webBridge?.bindParent(root)
                }
            }
            webBridge?.loadUrl(ApiUrls.seriesHorizontalAddressListUrl(13, bizSymbol, courseId))
            // Resize the web container to the root layout once it has been laid out
            resizeWebRunnable = Runnable {
                // A null layoutParams leaves the size unchanged. A missing rootLayout sets the
                // size to 0.
                val params = webBridge?.viewOfWebView()?.layoutParams
                params?.width = this.rootLayout?.width ?: 0
                params?.height = this.rootLayout?.height ?: 0
                webBridge?.viewOfWebView()?.layoutParams = params
            }
            // Queued 1000 ms later on the shared main handler. onDestroy removes it if it has not
            // run yet.
            resizeWebRunnable?.let { MainThreadUtils.getMainHandler().postDelayed(it, 1000L) }
        } else {
            webBridge?.viewOfWebView()?.visibility = View.VISIBLE
            webBridge?.loadUrl(ApiUrls.seriesHorizontalAddressListUrl(13, bizSymbol, courseId))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBabyInfoChangeEvent(event: AlneFenRefreshEvent) {
        // Only type 103 reloads the baby info. onRefreshCourseListEvent also receives every
        // AlneFenRefreshEvent, so a 103 event reloads the course data as well.
        if (event.type == 103) {
            this.presenter?.getBabyInfo(this.courseId, this.bizSymbol)
        }
    }

    override fun getBabyName(): String {
        return this.bizSymbol
    }

    override fun getCourseId3(): String {
        return "拼搭盒子学习主页"
    }

    /**
     * Delegates to getColumnName, so a subclass that overrides getColumnName changes this value
     * too.
     */
    override fun getCourseId(): String = getColumnName()

    open fun getColumnName(): String = "拼搭盒子学习主页"

    fun getScreenName(): String {
        return "拼搭盒子学习主页"
    }

    override fun getCourseTitle(): String {
        // Before the first level load, the presenter holds no bean and the fixed label is used.
        return presenter?.level1Bean?.title ?: "拼搭盒子学习主页"
    }

    override fun getPlayPageId(): Int {
        // This same raw resource is passed to the Flutter pages as their background music.
        return R.raw.series_course_main_bg_music
    }

    override fun hasBackgroundAudio(): Boolean {
        return true
    }

    override fun getPayStatus(): String? {
        // Passes whatever bean the presenter currently holds, which is null before the first load.
        return presenter?.buildCourseStatus(presenter?.level1Bean)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
        AudioPlayerManager.releaseEffect()
        AudioPlayerManager.releaseBackground()
        // The bridge is destroyed before the reference is cleared.
        webBridge?.onDestroy()
        webBridge = null
        // Removes only the resize callback this activity queued on the shared main handler.
        resizeWebRunnable?.let { MainThreadUtils.getMainHandler().removeCallbacks(it) }
        resizeWebRunnable = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleIntent reads the new intent directly because getIntent() still returns the
        // original one. Only the level data reloads, without the loading state and without
        // refreshing the baby info.
        handleIntent(intent)
        if (intent != null) {
            presenter?.loadLevel1Data(this.courseId, this.bizSymbol)
        }
    }

    override fun handleIntent(intent: Intent?) {
        if (intent != null) {
            this.courseId = intent.getLongExtra("courseId", -1L)
            // A missing extra resets each field to its default instead of keeping the previous
            // value.
            this.bizSymbol = intent.getStringExtra("bizSymbol") ?: "assembling_blocks"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostChangeEvent(event: TimelineSlot) {
        val priority = event.priority
        // Acts only on priority 1 events that carry one of the two modes. The second mode takes
        // precedence when both are set.
        if (priority != null && priority == 1 && (event.isSecondMode || event.isFirstMode)) {
            if (event.isSecondMode) {
                // Works from the presenter's medal value, which this method never changes, so
                // repeated events show the same count. For example, medal 3 shows 2 here or 4
                // below, and medal 0 gives -1 here, which hides the medal area.
                this.setStage((this.presenter?.medal ?: 0) - 1)
            } else if (event.isFirstMode) {
                this.setStage((this.presenter?.medal ?: 0) + 1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCourseListEvent(event: AlneFenRefreshEvent) {
        refreshCourseData()
    }

    open fun bindClickListeners() {
        RxHelper.d({
            AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
            finish()
        }, this.backIcon)
        RxHelper.d({
            AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
            val route = SeriesRouter.seriesBaby(SeriesBabyBean(this.courseId, this.bizSymbol))
            // Opens the baby chooser through the launcher. A RESULT_OK return reloads the baby
            // info in registerActivityLauncher.
            route.navigateForResult(this, this.launcher)
            trackElementClick("选择宝宝")
        }, this.babyInfoLayout)
        RxHelper.d({
            if (this.bizSymbol != null) {
                AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
                // The screen's background music id is passed along so the works page can play the
                // same track.
                FlutterRouter.buildMyWorksPage(1, 13, this.bizSymbol, this.courseId, backgroundMusicResId = getPlayPageId()).navigation(this)
                trackElementClick(getMyWorksTitle())
            }
        }, this.babyMedalLayout)
        RxHelper.d({
            if (this.bizSymbol != null) {
                AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
                val babyGalleryPost = FlutterRouter.buildBabyGalleryPage(13, this.bizSymbol, this.courseId, getPlayPageId())
                babyGalleryPost.navigation(this)
                trackElementClick(getBabyWorksTitle())
            }
        }, this.babyProductShowLayout)
        RxHelper.d({
            AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
            PostcardRouter.buildEncodedWebRoute(ApiUrls.seriesParentCenterUrl(this.courseId, 13, this.bizSymbol)).navigation(this)
            trackElementClick("家长中心")
        }, this.parentCenterLayout)
        RxHelper.d({
            AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
            // traceName holds the trace code. audition resolves to the channel's purchase-type
            // audition when it is non-empty; otherwise, including a missing config or purchase
            // type, it falls back to CodeTrace.getTraceName. An audition of "" falls back, and "x"
            // stays "x".
            val traceName = CodeTrace.getTraceCode(this.bizSymbol)
            var audition: String? = null
            val channelConfig = CodeTrace.getSeriesChannelConfig(this.bizSymbol)
            if (channelConfig != null) {
                val purchaseType = channelConfig.purchaseType
                if (purchaseType != null) {
                    audition = purchaseType.audition
                    if (audition != null) {
                        if (audition.isEmpty()) {
                            audition = null
                        }
                        if (audition == null) {
                            audition = CodeTrace.getTraceName(this.bizSymbol)
                        }
                    } else {
                        audition = CodeTrace.getTraceName(this.bizSymbol)
                    }
                } else {
                    audition = CodeTrace.getTraceName(this.bizSymbol)
                }
            } else {
                audition = CodeTrace.getTraceName(this.bizSymbol)
            }
            PostcardRouter.buildEncodedWebRoute(ApiUrls.AlneFenUrls.seriesGivingBuyUrl(this.courseId, 13, this.bizSymbol, traceName, audition)).navigation(this)
            trackElementClick("赠送好友")
        }, this.giveFriendIcon)
        RxHelper.d({
            AudioPlayerManager.playEffect(this, R.raw.series_course_button_click)
            // Resolves traceName and audition the same way as the give-friend handler above.
            val traceName = CodeTrace.getTraceCode(this.bizSymbol)
            var audition: String? = null
            val channelConfig = CodeTrace.getSeriesChannelConfig(this.bizSymbol)
            if (channelConfig != null) {
                val purchaseType = channelConfig.purchaseType
                if (purchaseType != null) {
                    audition = purchaseType.audition
                    if (audition != null) {
                        if (audition.isEmpty()) {
                            audition = null
                        }
                        if (audition == null) {
                            audition = CodeTrace.getTraceName(this.bizSymbol)
                        }
                    } else {
                        audition = CodeTrace.getTraceName(this.bizSymbol)
                    }
                } else {
                    audition = CodeTrace.getTraceName(this.bizSymbol)
                }
            } else {
                audition = CodeTrace.getTraceName(this.bizSymbol)
            }
            // Appends the isOnlyPresale=1 parameter to the built presale URL as plain text before
            // the route is encoded.
            PostcardRouter.buildEncodedWebRoute(
                ApiUrls.AlneFenUrls.seriesPresaleUrl(this.courseId, 13, this.bizSymbol, traceName, audition).let { url ->
                    StringBuilder().append(url).append("&isOnlyPresale=1").toString()
                }
            ).navigation(this)
            trackElementClick("课程介绍")
        }, this.introduceLayout)
        RxHelper.d({
            // Unlike the other handlers, this one plays no click sound and sends no element-click
            // tracking here.
            this.presenter?.share(this, this.bizSymbol)
        }, this.shareContainer)
    }

    /**
     * Used as the element-click tracking label. A subclass can override it.
     */
    open fun getBabyWorksTitle(): String {
        return "宝宝作品秀"
    }

    open fun getMyWorksTitle(): String {
        return "我的作品"
    }
}

/*
 * Runs a weekly book-shelf page on top of SyneTroFragment: it loads component data from a URL
 * chosen by pageId and adds a header, a subscribe control and a bottom resource banner around it.
 * onViewCreated builds the views and a BookShelfPresent that receives this fragment as its view,
 * and the presenter calls back through showWeekBookList and showAdPopup. Subscribe taps from the
 * top bar or CourseSubscribeView go through guest routing and then to changeSubscribe, and
 * EventBus events update both controls. hasDeferredHost() decides the layout, the page URL suffix
 * and the tracking names.
 */
package mall.dorrotor.com.freecourse.books.shelf.fragment

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.dorrotor.base_lib.bean.SyneTroDataVo
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes
import com.dorrotor.base_lib.resource.ResourceBannerView
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean
import com.dorrotor.base_lib.utils.ActivityResultHelper
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.DistLinkUtils
import com.dorrotor.base_lib.utils.NotificationSettingsHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.columntab.ColumnTabFactory
import com.ralvavan.niangaomama.synetro.SyneTroFragment
import com.ralvavan.niangaomama.synetro.component.searchbar.MicroSearchBarBean
import mall.dorrotor.com.content.databinding.ContentFragmentBookShelfBinding
import mall.dorrotor.com.freecourse.books.shelf.BookShelfPresent
import mall.dorrotor.com.freecourse.books.shelf.widget.BookShelfHeadView
import mall.dorrotor.com.freecourse.books.shelf.widget.CourseSubscribeView
import synetro.builder.SyneTroAdapterFactory
import app.config.ApiUrls
import app.config.CategoryConfig
import app.guest.GuestNavigator
import app.trace.BannerTracker
import app.resource.AdPopupTrackBuilder
import app.exposure2.Tracker
import app.ad.popup.FreeCourseView
import app.dialog.BannerScrollHelper
import share.ShareContent
import org.greenrobot.eventbus.Subscribe
import app.search.keyword.KeywordItem as SubscribeEvent
import com.dorrotor.base_lib.event.notify.OpenNotifyEvent
import org.greenrobot.eventbus.ThreadMode

/**
 * 每周听本书tab页
 */
@Route(path = "/content/bookshelffragment")
class MicroBookShelfFragment : SyneTroFragment(),
    BookShelfHeadView.HeadListener,
    FreeCourseView {
    companion object {
        /**
         * Gives the new fragment an empty arguments Bundle and sets globalService directly, so
         * this path does not depend on ARouter injection to fill that field.
         */
        fun newInstance(globalService: IGlobalService): MicroBookShelfFragment {
            val fragment = MicroBookShelfFragment()
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.globalService = globalService
            return fragment
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, which the Activity Result API requires. The callback ignores the result and
     * only reports a notification channel; getResultLauncher hands this launcher to the base
     * class.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        ActivityResultHelper.registerForFragment(this) { result: ActivityResult? ->
            NotificationSettingsHelper(context).reportChannel(1346)
        }

    /**
     * Used as both the page title and the popup position in every banner tracking call, and in
     * subscribe tracking when there is no deferred host.
     */
    private val pageTitle = "每周听本书主页"

    /**
     * Stays null until initView runs. It is then passed to the floating subscribe view and to the
     * open-subscribe dialog.
     */
    private var actionHelper: NotificationSettingsHelper? = null

    /**
     * Filled by ARouter.inject in onCreate; only a non-blank value replaces deepLinkUrl.
     */
    @JvmField
    @Autowired
    var channelCodeMall1: String? = null

    /**
     * Any value above 0 selects a page-specific source URL and page type -1; the default 0 selects
     * the weekly index URL and page type 5.
     */
    @JvmField
    @Autowired
    var pageId: Int = 0

    private lateinit var mBookShelfPresent: BookShelfPresent

    @Autowired
    lateinit var globalService: IGlobalService

    private lateinit var binding: ContentFragmentBookShelfBinding

    /**
     * Holds the last offset passed to onOffsetChanged.
     */
    private var verticalOffset = 0

    override fun getPageSource(): String {
            // Example: pageId 12 gives ApiUrls.pageUrl("12"), and pageId 0 gives the weekly index
            // URL. Either URL gets the tab parameter appended when a deferred host exists.
            var url = if (pageId > 0)
                ApiUrls.pageUrl(pageId.toString())
            else
                ApiUrls.weekBookIndexUrl()
            if (hasDeferredHost()) {
                url = ColumnTabFactory.appendTabParam(url)
            }
            return url
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before channelCodeMall1 is read, so the
        // autowired fields are already filled when they are checked.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        if (channelCodeMall1 != null && !channelCodeMall1!!.isBlank()) {
            deepLinkUrl = channelCodeMall1!!
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the top info on every resume. It relies on onViewCreated having already created
        // mBookShelfPresent, which the fragment lifecycle guarantees.
        mBookShelfPresent.loadTopInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before initView and the presenter run, because both touch views
        // through it.
        binding = ContentFragmentBookShelfBinding.bind(view)
        initView()
        initBookShelfPresent()
    }

    fun initBookShelfPresent() {
        mBookShelfPresent = BookShelfPresent(this.context, this)
        // Uses the same resource key that showAdPopup passes to the banner.
        mBookShelfPresent.initResource("APP_LISTEN_BOOK")
    }

    fun initView() {
        actionHelper = NotificationSettingsHelper(activity)
        updateSubscribeLayout()
        binding.topBar.setListen(this)
        binding.refreshLayout.setHeaderHeight(70f)
        // An offset of 0 means the app bar is fully expanded. Pull-to-refresh is allowed only
        // then, and any negative offset, for example -1, disables refresh and hides the subtitle
        // and subscriber count.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout?, i: Int ->
            if (i >= 0) {
                binding.refreshLayout.setEnableRefresh(true)
                binding.tvSubtitle.visibility = View.VISIBLE
                binding.tvSubscribeNumber.visibility = View.VISIBLE
            } else {
                binding.refreshLayout.setEnableRefresh(false)
                binding.tvSubtitle.visibility = View.GONE
                binding.tvSubscribeNumber.visibility = View.GONE
            }
        })

        binding.viewContentBookBannerBottomFreecourse.setResourceBannerViewListener(object :
            ResourceBannerView.ResourceBannerListener {
            override fun onBannerShown(
                terminal: String,
                resourceData: Pair<AdPopupHo, AdPopupDetailHo>
            ) {
                val adPopupHo: AdPopupHo? = resourceData.first
                val adPopularDetail: AdPopupDetailHo? = resourceData.second

                // The view is tracked only when both halves of the pair are present, and in that
                // case the audio player is hidden while the banner is on screen.
                if (adPopupHo != null && adPopularDetail != null) {
                    Tracker.CommonTracker.trackPopupViewBuilder(
                        AdPopupTrackBuilder.buildViewTrack(terminal, adPopupHo, adPopularDetail)
                            .pageTitle(pageTitle)
                            .popupPosition(pageTitle)
                    )

                    if (this@MicroBookShelfFragment.isAudioPlayerEnabled()) {
                        this@MicroBookShelfFragment.audioPlayer?.setHidden(true)
                        this@MicroBookShelfFragment.audioPlayer?.refreshVisibility()
                    }
                }

            }

            override fun onBannerClosed(
                terminal: String,
                resourceData: Pair<AdPopupHo, AdPopupDetailHo>
            ) {
                // Unlike the shown and click callbacks, this tracks without a null check. It then
                // unhides the audio player that onBannerShown hid.
                Tracker.CommonTracker.trackPopupClickBuilder(
                    AdPopupTrackBuilder.buildClickTrack(terminal, resourceData.first, resourceData.second)
                        .pageTitle(pageTitle)
                        .elementName("")
                        .popupPosition(pageTitle)
                )

                if (this@MicroBookShelfFragment.isAudioPlayerEnabled()) {
                    this@MicroBookShelfFragment.audioPlayer?.setHidden(false)
                    this@MicroBookShelfFragment.audioPlayer?.refreshVisibility()
                }
            }

            override fun onBannerClick(
                terminal: String,
                resourceData: Pair<AdPopupHo, AdPopupDetailHo>
            ) {
                val adPopupHo: AdPopupHo? = resourceData.first
                val adPopupDetailHo: AdPopupDetailHo? = resourceData.second

                // The popup click and the banner click are both tracked, and only when both halves
                // of the pair are present.
                if (adPopupHo != null && adPopupDetailHo != null) {
                    Tracker.CommonTracker.trackPopupClickBuilder(
                        AdPopupTrackBuilder.buildClickTrack(
                            terminal,
                            adPopupHo,
                            adPopupDetailHo
                        )
                            .pageTitle(pageTitle)
                            .elementName("")
                            .popupPosition(pageTitle)
                    )

                    BannerTracker.trackBanner("")
                }
            }
        })
    }

    override fun showAdPopup(adPopupDetailHo: Pair<AdPopupHo, AdPopupDetailHo>) {
        // The banner view is made visible before show is called, under the same resource key used
        // by initResource.
        binding.viewContentBookBannerBottomFreecourse.visibility = View.VISIBLE
        binding.viewContentBookBannerBottomFreecourse.show(
            "APP_LISTEN_BOOK",
            adPopupDetailHo
        )
    }

    override fun onUnsubscribedClick(show: Boolean) {
        // Guest routing runs first. Its callback applies the subscription change with the same
        // show flag through refreshBookShelfData.
        GuestNavigator.route(
            3,
            { this.refreshBookShelfData(show) }, true, null
        )
    }

    override fun onSubscribedClick(show: Boolean) {
        // Confirming the cancel dialog sends the request through onUnsubscribedClick, so
        // cancelling uses the same guest-routing and changeSubscribe path as subscribing.
        mBookShelfPresent.showCancelSubscribeDialog(show) {
            this.onUnsubscribedClick(
                show
            )
        }
    }

    override fun onTrialRequired() {
        mBookShelfPresent.showOpenSubscribeDialog(actionHelper)
    }


    override fun onBackClick() {
        // Does nothing when the fragment is not attached to an activity.
        if (activity != null)
            activity!!.finish()
    }

    /**
     * 刷新书架订阅
     */
    fun refreshBookShelfData(isNeedCancel: Boolean) {
        // A change goes ahead if notifications are enabled or if it is a cancellation. Example:
        // with notifications off and isNeedCancel false, nothing happens.
        if (AppUtils.isNotificationEnabled() || isNeedCancel) {
            mBookShelfPresent.changeSubscribe(isNeedCancel)
        }
    }

    fun updateSubscribeState(isSubscribed: Boolean) {
        // Keeps the top bar and the floating subscribe view showing the same state.
        binding.topBar.updateSubscribeState(isSubscribed)
        binding.bookShelfSubscribe.setSubscribedState(isSubscribed)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bookShelfSubscribeChange(event: SubscribeEvent) {
        // Only events that pass the text check are handled. Their isHot flag is used as the
        // subscribed state.
        if (event.text == "") {
            updateSubscribeState(event.isHot)
            // With a deferred host, the tracking uses the host's tab name as the page name;
            // without one, it uses the fixed page title.
            if (hasDeferredHost()) {
                Tracker.CommonTracker.trackElementClickBuilder(
                    CommonAppElementClickBean.Builder()
                        .elementName(if (event.isHot) "" else "")
                        .pageName(pageName)
                        .pageTitle(pageName)
                )
            } else {
                Tracker.CommonTracker.trackElementClickBuilder(
                    CommonAppElementClickBean.Builder()
                        .elementName("")
                        .pageName("")
                        .pageTitle(pageTitle)
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openNotify(event: OpenNotifyEvent) {
        // An event of the matching type starts the subscribe flow with show set to false.
        if (event.type == "") {
            onUnsubscribedClick(false)
        }
    }

    fun updateSubscribeLayout() {
        // In a deferred host, the top bar and app bar are hidden and the floating subscribe view
        // takes over their actions through the forwarding listener below.
        if (hasDeferredHost()) {
            binding.linTop.visibility = View.GONE
            binding.appBarLayout.visibility = View.GONE
            binding.bookShelfSubscribe.visibility = View.VISIBLE
            binding.bookShelfSubscribe.setClickListener(
                actionHelper,
                object : CourseSubscribeView.SubscribeListener {
                    override fun onSubscribedClick(show: Boolean) {
                        this@MicroBookShelfFragment.onSubscribedClick(show)
                    }

                    override fun onUnsubscribedClick(show: Boolean) {
                        this@MicroBookShelfFragment.onUnsubscribedClick(show)
                    }

                    override fun onTrialRequired() {
                        this@MicroBookShelfFragment.onTrialRequired()
                    }
                })
        } else {
            // When standalone, the coordinator layout is pushed down by the status-bar height. The
            // cast assumes its parent is a FrameLayout.
            val layoutParams = binding.coordLayout.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight()
            binding.coordLayout.layoutParams = layoutParams
        }
    }

    override fun getResultLauncher(): ActivityResultLauncher<Intent> {
        return launcher
    }

    override fun onOffsetChanged(verticalOffset: Int, maxOffset: Int) {
        // The top bar reacts to the offset, and linTop is moved the opposite way so that it tracks
        // the scroll.
        binding.topBar.onOffsetChanged(verticalOffset, binding.toolbarContainer)

        binding.linTop.translationY = -verticalOffset.toFloat()
        this.verticalOffset = verticalOffset
        val layoutParams = binding.bookShelfSubscribe.layoutParams as ViewGroup.MarginLayoutParams
        // Example: offset 0 gives a 30dp margin, and an offset of 200dp gives -170dp. -170dp is
        // not above -150dp, so that layout update is skipped.
        layoutParams.topMargin = ScreenUtils.intDpToPx(30) - verticalOffset
        if (layoutParams.topMargin > -ScreenUtils.intDpToPx(150)) binding.bookShelfSubscribe.layoutParams =
            layoutParams
    }

    override fun onPageDataReceived(syneTroDataVo: SyneTroDataVo) {
        super.onPageDataReceived(syneTroDataVo)
        // 搜索条组件
        val searchBarBean: MicroSearchBarBean? =
            SyneTroAdapterFactory.getInstance().findSearchBarBean(syneTroDataVo)
        // Tells the host whether this page has a search bar and the category id of its position.
        // With no host, nothing is reported.
        deferredHost?.reportTabState(
            this,
            searchBarBean != null,
            CategoryConfig.getIdByKey(searchBarBean?.searchPosition),
            pageTitle
        )
    }

    class ShareClickListener : ShareDialog.DefaultShareCallback() {
        /**
         * Records the share with the chosen method and the fixed weekly index URL, which does not
         * have the user id that the shared link carries.
         */
        override fun onShare(shareMethod: String, shareLink: String) {
            val bean = CommonShareBean.Builder()
                .columnName("")
                .shareMethod(shareMethod)
                .position("")
                .shareUrl(ApiUrls.baseUrl() + "weekBook/index")
            Tracker.courseTracker.trackShareRecord(bean.build())
        }
    }

    val pageName: String?
    /**
     * 埋点参数
     * @return
     */
        get() {
            // This is null when there is no deferred host.
            return deferredHost?.getTabNameFor(this)
        }

    override fun getPageType(): Int = if (pageId > 0)
            -1
        else
            5

    override fun getContext2(): Context? = this.context

    private var shareDialog: ShareDialog? = null

    override fun onShareClick() {
        // The dialog and its link are built once and then reused. The user id and distribution
        // flag are read at first build and are not read again.
        if (shareDialog == null) {
            val list = ArrayList<String>()
            list.add("wxSession")
            list.add("wxTimeline")
            list.add("copyLink")
            val shareContent = ShareContent(
                "【每周听本书】",
                resources.getString(R.string.content_week_book_shelf_share_content),
                DistLinkUtils.appendDistUserId(
                    ApiUrls.baseUrl() + "weekBook/index",
                    globalService.getUserId()
                ),
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.base_week_book_share_icon
                ),
                globalService.isJoinDistribution
            )
            shareDialog = ShareDialog.Builder(activity)
                .withItemNames(*list.toTypedArray<String>())
                .withShareContent(shareContent)
                .withShareCallback(ShareClickListener())
                .build()
        }
        // Calling show is skipped while the dialog is already visible, so repeated taps do not
        // reopen it.
        if (shareDialog != null && !shareDialog!!.isShowing) {
            shareDialog?.show()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.content_fragment_book_shelf
    }

    override fun isAudioPlayerEnabled(): Boolean {
        // Always true, so the banner callbacks always hide and restore the audio player.
        return true;
    }

    fun updateBannerOnScroll(scrollOffset: Int) {
        // The hide check and the show check are evaluated independently and in this order for each
        // scroll delta.
        if (BannerScrollHelper.shouldHideBanner(scrollOffset)) {
            binding.viewContentBookBannerBottomFreecourse.scheduleShowAfterHide()
        }

        if (BannerScrollHelper.shouldShowBanner(scrollOffset)) {
            binding.viewContentBookBannerBottomFreecourse.slideIn()
        }
    }

    /**
     * 自定义recyclerview上拉下拉控制banner的显示
     */
    override fun onComponentScrolled(view: RecyclerView?, offsetX: Int, offsetY: Int) {
        super.onComponentScrolled(view, offsetX, offsetY)

        // A zero vertical delta, as in a purely horizontal scroll, leaves the banner untouched.
        if (offsetY == 0) {
            return
        }

        updateBannerOnScroll(offsetY)
    }

    override fun showWeekBookList(weekBookListRes: WeekBookListRes) {
        // The subtitle, subscriber count, top bar and floating subscribe view are all filled from
        // the same response.
        binding.tvSubtitle.text = weekBookListRes.getSubTitle()
        binding.tvSubscribeNumber.text = weekBookListRes.getSubscribers()
        binding.topBar.bind(weekBookListRes)
        binding.bookShelfSubscribe.bind(
            weekBookListRes.getSubscribers(),
            weekBookListRes.isSubscribe
        )
    }

}

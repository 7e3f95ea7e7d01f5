/*
 * Shows a course audition screen. It reads courseId and bizSymbol from the router and asks a
 * presenter to load the data, then builds the page when the presenter calls back
 * onAuditionSelected. That callback stores the bean in the audition field, which the share and
 * title helpers read later, so sharing does nothing until data arrives. The header indicator, the
 * video carousel and the document pager are bound to one another through the indicator. Buying
 * passes through GuestNavigator and then opens an H5 pay link, and a pay-success event on the bus
 * closes the page after 800 ms.
 */
package com.dorrotor.alnefen.audition

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.link.MiniProgramOpener
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView
import com.dorrotor.base_lib.widget.placeholder.PopupTrackListener
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.dorrotor.alnefen.audition.widget.DocumentFragmentPageAdapter
import com.dorrotor.alnefen.databinding.SeriesActivityAuditionBinding
import app.audition.SeriesAuditionListener
import app.config.ApiUrls
import app.eventbus.EventBusHelper
import app.exposure2.Tracker
import app.guest.GuestNavigator
import app.trade2.TradeHolder
import share.ShareContent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

@Route(path = "/alneFen/audition")
class SeriesAuditionActivity : BaseActivity(),
    SeriesAuditionListener {

    /**
     * ARouter injects this in onCreate. If the route gives no value, -1 stays and goes to the
     * presenter as is.
     */
    @Autowired
    @JvmField
    var courseId : Long = -1L

    /**
     * This default is used when the route omits the value, and it goes to loadData with courseId.
     */
    @Autowired
    @JvmField
    var bizSymbol : String = "assembling_blocks"

    private lateinit var bind : SeriesActivityAuditionBinding

    private lateinit var presenter: SeriesAuditionPresenter

    /**
     * Stays null until the presenter's callback. The share path returns early and getAuditionTitle
     * yields an empty string while it is null.
     */
    private var audition: SeriesAuditionBean? = null

    override fun useImmersionBar(): Boolean {
        return true
    }

    fun getPageName(): String {
        return "大课试听页"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before loadData below, or the presenter would get the field defaults instead of
        // the route values.
        ARouter.getInstance().inject(this)

        bind = SeriesActivityAuditionBinding.inflate(layoutInflater)
        setContentView(bind.root)

        bind.ivClose.setOnClickListener { finish() }
        bind.shareContainer.visibility = View.VISIBLE
        // The share button is visible at once, but a tap does nothing until the audition is loaded
        // and has a square cover.
        bind.shareContainer.setOnClickListener { loadCoverAndShare() }

        presenter = SeriesAuditionPresenter(this)
        presenter.loadData(courseId, bizSymbol)

        // Registers so that onPaySuccess receives trade events. onDestroy unregisters.
        EventBusHelper.registerIfAbsent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
    }

    /**
     * Store the bean first, because getAuditionTitle, called by bindHeader and the tracking below,
     * reads the field. The indicator navigator is initialised in bindHeader before the pager and
     * carousel are tied to it.
     */
    override fun onAuditionSelected(audition: SeriesAuditionBean) {
        this.audition = audition

        bind.tvTitle.text = audition.pageTitle ?: ""

        bindHeader(audition)

        bindVideoPages(audition)
        bindDocumentPages(audition)
        bind.indicator.bind(bind.vp, bind.viewVideosCarousel)
        bind.vp.bindIndicator(bind.indicator)
        bind.viewVideosCarousel.setIndicator(bind.indicator)
        bind.vp.currentItem = 0
        bind.vp.offscreenPageLimit = 3

        bindResourceBanner(audition)

        bindBottomButton(audition)

        Tracker.CommonTracker.trackPageViewTitle(getAuditionTitle(), getPageName());
    }

    private fun bindHeader(audition: SeriesAuditionBean) {
        bind.indicator.initNavigator(audition.dataList)

        bind.indicator.pageName = getPageName()
        bind.indicator.pageTitle = getAuditionTitle()
        bind.indicatorShadow.visibility = View.VISIBLE
    }

    private fun bindVideoPages(audition: SeriesAuditionBean) {
        bind.viewVideosCarousel.bind(audition)
    }

    private fun bindDocumentPages(audition: SeriesAuditionBean) {
        // Builds one fragment per dataList item in the same order, so pager position equals list
        // index, which shareToWechat relies on. A null dataList gives an empty adapter.
        val documentsFragment: List<SeriesAuditionDocumentFragment> =
            audition.dataList?.map { SeriesAuditionDocumentFragment.newInstance(it) }?.toList() ?: ArrayList<SeriesAuditionDocumentFragment>()
        bind.vp.adapter =
            DocumentFragmentPageAdapter(supportFragmentManager, documentsFragment)
    }

    private fun bindResourceBanner(audition: SeriesAuditionBean) {
        val resource = audition.resource
        // Hide the banner when there is no resource or it has neither a mini-program nor an H5
        // target.
        if(resource == null || (!resource.hasWxApp() && !resource.hasH5())) {
            bind.placeHolderView.visibility = View.GONE
            return
        }

        // 弹窗
        bind.placeHolderView.visibility = View.VISIBLE
        bind.placeHolderView.setPlaceHolderData(PlaceHolderView.PlaceHolderData(
            "",
            resource.imageUrl,
            resource.resourceH5Link,
            resource.wxAppLink,
            resource.wxAppId
        ))
        bind.placeHolderView.setListener(PopupTrackListener(getAuditionTitle(), "购前浮窗", "拼搭盒子试听页"))
    }

    private fun bindBottomButton(audition: SeriesAuditionBean) {
        bind.bottomContainer.visibility = View.VISIBLE

        val button = audition.button
        // Show the left button only with non-empty text and at least one target. When both targets
        // exist, the mini-program wins.
        if(button != null && !button.content.isNullOrEmpty() && (button.hasWxApp() || button.hasH5())) {
            bind.tvBottomLeft.visibility = View.VISIBLE
            bind.tvBottomLeft.text = button.content ?: ""
            // The click is throttled by RxHelper with a 1000 interval, so quick repeat taps don't
            // open the target twice.
            RxHelper.throttleClick(Runnable {
                // 跳转
                if(button.hasWxApp()) {
                    MiniProgramOpener.getInstance().openMiniProgram(button.wxAppId, button.wxAppLink)
                }
                else {
                    H5LinkSkipper.getInstance().dispatchUrl(button.resourceH5Link)
                }

                // 埋点
                Tracker.CommonTracker.trackElementClickSimple(
                    "底部资源位",
                    getAuditionTitle(),
                    getPageName()
                )
            },1000,bind.tvBottomLeft)
        } else {
            bind.tvBottomLeft.visibility = View.GONE
        }

        // For example, subscribers = 1234 gives "1234个宝贝已加入". The fixed locale keeps digit
        // formatting stable.
        bind.tvSubscribers.text = String.format(
            Locale.CHINA,
            "%d个宝贝已加入",
            audition.subscribers
        )

        // Captures the audition passed in, not the field, and hands openPurchaseLink to
        // GuestNavigator as the action to run.
        RxHelper.throttleClick(Runnable {
            GuestNavigator.route(
                3,
                { openPurchaseLink(audition) },
                true
            )
        },1000,bind.llBuy)
    }

    @SuppressLint("CheckResult")
    private fun loadCoverAndShare() {
        val audition = this.audition ?: return
        val cover = audition.squareFrontCover
        if(cover.isNullOrEmpty()) return;

        // If the bitmap load fails, the empty error handler swallows it and no dialog appears.
        RxHelper.loadBitmap(cover, 150)
            .subscribe( { bitmap -> shareToWechat(bitmap) }, { })
    }

    private fun shareToWechat(bitmap: Bitmap) {
        // The current pager page selects the document to share. An index outside dataList makes
        // getOrNull return null, and nothing is shared.
        val position = bind.vp.currentItem
        val audition = this.audition ?: return
        val resourceId = audition.bizSymbol
        val document = audition.dataList?.getOrNull(position) ?: return

        val id = audition.id
        val bizType = audition.bizType
        val bizSymbol = audition.bizSymbol
        val trackCodeId = CodeTrace.getTraceCode(resourceId)
        // Uses the channel config's share wrapper when present, even if empty. Otherwise it uses
        // the trace name, or an empty string.
        val linkWrapper: String = CodeTrace.getSeriesChannelConfig(resourceId)?.shareType?.audition
            ?: CodeTrace.getTraceName(resourceId).orEmpty()
        val linkUrl = ApiUrls.AlneFenUrls.seriesAuditionUrl(id, bizType, bizSymbol, trackCodeId, linkWrapper)
        // For example, title "X" with "art_boxes" gives "《X》真是太好玩了，108种艺术魔法玩出创造力，快来加入我们吧~". Other
        // symbols get no slogan.
        val title = "《${document.title}》真是太好玩了，${getSlogan(audition.bizSymbol)}快来加入我们吧~"
        val desc = document.subtitle ?: ""

        val shareContent = ShareContent(title, desc, linkUrl, bitmap)
        val shareDialog = ShareDialog.Builder(this)
            .withItemNames("wxSession", "wxTimeline")
            .withContent(shareContent)
            .withCallback(ShareListener())
            .build()
        shareDialog.show()
    }

    private fun getSlogan(bizSymbol: String?): String = when (bizSymbol) {
        "assembling_blocks" -> "112种积木造型任你搭，"
        "art_boxes" -> "108种艺术魔法玩出创造力，"
        else -> ""
    }

    private fun getAuditionTitle(): String = audition?.title ?: ""

    private fun openPurchaseLink(audition: SeriesAuditionBean) {
        val id = audition.id
        val bizType = audition.bizType
        val bizSymbol = audition.bizSymbol
        // Uses the bean's bizSymbol, not the autowired route field.
        val traceCode = CodeTrace.getTraceCode(bizSymbol)
        // Unlike the share link, an empty configured value here also falls back to the trace name.
        val linkWrapper: String = CodeTrace.getSeriesChannelConfig(bizSymbol)?.purchaseType?.audition
            ?.ifEmpty { CodeTrace.getTraceName(bizSymbol).orEmpty() }
            ?: CodeTrace.getTraceName(bizSymbol).orEmpty()

        // H5 链接
        val linkUrl = ApiUrls.AlneFenUrls.seriesPayUrl(id, bizType, bizSymbol, traceCode, linkWrapper)
        // Tracks the click after dispatching the pay URL, once per purchase tap that passes the
        // guest check.
        H5LinkSkipper.getInstance().dispatchUrl(linkUrl)

        // 埋点
        Tracker.CommonTracker.trackElementClickSimple(
            "购买正课",
            getAuditionTitle(),
            getPageName()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: TradeHolder) {
        // 购买成功之后，0.8s，自动关闭当前页
        if(event.hasSeriesTrade()) {
            // Only trades with hasSeriesTrade close the page, 800 ms later on the main handler.
            MainThreadUtils.getMainHandler().postDelayed({
                finish()
            }, 800)
        }
    }

    /**
     * Share callback whose onShare does nothing, so a finished share triggers no action here.
     */
    class ShareListener : ShareDialog.DefaultShareCallback() {
        override fun onShare(shareMethod: String, shareLink: String) {
        }
    }

}

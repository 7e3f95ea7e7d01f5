/*
 * Runs a full-screen early-education web game and connects it to native features. onCreate builds
 * homeUrl from ApiUrls.earlyUrl() with the scene, onTrail and a timestamp, then loads it into a
 * JsNavigationBridge bound to webContainer. The bridge's callbacks open native UI on demand: a
 * certificate view, address and WeChat-group web popups inflated from ViewStubs, and a share
 * dialog. Lifecycle methods and EventBus subscribers send state back to the game through
 * gameOperate, covering music, pending notifications, course completion and baby-care audio. Share
 * actions go through wxService, and the bought-course image comes from LearnHomeBoughtPresenter,
 * which is given this activity as its BitmapLoadCallback.
 */
package com.dorrotor.niangaomama.learn.v2.home

import tracker.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import audio.player.AudioPlayerClient
import cert.share.CertShareLauncher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralvavan.niangaomama.R
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.DistLinkUtils
import com.dorrotor.base_lib.utils.OriginalSource
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.dorrotor.niangaomama.learn.v2.common.CertShareDialog
import com.dorrotor.niangaomama.learn.v2.course.common.view.event.LearnCourseCompleteEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.config.ApiUrls
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import app.exposure2.Tracker
import app.jsbridge.JsBridgeScripts
import kotlin.jvm.JvmField
import notify.BitmapLoadCallback
import notify.NotifyCache
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import share.ShareContent
import share.ShareImage
import app.trade2.TradeHolder

@Route(path = "/learn/homeGame")
class LearnHomeGameActivity : BaseActivity(), View.OnClickListener, BitmapLoadCallback {
    private lateinit var backImg: ImageView
    private lateinit var webContainer: LinearLayout

    /**
     * This service supplies userId and isJoinDistribution for sharing. While it is null, both
     * share-dialog actions do nothing.
     */
    @JvmField
    @Autowired
    var globalService: IGlobalService? = null

    /**
     * Each stub is inflated at most once. A ViewStub cannot be inflated twice, so every inflate
     * call below sits behind a null check on the view it produces.
     */
    private lateinit var maskContainer: ViewStub
    private lateinit var maskGuideContainer: ViewStub
    private lateinit var addressContainer: ViewStub
    private lateinit var joinWechatContainer: ViewStub

    /**
     * The field is null until the first onNote call and stays set afterwards, so the certificate
     * is built only once per activity.
     */
    private var certificateView: GainCertificateView? = null
    /**
     * The URL is rebuilt in onCreate, onNewIntent and onPaySuccess. The millisecond time parameter
     * gives each load a different URL.
     */
    private var homeUrl: String? = null
    private var webViewHolder: JsNavigationBridge? = null

    /**
     * This starts at 0, may be injected by the router, is replaced from the "onTrail" extra in
     * onNewIntent, and is reset to 0 after a matching payment.
     */
    @JvmField
    @Autowired
    var onTrail: Int = 0

    /**
     * These two bridges exist only after their popups are first opened.
     */
    private var addressWebHolder: JsNavigationBridge? = null
    private var joinWechatWebHolder: JsNavigationBridge? = null

    private var addressContainerLayout: RelativeLayout? = null
    private var addressLayout: LinearLayout? = null
    private var joinWechatContainerLayout: RelativeLayout? = null
    private var joinWechatLayout: LinearLayout? = null

    private var shareDialog: CertShareDialog? = null

    override fun isNavBarHidden(): Boolean = true

    /**
     * Music is switched off before the main bridge is destroyed, because gameOperate needs a live
     * bridge.
     */
    override fun onDestroy() {
        super.onDestroy()
        webViewHolder?.gameOperate("music", "false")
        webViewHolder?.onDestroy()
        addressWebHolder?.onDestroy()
        joinWechatWebHolder?.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
    }

    @JvmField
    @Autowired
    var wxService: IWXService? = null

    private lateinit var presenter: LearnHomeBoughtPresenter

    /**
     * The order matters. inject must run before onTrail is read into homeUrl. setContentView must
     * run before initView looks up views. initView must run before the bridge binds to the
     * lateinit webContainer. presenter must be set before any share action reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance()
            .inject(this)
        EventBusHelper.registerIfAbsent(this)
        setContentView(R.layout.learn_activity_home_web)
        // For example, with onTrail = 1 the URL becomes earlyUrl +
        // "?scene=earlyScene&onTrail=1&time=" + current millis.
        homeUrl = "${ApiUrls.earlyUrl()}?scene=earlyScene&onTrail=$onTrail&time=${System.currentTimeMillis()}"
        initView()
        initWebAndLoadUrl()

        // 预初始化分享背景图
        presenter = LearnHomeBoughtPresenter(this)
        presenter.obtainNormalShareDialogBgUrl(false)
    }

    private fun initWebAndLoadUrl() {
        initWebViewHolder()
        loadHomeUrl()
    }

    private fun loadHomeUrl() {
        webViewHolder?.loadUrl(homeUrl)
    }

    /**
     * The bridge is assigned to webViewHolder before initWebView runs, so its callbacks can reach
     * it through that field.
     */
    private fun initWebViewHolder() {
        webViewHolder = object : JsNavigationBridge(this) {
            override fun onIndexChanged(tab: Int) {
                super.onIndexChanged(tab)
                // Game scripts are injected the first time the reported tab reaches 20 or more.
                // pageLoadTriggered then blocks any further injection for this activity.
                if (tab >= 20 && !pageLoadTriggered) {
                    pageLoadTriggered = true
                    webViewHolder?.webView?.let {
                        LearnHomeGameWeb.injectGameScripts(this@LearnHomeGameActivity, it)
                    }
                }
            }
            override fun onCertificate(bean: EarlyCertificateBean?) {
                super.onCertificate(bean)
                CertShareLauncher.show(this@LearnHomeGameActivity, bean)
            }

            // super is not called here. Game music is set to the opposite of the native player:
            // off while native audio plays, on otherwise.
            override fun onBack() {
                webViewHolder?.let { bridge ->
                    if (AudioPlayerClient.getInstance()
                            .isPlaying()
                    ) {
                        bridge.gameOperate("music", "false")
                    } else {
                        bridge.gameOperate("music", "true")
                    }
                }
            }

            // Both closeWebPage overloads end the activity. The isFinishing check stops finish
            // from being called twice.
            override fun closeWebPage(url: String?) {
                super.closeWebPage(url)
                if (!isFinishing) {
                    finish()
                }
            }

            @SuppressLint("CheckResult")
            override fun onNote(babyName: String, dueTime: Long) {
                // Only the first onNote call inflates and fills the certificate. Later calls are
                // ignored. For example, babyName "Lele" shows as "Lele家长:" with today's date.
                if (certificateView == null) {
                    AnalyticsTracker
                        .track("早教入学证书弹窗")
                    certificateView = maskContainer.inflate() as GainCertificateView
                    certificateView?.setBabyName("${babyName}家长${":"}")
                    certificateView?.setTime(DateTimeUtils.formatToYYMMDD(System.currentTimeMillis()))
                    certificateView?.setContent("恭喜您成为“超会陪娃的家长”，特别颁发入学证书荣誉，纪念我们的早教旅程！接下来让我们一起探索神奇的早教世界，更好地陪娃成长吧！")
                    certificateView?.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
                    certificateView?.listener = CertificateShareListener(this@LearnHomeGameActivity)
                }
            }

            override fun onAutoPlay(onOff: Boolean) {
                super.onAutoPlay(onOff)
                // The popup is inflated and loaded only the first time the game reports true.
                // After JoinWechatWebListener hides it, the layout field stays set, so a later
                // true does not show it again.
                if (onOff) {
                    if (joinWechatContainerLayout == null) {
                        joinWechatContainerLayout =
                            joinWechatContainer.inflate() as RelativeLayout
                        joinWechatLayout =
                            joinWechatContainerLayout?.findViewById(R.id.learn_land_join_wechat)
                        joinWechatWebHolder = JoinWechatWebListener(this@LearnHomeGameActivity).apply {
                            initWebView()?.let { webView ->
                                joinWechatLayout?.let { webView.bindParent(it) }
                            }
                        }
                        joinWechatWebHolder?.loadUrl(
                            "${ApiUrls.baseUrl()}education/horizontal/popup?type=sub"
                        )
                    }
                }
            }

            override fun onToggleMode(onOff: Boolean, month: Int) {
                // The address popup follows the same one-time pattern. The game's month goes into
                // the URL, for example month 6 gives ".../education/horizontal/addr?month=6".
                if (onOff && addressContainerLayout == null) {
                    addressContainerLayout =
                        addressContainer.inflate() as RelativeLayout
                    addressLayout =
                        addressContainerLayout?.findViewById(R.id.learn_land_address)
                    addressWebHolder = AddressWebListener(this@LearnHomeGameActivity).apply {
                        val webView = initWebView()
                        addressLayout?.let { webView?.bindParent(it) }
                    }
                    AnalyticsTracker
                        .track("填写收货地址弹窗")
                    addressWebHolder?.loadUrl(
                        "${ApiUrls.baseUrl()}education/horizontal/addr?month=$month"
                    )
                }
            }

            // One dialog is reused. Its listener is replaced on every call, and show runs only
            // when the dialog is not already visible.
            override fun onRate(rank: Int) {
                if (shareDialog == null) {
                    shareDialog = CertShareDialog(this@LearnHomeGameActivity)
                }
                shareDialog?.listener = ShareDialogListener(this@LearnHomeGameActivity)
                if (shareDialog?.isShowing == false) {
                    shareDialog?.show()
                }
            }

            override fun getBabyCareAudioStatus() {
                notifyAudioPlayState()
            }

            override fun closeWebPage() {
                super.closeWebPage()
                if (!isFinishing) {
                    finish()
                }
            }

            override fun onWebViewPageFinished() {
                super.onWebViewPageFinished()
                // The back button becomes visible here, once the game page has finished loading.
                backImg.visibility = View.VISIBLE
            }
        }.also { bridge ->
            val webView = bridge.initWebView()
            // If initWebView returns null, nothing is bound and no tracking is sent. A failure in
            // tracking is logged and does not stop the view from binding.
            if (webView != null) {
                try {
                    Tracker.GameTracker
                        .trackGameApp(OriginalSource.getOriginalLabel())
                } catch (e: Exception) {
                    NLog.e(e)
                }
                webView.bindParent(webContainer)
            }
        }
    }

    private fun initView() {
        backImg = findViewById(R.id.learn_activity_home_web_back)
        webContainer = findViewById(R.id.ll_container)
        maskContainer = findViewById(R.id.learn_activity_home_web_mask)
        maskGuideContainer = findViewById(R.id.learn_activity_home_web_mask_guide)
        addressContainer = findViewById(R.id.learn_activity_home_web_mask_address)
        joinWechatContainer =
            findViewById(R.id.learn_activity_home_web_mask_join_wechat)
        backImg.setOnClickListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioChange(event: AudioChangeEvent) {
        when (event.action) {
            // Only these action codes trigger a status push to the game. Every other action is
            // ignored.
            2, 3, 4, 5, 10, 11, 12 -> notifyAudioPlayState()
            else -> {}
        }
    }

    /**
     * 重写返回键
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through the web page history first. The activity closes only when there is no
        // history left.
        if (webViewHolder?.canGoBack() == true) webViewHolder?.goBack() else {
            super.onBackPressed()
            if (!isFinishing) {
                finish()
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v?.id == R.id.learn_activity_home_web_back) {
            if (!isFinishing) {
                finish()
            }
        }
        // Every click is reported to Sensors, including clicks on views other than the back
        // button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // If the new intent has no "onTrail" extra, the current value is kept. The page is
            // then reloaded with a fresh URL.
            onTrail = it.getIntExtra("onTrail", onTrail)
            homeUrl = "${ApiUrls.earlyUrl()}?scene=earlyScene&onTrail=$onTrail&time=${System.currentTimeMillis()}"
            webViewHolder?.loadUrl(homeUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume, game music is set to the opposite of the native player's state, undoing
        // the mute sent in onPause and onStop.
        if (AudioPlayerClient.getInstance().isPlaying()) {
            webViewHolder?.gameOperate("music", "false")
        } else {
            webViewHolder?.gameOperate("music", "true")
        }
        // A pending id is sent as "phaseMonth". Without one, the game is told "UI" "true" instead.
        NotifyCache.takePendingId()?.let { id ->
            webViewHolder?.gameOperate("phaseMonth", id.toString())
        } ?: run {
            webViewHolder?.gameOperate("UI", "true")
        }
        // The flag-based and JSON-based notify calls are independent, so one resume can send
        // "zeroToFiveNotify" twice: first with "" and then with the JSON.
        NotifyCache.takeZeroToFiveNotify()?.let {
            webViewHolder?.gameOperate("zeroToFiveNotify", "")
        }
        NotifyCache.takeBabyCareNotify()?.let {
            webViewHolder?.gameOperate("babyCareNotify", "")
        }
        NotifyCache.takeZeroToFiveTimeJson()?.let { json ->
            webViewHolder?.gameOperate("zeroToFiveNotify", json)
        }
        NotifyCache.takeBabyCareTimeJson()?.let { json ->
            webViewHolder?.gameOperate("babyCareNotify", json)
        }
        // A null or empty payload is not forwarded.
        NotifyCache.takePendingPayload()
            ?.takeIf { !it.isEmpty() }
            ?.let { payload -> webViewHolder?.gameOperate("exitFromCertOrFirst", payload) }
    }

    /**
     * 此时关闭音频
     */
    override fun onPause() {
        super.onPause()
        webViewHolder?.gameOperate("music", "false")
    }

    /**
     * 此时关闭音频
     */
    override fun onStop() {
        super.onStop()
        webViewHolder?.gameOperate("music", "false")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: TradeHolder) {
        // The new URL has no onTrail parameter at all, not onTrail=0.
        if (event.hasPelroRiaTrade()) {
            onTrail = 0
            homeUrl = "${ApiUrls.earlyUrl()}?scene=earlyScene&time=${System.currentTimeMillis()}"
            webViewHolder?.loadUrl(homeUrl)
        }
    }

    override fun onBitmapLoaded(scene: Int, bitmap: Bitmap) {
        // A negative scene is ignored. Any other value is passed straight to shareBitmap as the
        // WeChat scene.
        if (scene >= 0) {
            val shareImage = ShareImage(bitmap)
            wxService?.shareBitmap(scene, shareImage, ImageShareCallback())
        }
    }

    override fun onLoadFailed() {
        ToastUtils2.showDefaultToast("未获得正确的参数")
        // A failed image load also closes the share dialog if it is open, so the user is not left
        // waiting on it.
        if (shareDialog != null && shareDialog!!.isShowing) shareDialog!!.dismiss()
    }

    class ImageShareCallback : IWXService.ShareCallback {
        override fun onShareSuccess() {
        }
        override fun onShareFail(message: String?) {
        }
    }

    /**
     * 监听课程学习完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLearnCourseComplete(event: LearnCourseCompleteEvent) {
        // The game receives a string such as {"subjectId":…,"courseId":…} built from the event's
        // fields.
        val json = JSONObject()
        json.put("subjectId", event.subjectId)
        json.put("courseId", event.courseId)
        webViewHolder?.gameOperate("courseLearn", json.toString())
    }

    /**
     * 通知js播放器状态
     */
    private fun notifyAudioPlayState() {
        // Nothing is sent when no audio is current or when the current audio is not baby-care.
        // Otherwise the game gets {"isPlaying":…,"sourceId":…}.
        val current = AudioPlayerClient.getInstance().getCurrentAudio() ?: return
        if (current.isLearnEarlyBabyCare) {
            val status = AudioPlayerClient.getInstance().isPlaying()
            val json = JSONObject()
            json.put("isPlaying", status)
            json.put("sourceId", current.sourceId)
            webViewHolder?.gameOperate("babycareAudioPlay", json.toString())
        }
    }

    /**
     * When the popup's own page reports autoplay off, the popup layout is hidden and its bridge is
     * destroyed.
     */
    private class JoinWechatWebListener(
        private val activity: LearnHomeGameActivity
    ) : JsNavigationBridge(activity) {
        override fun onAutoPlay(onOff: Boolean) {
            super.onAutoPlay(onOff)
            if (!onOff) {
                activity.joinWechatLayout?.visibility = View.GONE
                activity.joinWechatWebHolder?.onDestroy()
            }
        }
    }

    /**
     * The address popup closes the same way when its page reports toggle mode off. super is not
     * called.
     */
    private class AddressWebListener(
        private val activity: LearnHomeGameActivity
    ) : JsNavigationBridge(activity) {
        override fun onToggleMode(onOff: Boolean, month: Int) {
            if (!onOff) {
                activity.addressLayout?.visibility = View.GONE
                activity.addressWebHolder?.onDestroy()
            }
        }
    }

    /**
     * The link carries the distribution user id, which falls back to 0 when globalService is null.
     */
    private fun shareLinkToWeChat(shareScene: Int) {
        val logo = BitmapFactory.decodeResource(resources, R.drawable.learn_dist_share_icon)
        val shareLink = ShareContent(
            "给你推荐小星星早教盒子",
            "不贵不累免接送，专业早教在家上",
            DistLinkUtils.appendDistUserId(
                ApiUrls.baseUrl() + "education/introduce",
                globalService?.userId ?: 0L
            ),
            logo,
            true
        )
        wxService?.shareLink(shareScene, shareLink, LinkShareCallback())
    }

    class LinkShareCallback : IWXService.ShareCallback {
        override fun onShareSuccess() {
        }
        override fun onShareFail(message: String?) {
        }
    }

    private var pageLoadTriggered = false

    /**
     * If the presenter has no background bitmap yet, this does not share now. It asks the
     * presenter to load the background and passes the scene along.
     */
    private fun shareBoughtCourse(scene: Int) {
        var bgBitmap = presenter.bgBitmap
        if (bgBitmap == null) {
            presenter.loadShareBackground(scene)
        } else {
            val image = ShareImage(bgBitmap)
            wxService?.shareBitmap(scene, image, BitmapShareCallback())
        }
    }

    class BitmapShareCallback : IWXService.ShareCallback {
        override fun onShareSuccess() {
        }
        override fun onShareFail(message: String?) {
        }
    }

    /**
     * A certificate share sends its bitmap with scene 1, and a save sends it with scene 0. Closing
     * the certificate tells the game exitFromCertOrFirst = true through a script loaded into the
     * main bridge.
     */
    private class CertificateShareListener(
        private val activity: LearnHomeGameActivity
    ) : GainCertificateView.CertificateListener {

        override fun onShareBitmapReady(bitmap: Bitmap) {
            val shareImage = ShareImage(bitmap)
            activity.wxService?.shareBitmap(
                1,
                shareImage,
                CertificateShareCallbackFirst()
            )
        }

        override fun onSaveBitmapReady(bitmap: Bitmap) {
            val shareImage = ShareImage(bitmap)
            activity.wxService?.shareBitmap(
                0,
                shareImage,
                CertificateShareCallbackSecond()
            )
        }

        override fun onClosed() {
            activity.webViewHolder?.loadUrl(JsBridgeScripts.buildUpdateGameScript("exitFromCertOrFirst", "true"))
        }

        class CertificateShareCallbackFirst : IWXService.ShareCallback {
            override fun onShareSuccess() {
            }

            override fun onShareFail(message: String?) {
            }
        }

        class CertificateShareCallbackSecond : IWXService.ShareCallback {
            override fun onShareSuccess() {
            }

            override fun onShareFail(message: String?) {
            }
        }

    }

    /**
     * Moments uses scene 1 and friend uses scene 0. Users in the distribution program share a
     * link, and everyone else shares the bought-course image.
     */
    private inner class ShareDialogListener(
        private val activity: LearnHomeGameActivity
    ) : CertShareDialog.ShareActionListener {

        override fun onShareMoments() {
            activity.globalService?.let {
                if (it.isJoinDistribution()) {
                    activity.shareLinkToWeChat(1)
                } else {
                    activity.shareBoughtCourse(1)
                }
            }
        }

        override fun onShareFriend() {
            activity.globalService?.let {
                if (it.isJoinDistribution()) {
                    activity.shareLinkToWeChat(0)
                } else {
                    activity.shareBoughtCourse(0)
                }
            }
        }

        override fun onViewRecord() {
            /* no-op */
        }

        override fun onCopyLink() {
            /* no-op */
        }
    }

}

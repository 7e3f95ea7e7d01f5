/*
 * Drives the level-1 page of a course series for an AlneFenView. loadLevel1Data fetches the level
 * bean, keeps it in level1Bean and medal, gives its courses stage icons and a selection, and hands
 * it to the view. When the stage is not unlocked, checkReport asks the server about a report and
 * then starts either the teacher dialog, limited by a stored show count and time, or a pop-up ad.
 * Sharing reads level1Bean, so it needs a successful load first. Baby info falls back from the
 * series lookup to the user's born babies, and open getters at the end give page-specific labels
 * and tags.
 */
package com.dorrotor.alnefen.learn.state1

import android.graphics.Bitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ServiceManager
import app.cache.CacheStore
import app.config.ApiUrls
import app.course.seriesbaby.AlneFenBabyRepository
import app.exposure2.Tracker
import app.series.dialog.ShareCourseDialog
import seriesui.SERIES_LEVEL1_STAGE_ICON_LIST
import seriesui.SERIES_LEVEL1_STAGE_LOCK_ICON_LIST
import seriesui.SERIES_LEVEL1_STAGE_MARKET_ICON_LIST
import app.series.ui.AlneFenView
import share.ShareContent
import app.trace.PageNodeReporter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.advert.AdMainHomeManager
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.AppSeriesDialogBean
import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.BabyInfoReq
import com.dorrotor.base_lib.net.req.CheckReportReq
import com.dorrotor.base_lib.net.req.birthstatus.GetUserBabyInfoRes
import com.dorrotor.base_lib.net.res.CheckReportRes
import com.dorrotor.base_lib.net.res.ad.AdInfoBean
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenBabyReq
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenLevel1Req
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean
import com.dorrotor.base_lib.utils.ActivityUtils
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.dorrotor.base_lib.utils.DistLinkUtils
import com.dorrotor.base_lib.utils.SeriesRouter
import com.dorrotor.base_lib.utils.TimeUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView.PlaceHolderData
import com.dorrotor.base_lib.widget.placeholder.PopupTrackListener
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.dorrotor.alnefen.learn.state1.adapter.SeriesLevel1Adapter
import com.dorrotor.alnefen.learn.state1.adapter.SeriesLevel1ItemDecoration
import com.ralvavan.niangaomama.R
import io.reactivex.disposables.Disposable
import ad.splash.AdPopupDialog
import series.SeriesDialog

/**
 * Every request observer is built with the view's context and a tag made of this instance's
 * toString() plus a per-call suffix.
 */
open class SeriesLevel1Presenter(val view: AlneFenView) {

    /**
     * This is set only by a successful loadLevel1Data; share returns silently while it is null.
     */
    var level1Bean: AlneFenLevel1Bean? = null
    /**
     * initAdapter creates this once and reuses it on later calls; refreshAdapter does nothing
     * until then.
     */
    private var adapter: SeriesLevel1Adapter? = null
    /**
     * This is copied from each loaded bean and passed to view.setStage.
     */
    var medal: Int = 0

    fun loadLevel1Data(alneFenId: Long, channelCode: String?) {
        val req = AlneFenLevel1Req(alneFenId, channelCode)
        ServiceManager.getInstance().themeService.getAlneFenLevel1Data(req)
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<AlneFenLevel1Bean>(
                view.getContext2(),
                this.toString() + "loadSeriesLevel1Data"
            ) {
                override fun onValue(bean: AlneFenLevel1Bean) {
                    level1Bean = bean
                    view.hideLoading14()
                    // When the view reports the stage unlocked for hasGet, the follow state comes
                    // straight from hasGet and no report check runs. Only hasGet 0 or 1 gives
                    // true: for example, hasGet 2 passes false.
                    if (view.isStageUnlocked(bean.hasGet)) {
                        view.setFollowState(bean.hasGet == 0 || bean.hasGet == 1, false)
                        view.showStageTip(bean.hasGet)
                    } else {
                        // Only this branch runs the report check, and with it the teacher dialog
                        // or the pop-up ad.
                        checkReport(alneFenId, bean)
                    }
                    medal = bean.medal
                    view.setStage(medal)
                    // Icons and selection are set on the course list before showLevel1, so the
                    // view gets items that already have them.
                    bindStageIcons(bean)
                    view.showLevel1(bean)
                    Tracker.DetentionTracker.trackViewCourseDetail(
                        alneFenId,
                        bean.title,
                        CodeTrace.getTraceCode(channelCode)
                    )
                }

                // On failure level1Bean keeps its earlier value, so share keeps using the previous
                // bean or does nothing.
                override fun onFail(ex: Throwable) {
                    view.showMessage(ex.message)
                }

                override fun onSubscribed(d: Disposable) {
                }
            })
    }

    /**
     * Builds the share text from level1Bean and loads the square cover with the argument 150. The
     * dialog opens only after the bitmap arrives; if the bitmap load fails, the stack trace is
     * printed and no dialog appears.
     */
    fun share(activity: SeriesLevel1Activity, channelCode: String?) {
        level1Bean?.let { bean ->
            val title = bean.title ?: getSeriesName()
            val shareTitle = "《${title}》真是太好玩了，${getShareSlogan()}快来加入我们吧~"
            val shareDesc = bean.subTitle ?: ""
            val alneFenId = bean.alneFenId
            val traceCode = CodeTrace.getTraceCode(channelCode)
            // This prefers the learn share type from the channel's series config and falls back to
            // the channel's trace name.
            val traceName = CodeTrace.getSeriesChannelConfig(channelCode)?.shareType?.learn
                ?: CodeTrace.getTraceName(channelCode)
            // 13 is the same value that checkReport sends as bizType.
            val url = ApiUrls.AlneFenUrls.seriesPresaleUrl(
                alneFenId, 13, channelCode, traceCode, traceName
            )
            RxHelper.loadBitmap(bean.frontCoverSquareUrl, 150)
                .subscribe({ bitmap ->
                    showShareDialog(shareTitle, shareDesc, url, bitmap, activity)
                }, { ex ->
                    ex.printStackTrace()
                })
        }
    }

    /**
     * Does nothing when no IGlobalService is found or the activity is already destroyed. This
     * check matters because the bitmap arrives asynchronously, after the page may have closed.
     */
    private fun showShareDialog(
        title: String,
        desc: String,
        link: String,
        bitmap: Bitmap,
        activity: SeriesLevel1Activity
    ) {
        val service = ARouter.getInstance().navigation(IGlobalService::class.java)
        if (service != null && !ActivityUtils.isDestroyed(activity)) {
            // The link is built from the user's id and the join-distribution flag; the same flag
            // goes into ShareContent.
            val shareLink = DistLinkUtils.buildDistUrl(service.isJoinDistribution, link, service.userId)
            val dialog = ShareCourseDialog(activity)
            dialog.shareInfo = ShareContent(title, desc, shareLink, bitmap, service.isJoinDistribution)
            dialog.listener = object : ShareDialog.DefaultShareCallback() {
                // Tracking records the method and link that the dialog reports, which can differ
                // from the link built above.
                override fun onShare(shareMethod: String, shareLink: String) {
                    Tracker.ShareTracker.trackShare(
                        CommonShareBean.Builder()
                            .businessLine("课程")
                            .columnName(getSeriesName())
                            .position(activity.getCourseTitle())
                            .shareMethod(shareMethod)
                            .shareUrl(shareLink)
                            .build()
                    )
                }
            }
            dialog.show()
        }
    }

    /**
     * There are three outcomes. A new image is always shown with plain tracking. Without any image
     * the float is hidden. Otherwise the older image is shown until it has been counted clickCount
     * times.
     */
    fun bindPlaceholder(data: AlneFenLevel1Bean,
                        ph: PlaceHolderView) {
        if (!data.newImageUrl.isNullOrBlank()) {
            ph.visibility = android.view.View.VISIBLE
            ph.setPlaceHolderData(
                PlaceHolderData(
                    "",
                    data.newImageUrl,
                    data.newResourceH5Link,
                    data.newWxAppLink,
                    data.wxAppId
                )
            )
            // The plain PopupTrackListener writes no count, so the new image has no display limit.
            ph.setListener(
                PopupTrackListener(
                    view.getCourseTitle(),
                    "右下角浮窗",
                    view.getCourseId()
                )
            )
            return
        }

        if (data.imageUrl.isNullOrBlank()) {
            ph.visibility = android.view.View.GONE
            return
        }

        // The count is keyed by image URL, so a new URL starts its own count. Example: with
        // clickCount 3 and a stored 2 the float shows, and FloatAdListener then stores 3, which
        // hides it on the next bind.
        val count =
            CacheStore.getInstance().getInt(data.imageUrl)
        if (count < data.clickCount) {
            ph.visibility = android.view.View.VISIBLE
            ph.setPlaceHolderData(
                PlaceHolderData(
                    "",
                    data.imageUrl,
                    data.resourceH5Link,
                    data.wxAppLink,
                    data.wxAppId
                )
            )
            ph.setListener(
                FloatAdListener(
                    data,
                    count,
                    view.getCourseTitle(),
                    view.getCourseId()
                )
            )
        } else {
            ph.visibility = android.view.View.GONE
        }
    }

    /* ===== Popup counting ===== */

    open fun isPopupAllowed(alneFenId: Long): Boolean {
        // The dialog is allowed only while fewer than 2 shows are recorded for this id and
        // TimeUtils.isOlderThanOneDay accepts the stored last show time. Example: a count of 2
        // returns false whatever the time.
        return AppPreferences.getAssemblingTeacherDialogShowCount(alneFenId) < 2
                && TimeUtils.isOlderThanOneDay(
            AppPreferences.getAssemblingTeacherDialogShowTime(alneFenId)
        )
    }

    open fun saveAlneFenId(alneFenId: Long) {
        // Pairs with isPopupAllowed: both go through AppPreferences for the same alneFenId.
        AppPreferences.recordAssemblingTeacherDialogShown(alneFenId)
    }

    /* ===== Pop-up ad ===== */

    fun loadPopAd() {
        // Asks for an ad under getSeriesTag(), moves the result to the main thread and hands it to
        // view.showAd; failures are only printed.
        AdMainHomeManager.instance.checkPopAd(getSeriesTag())
            .compose(RxHelper.io2MainThread())
            .subscribe(object : HttpRxObserver<AdInfoBean>(
                view.getContext2(),
                this.toString() + "checkPop"
            ) {
                override fun onValue(adInfoBean: AdInfoBean) {
                    view.showAd(adInfoBean)
                }

                override fun onFail(ex: Throwable) {
                    ex.printStackTrace()
                }
            })
    }

    /**
     * Returns early, starting neither popup, when the course list is null or empty.
     */
    fun checkReport(alneFenId: Long, level1Bean: AlneFenLevel1Bean) {
        val courseClassLList = level1Bean.courseList
        if (courseClassLList.isNullOrEmpty()) {
            return
        }

        val checkReportReq = CheckReportReq()
        var courseId1 = 0L
        var courseId2 = 0L
        var courseId3 = 0L
        // Takes up to the first three course ids and leaves 0 for any missing place. With two
        // courses, index 2 throws inside the inner try, giving [id0, id1, 0]. With one course,
        // index 1 throws, giving [id0, 0, 0].
        try {
            courseId1 = courseClassLList[0].courseId
            try {
                courseId2 = courseClassLList[1].courseId
                courseId3 = courseClassLList[2].courseId
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The request always carries exactly three ids.
        checkReportReq.courseIds = longArrayOf(courseId1, courseId2, courseId3)
        checkReportReq.alneFenId = alneFenId
        checkReportReq.bizType = 13
        checkReportReq.bizSymbol = view.getBabyName()

        ServiceManager.getInstance().themeService.checkReport(checkReportReq)
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<CheckReportRes>(
                view.getContext2(),
                this.toString() + "checkReport"
            ) {
                override fun onSubscribed(d: Disposable) {}
                override fun onValue(checkReportRes: CheckReportRes) {
                    // When nothing is reported, following is shown and the view's dialog runs only
                    // if isPopupAllowed, otherwise the ad loads. When the report exists or the
                    // request fails, the ad loads, so each check starts at most one of the two
                    // popups.
                    if (!checkReportRes.isReported) {
                        view.setFollowState(!checkReportRes.isReported, true)
                        if (isPopupAllowed(alneFenId)) {
                            // The request built above goes to the view; reCheckReport takes such a
                            // request to run the check again.
                            view.checkReport(alneFenId, checkReportReq)
                        } else {
                            loadPopAd()
                        }
                    } else {
                        view.setFollowState(false, true)
                        loadPopAd()
                    }
                }

                override fun onFail(ex: Throwable) {
                    loadPopAd()
                }
            })
    }

    /**
     * Unlike checkReport, this only refreshes the follow state and starts neither the dialog nor
     * the ad.
     */
    fun reCheckReport(id: Long, checkReportReq: CheckReportReq) {
        ServiceManager.getInstance().themeService.checkReport(checkReportReq)
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<CheckReportRes>(
                view.getContext2(),
                this.toString() + "reCheckReport"
            ) {
                override fun onSubscribed(d: Disposable) {}
                override fun onValue(checkReportRes: CheckReportRes) {
                    view.setFollowState(!checkReportRes.isReported, true)
                }

                override fun onFail(ex: Throwable) {
                    ex.printStackTrace()
                }
            })
    }

    /**
     * Ad pop-up tracking works as follows. On show it records a view. On tap it records a click
     * with true plus a page-node report with the ad id, and on close it records a click with
     * false. Every event carries getPageName().
     */
    fun createPopupListener(): AdPopupDialog.AdEventListener {
        return object : AdPopupDialog.AdEventListener {
            override fun onShow(adInfo: AdInfoBean) {
                Tracker.CommonTracker.trackPopupViewWithAd(
                    adInfo.id.toString(),
                    getPageName(),
                    "千人千面弹窗"
                )
            }

            override fun onClose(adInfo: AdInfoBean) {
                Tracker.CommonTracker.trackPopupClickWithAd(
                    adInfo.id.toString(),
                    adInfo.url,
                    getPageName(),
                    false,
                    "千人千面弹窗"
                )
            }

            override fun onClick(adInfo: AdInfoBean) {
                Tracker.CommonTracker.trackPopupClickWithAd(
                    adInfo.id.toString(),
                    adInfo.url,
                    getPageName(),
                    true,
                    "千人千面弹窗"
                )
                PageNodeReporter.INSTANCE.reportNodeWithType(
                    getPageName(),
                    "千人千面弹窗",
                    adInfo.id,
                    true
                )
            }
        }
    }

    /**
     * Tracking here follows the ad listener's pattern, but the id slot is empty and the dialog's
     * data string goes where the ad URL goes. In onShown the data string is the first argument,
     * where the ad listener passes the ad id.
     */
    fun createDialogListener(): SeriesDialog.SeriesDialogListener {
        return object : SeriesDialog.SeriesDialogListener {
            override fun onImageClicked(seriesDialogInfoBean: AppSeriesDialogBean.SeriesDialogInfoBean) {
                Tracker.CommonTracker.trackPopupClickWithAd(
                    "",
                    seriesDialogInfoBean.data,
                    getPageName(),
                    true,
                    "引导加老师弹窗"
                )
            }

            override fun onDismissed(seriesDialogInfoBean: AppSeriesDialogBean.SeriesDialogInfoBean) {
                Tracker.CommonTracker.trackPopupClickWithAd(
                    "",
                    seriesDialogInfoBean.data,
                    getPageName(),
                    false,
                    "引导加老师弹窗"
                )
            }

            override fun onShown(seriesDialogInfoBean: AppSeriesDialogBean.SeriesDialogInfoBean) {
                Tracker.CommonTracker.trackPopupViewWithAd(
                    seriesDialogInfoBean.data,
                    getPageName(),
                    "引导加老师弹窗"
                )
            }
        }
    }

    /**
     * Joins one purchase label plus stageDesc per course, in list order; a null bean or list gives
     * "". Example: course one is bought with stageDesc A and course two is not, with stageDesc B,
     * giving 已购A_未购B.
     */
    fun buildCourseStatus(bean: AlneFenLevel1Bean?): String {
        var courseStatus = ""
        bean?.courseList?.let { list ->
            for ((index, course) in list.withIndex()) {
                val hasBuy = if (course.hasBuy == 1) "已购" else "未购"
                // The underscore is added after every course except the last.
                courseStatus += hasBuy + course.stageDesc + if (index != list.size - 1) "_" else ""
            }
        }
        return courseStatus
    }

    /**
     * Icons are picked by stage modulo each list's size, so higher stages wrap around: with 4
     * icons, stage 5 uses index 1.
     */
    open fun bindStageIcons(level1Bean: AlneFenLevel1Bean) {
        if (level1Bean.courseList.isNullOrEmpty()) {
            return
        }
        val courseList = level1Bean.courseList ?: return
        var hasLastLearn = false
        for (course in courseList) {
            // Every course with lastLearn == 1 is marked, so several can be selected, and no
            // select flag is cleared here.
            if (course.lastLearn == 1) {
                course.select = true
                hasLastLearn = true
            }
            course.imageResNormalId =
                SERIES_LEVEL1_STAGE_ICON_LIST[course.stage % SERIES_LEVEL1_STAGE_ICON_LIST.size]
            course.imageResLockId =
                SERIES_LEVEL1_STAGE_LOCK_ICON_LIST[course.stage % SERIES_LEVEL1_STAGE_LOCK_ICON_LIST.size]
            course.imageResMarketId =
                SERIES_LEVEL1_STAGE_MARKET_ICON_LIST[course.stage % SERIES_LEVEL1_STAGE_MARKET_ICON_LIST.size]
        }
        // Without a last-learned course, the first purchased one is selected
        if (!hasLastLearn) {
            // firstOrNull leaves nothing selected when no course is bought.
            courseList.firstOrNull { it.hasBuy == 1 }?.select = true
        }
    }

    /**
     * This can be called more than once. The adapter is reused, and the decoration is added only
     * when none of its type is present, so spacing is not doubled. The layout manager and click
     * listener are replaced on every call.
     */
    open fun initAdapter(activity: SeriesLevel1Activity, recyclerView: RecyclerView?) {
        if (adapter == null) {
            adapter = SeriesLevel1Adapter(activity)
        }
        recyclerView?.adapter = adapter
        if (recyclerView != null && (0 until recyclerView.itemDecorationCount).none {
                recyclerView.getItemDecorationAt(it) is SeriesLevel1ItemDecoration
            }) {
            recyclerView.addItemDecoration(SeriesLevel1ItemDecoration())
        }
        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // A tap navigates only when SeriesRouter returns a postcard, tracks stageDesc plus title
        // with a locked suffix for unbought courses, and plays the click sound.
        adapter?.itemClickListener = { bean, courseBean ->
            val postcard: Postcard? = SeriesRouter.seriesLevel2(bean, view.getBabyName())
            postcard?.navigation(activity)
            activity.trackElementClick(
                "${courseBean.stageDesc}${courseBean.title}${if (courseBean.hasBuy == 1) "" else "_未解锁"}"
            )
            AudioPlayerManager.playEffect(activity, R.raw.series_course_button_click)
        }
    }

    open fun refreshAdapter(data: AlneFenLevel1Bean) {
        adapter?.setCourseData(data)
    }

    /* ===== Baby info ===== */

    fun getBabyInfo(alneFenId: Long, channelCode: String?) {
        // onErrorReturnItem turns a failed lookup into an empty bean, so the fallback below runs
        // instead of onFail. A babyId above 0 means the series already has a baby.
        ServiceManager.getInstance().themeService
            .getAlneFenBabyInfo(AlneFenBabyReq(alneFenId, channelCode))
            .compose(RxHelper.handleResult())
            .onErrorReturnItem(AlneFenBabyInfoBean())
            .subscribe(object : HttpRxObserver<AlneFenBabyInfoBean>(
                view.getContext2(),
                this.toString() + "getBabyInfo"
            ) {
                override fun onSubscribed(d: Disposable) {}
                override fun onValue(bean: AlneFenBabyInfoBean) {
                    if (bean.babyId > 0) {
                        view.showBabyInfo(bean)
                    } else {
                        fetchUserBabyList(alneFenId, channelCode)
                    }
                }

                override fun onFail(ex: Throwable) {
                    ex.printStackTrace()
                }
            })
    }

    private fun fetchUserBabyList(alneFenId: Long, channelCode: String?) {
        ServiceManager.getInstance().themeService
            .getUserBabyList(BabyInfoReq.generateFilterBornBabyReq(true))
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<GetUserBabyInfoRes>(
                view.getContext2(),
                this.toString() + "getUserBabyList"
            ) {
                override fun onSubscribed(d: Disposable) {}
                override fun onValue(getUserBabyInfoRes: GetUserBabyInfoRes) {
                    // Only a list of exactly one baby is used automatically; a null, empty or
                    // longer list gives the view an empty bean.
                    if (getUserBabyInfoRes.babyList != null && getUserBabyInfoRes.babyList.size == 1) {
                        getOrSetBabyInfo(
                            alneFenId, channelCode,
                            getUserBabyInfoRes.babyList[0].babyId
                        )
                    } else {
                        view.showBabyInfo(AlneFenBabyInfoBean())
                    }
                }

                override fun onFail(ex: Throwable) {
                    ex.printStackTrace()
                }
            })
    }

    fun getOrSetBabyInfo(alneFenId: Long, channelCode: String?,
                         babyId: Long?) {
        // The baby id is passed as a string, or null when babyId is null. Failures are only
        // logged, so the view is not updated.
        AlneFenBabyRepository.getBabyInfo(
            AlneFenBabyRepository.createBabyReq(alneFenId, channelCode),
            babyId?.toString()
        ).subscribe(object : HttpRxObserver<AlneFenBabyInfoBean>(
            view.getContext2(),
            this.toString() + "getOrSetAlneFenBabyInfo"
        ) {
            override fun onSubscribed(d: Disposable) {}
            override fun onValue(bean: AlneFenBabyInfoBean) {
                view.showBabyInfo(bean)
            }

            override fun onFail(ex: Throwable) {
                NLog.info("dev", ex.message)
            }
        })
    }

    /* ===== Page-specific values ===== */
    open fun getCardType(): Int = 2
    /**
     * These values feed the share text, the tracking page names and the ad tag above, so a
     * subclass that overrides them changes all of those together.
     */
    open fun getSeriesName(): String = "拼搭盒子"
    open fun getPageName(): String = "拼搭盒子学习主页"
    open fun getShareSlogan(): String = "112种积木造型任你搭，"
    open fun getSeriesTag(): String = "ASSEMBLING_BLOCKS_INDEX"
}

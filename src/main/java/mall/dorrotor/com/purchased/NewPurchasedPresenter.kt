/*
 * Loads the data for a purchased-courses screen and tells a RefreshView which section to redraw as
 * each piece arrives. obtainBoughtStateAndDays is the entry point: its study-days answer chooses
 * between the new-user path, which fetches a page URL, and the returning-user path, which loads
 * the bought-course bundle and the recent study records. Both paths then fetch a bottom banner.
 * Results are stored in private fields that the view reads back through the getters after each
 * show call, so a getter returns null until its request has succeeded.
 */
package mall.dorrotor.com.purchased

import app.api.ContentApi
import app.ServiceManager
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.net.common.CommonPageQueryReq
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.AdReq
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.net.req.purchased.QueryKnowledgeRecommendReq
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.net.res.purchased.GetStudyDaysRes
import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes
import com.dorrotor.base_lib.net.res.purchased.QueryKnowledgeRecommendRes
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes
import com.dorrotor.base_lib.net.res.purchased.TryLearnRecentlyRes
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.nlog.NLog
import app.config.ApiUrls
import app.purchased.RefreshView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import mall.dorrotor.com.purchased.data.NewPurAddData
import app.exposure2.Tracker

class NewPurchasedPresenter(var mView: RefreshView) {

    /**
     * Every course request in this class, except the two ad queries, goes through this service.
     */
    var knowledgeService: ContentApi = ServiceManager.getInstance().getThemeService()
    /**
     * Fixed values: each loadAllBoughtData call asks for page 1 with size 100, and nothing in this
     * class changes these values.
     */
    val pageNo: Int = 1
    val pageSize: Int = 100

    private var studyDaysRes: GetStudyDaysRes? = null
    private var purAddData: NewPurAddData? = null
    private var studyRecentlyRes: StudyRecentlyRes? = null
    private var bannerList: List<AdPopupHo>? = null
    private var newUserPageUrl: String? = null

    /**
     * Null until getStudyDays has succeeded at least once; the raw studyDays value is converted
     * with toInt().
     */
    val studyDays: Int?
        get() = studyDaysRes?.studyDays?.toInt()

    fun getBannerList(): List<AdPopupHo>? = bannerList

    fun getPurAddData(): NewPurAddData? = purAddData

    fun getNewUserPageUrl(): String? = newUserPageUrl

    fun getStudyRecentlyRes(): StudyRecentlyRes? = studyRecentlyRes

    /**
     * Nothing tells the view when this finishes, so the view has to read getBannerList later. It
     * uses slot 3 of "APP_BUY_COURSE", while the bought-data bundle uses slot 4. On failure the
     * field is reset to null, so a banner from an earlier load is not shown.
     */
    private fun obtainBottomBanner() {
        ServiceManager.getInstance()
                .getBabyService().queryAdList(AdReq(3, "APP_BUY_COURSE"))
                .compose(RxHelper.handleResult())
                .subscribe(object : HttpRxObserver<List<AdPopupHo>>(mView.context2, "$this" + "obtainBottomBanner") {
                    override fun onSubscribed(d: Disposable) {
                    }

                    override fun onFail(it: Throwable) {
                        bannerList = null
                        it.printStackTrace()
                    }

                    override fun onValue(t: List<AdPopupHo>) {
                        bannerList = t
                    }

                })
    }

    fun obtainBoughtStateAndDays(isRefresh: Boolean) {
        knowledgeService.getStudyDays(VoidReq())
                .compose(RxHelper.handleResult())
                .subscribe(object : HttpRxObserver<GetStudyDaysRes>(mView.context2, "$this" + "obtainBoughtStateAndDays" + isRefresh) {
                    override fun onSubscribed(d: Disposable) {
                    }

                    // On failure the view only gets showProgress, and no further request is
                    // started, including the banner request.
                    override fun onFail(throwable: Throwable) {
                        mView.showProgress()
                        throwable.printStackTrace()
                    }

                    override fun onValue(it: GetStudyDaysRes) {
                        studyDaysRes = it
                        // A missing isNew is treated as a new user: isNew = null gives null ?:
                        // true, so the code takes the new-user branch.
                        if (studyDaysRes?.isNew ?: true) {
                            obtainNewUserPageUrl(isRefresh)
                        } else {
                            mView.showDayView(isRefresh)
                            loadAllBoughtData(isRefresh)
                            loadRecentStudyData(isRefresh)
                        }
                        // This runs on both branches right after their requests are started, and
                        // they all run concurrently. Their callbacks can therefore arrive in any
                        // order.
                        obtainBottomBanner()
                    }
                })
    }

    private fun obtainNewUserPageUrl(isRefresh: Boolean) {
        knowledgeService.getNewPeopleSyneTroId(VoidReq())
                .compose(RxHelper.handleResult())
                .subscribe(object : HttpRxObserver<String>(mView.context2, "$this" + "obtainNewUserPageUrl") {
                    override fun onSubscribed(d: Disposable) {
                    }

                    // When the request fails, a local URL is built from ApiUrls.baseUrl(), with a
                    // suffix chosen by AppUtils.isNicobox. The new-user view is still shown either
                    // way.
                    override fun onFail(it: Throwable) {
                        newUserPageUrl = if (AppUtils.isNicobox(BaseApplication.getInstance().applicationContext)) {
                            ApiUrls.baseUrl() + "/app_nicobox_index"
                        } else {
                            ApiUrls.baseUrl() + "/app_children_index"
                        }
                        mView.showNewUserView(isRefresh)
                        it.printStackTrace()
                    }

                    override fun onValue(t: String) {
                        newUserPageUrl = t
                        mView.showNewUserView(isRefresh)
                    }

                })
    }

    /**
     * Public entry point that refreshes only the recent-study section, without checking study days
     * again.
     */
    fun obtainRecentStudyData(isRefresh: Boolean) {
        loadRecentStudyData(isRefresh)
    }

    private fun loadRecentStudyData(isRefresh: Boolean) {
        knowledgeService.getStudyRecently(VoidReq())
                .compose(RxHelper.handleResult())
                .subscribe(object : HttpRxObserver<StudyRecentlyRes>(mView.context2, "$this" + "obtainRecentStudyDataPrivate" + isRefresh) {
                    override fun onSubscribed(d: Disposable) {
                    }

                    // A ServerException shows its own message, and any other error shows a fixed
                    // network-error text. finishRefresh lets the view stop its refresh state even
                    // though no data was shown.
                    override fun onFail(it: Throwable) {
                        ToastUtils2.showDefaultToast(if (it is ServerException) it.message else "网络开小差,请稍后重试")
                        mView.finishRefresh()
                    }

                    override fun onValue(t: StudyRecentlyRes) {
                        studyRecentlyRes = t
                        mView.showRecentStudyView(isRefresh)
                    }

                })
    }

    /**
     * Public entry point that reloads only the bought-course bundle.
     */
    fun obtainAllBoughtData(isRefresh: Boolean) {
        loadAllBoughtData(isRefresh)
    }

    private fun loadAllBoughtData(isRefresh: Boolean) {
        // Each of the four sources uses onErrorReturn to record the failure through Tracker and
        // emit an empty object in its place. This way one failing request does not cancel the zip,
        // and the view still gets the other three results.
        val ob0 = knowledgeService.pageQueryAllSubscriptions(CommonPageQueryReq(pageNo, pageSize))
                .compose(RxHelper.handleResult())
                .onErrorReturn {
                    Tracker.CommonTracker.trackAppCrash("已购全部课程pageQueryAllSubscriptions失败:${it.message}")
                    PageQueryAllSubscriptionsRes()
                }
        val ob1 = knowledgeService.getTryLearnRecently(VoidReq())
                .compose(RxHelper.handleResult())
                .onErrorReturn {
                    Tracker.CommonTracker.trackAppCrash("已购全部课程tryLearnRecently失败:${it.message}")
                    TryLearnRecentlyRes()
                }
        // babyId is null when SessionHelper has no baby info, and that null is passed unchanged
        // into the request.
        val babyId = SessionHelper.getBabyInfo(BaseApplication.getInstance().applicationContext)?.babyId
        val ob2 = knowledgeService.queryNewKnowledgeRecommendCourses(QueryKnowledgeRecommendReq(3, babyId))
                .compose(RxHelper.handleResult())
                .onErrorReturn {
                    Tracker.CommonTracker.trackAppCrash("已购全部课程queryNewKnowledgeRecommendCourse失败:${it.message}")
                    QueryKnowledgeRecommendRes()
                }
        val ob3 = ServiceManager.getInstance()
                .getBabyService().queryAdList(AdReq(4, "APP_BUY_COURSE"))
                .compose(RxHelper.handleResult())
                .onErrorReturn {
                    Tracker.CommonTracker.trackAppCrash("已购全部课程Banner位失败:${it.message}")
                    emptyList<AdPopupHo>()
                }

        // zip combines the first value from each of the four sources. The combined value reaches
        // onValue only after all four have emitted.
        Observable.zip(ob0, ob1, ob2, ob3) { t1: PageQueryAllSubscriptionsRes,
                                             t2: TryLearnRecentlyRes,
                                             t3: QueryKnowledgeRecommendRes,
                                             t4: List<AdPopupHo> ->
            buildPurAddData(t1, t2, t3, t4)
        }.subscribe(object : HttpRxObserver<NewPurAddData>(mView.context2, "$this" + "obtainAllBoughtDataPrivate") {
            override fun onSubscribed(d: Disposable) {
            }

            // Errors from the individual sources are already turned into empty values. So this is
            // reached only by failures that happen outside them, such as one thrown while
            // combining.
            override fun onFail(throwable: Throwable) {
                Tracker.CommonTracker.trackAppCrash("已购全部课程zip失败:${throwable.message}")
                NLog.e(throwable)
                mView.finishRefresh()
            }

            override fun onValue(t: NewPurAddData) {
                purAddData = t
                mView.showAllBoughtView(isRefresh)
            }

        })
    }

    /**
     * Copies the four results into a new NewPurAddData without changing them. Since every
     * parameter is non-null, each field is set even when its source failed and produced an empty
     * default.
     */
    private fun buildPurAddData(
            t1: PageQueryAllSubscriptionsRes,
            t2: TryLearnRecentlyRes,
            t3: QueryKnowledgeRecommendRes,
            t4: List<AdPopupHo>
    ) = NewPurAddData().apply {
        this.pageQueryAllSubscriptionsRes = t1
        this.tryLearnRecentlyRes = t2
        this.queryKnowledgeRecommendRes = t3
        this.adPopHoList = t4
    }
}

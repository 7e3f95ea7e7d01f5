/*
 * Loads one week's course data into a view and reports how long the page was open. loadWeekCourse
 * cancels the earlier request under this presenter's tag. It then picks the preview or regular
 * endpoint from the preview flag and passes the result to the view on success, or shows a network
 * error on failure. Call setPreview and setPageEntryTime first, because the endpoint choice and
 * reportPageLeave both read those fields. In preview mode no leave event is tracked.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.course

import app.ServiceManager
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.educationnew.WeekCourseReq
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPageDetentionBean
import debounce.HttpRequestManager
import app.education.EducationWeekCourseView
import app.exposure2.Tracker
import io.reactivex.Observable

/**
 * 周课程加载的 Presenter
 *
 */
class EducationWeekPresenter(mView: EducationWeekCourseView) {
    private val view = mView
    /**
     * Built from this instance's toString, so the tag belongs to this presenter; loadWeekCourse
     * uses it both for the cancel call and for the observer.
     */
    private val requestTag: String = this.toString() + "loadWeekCourse"
    /**
     * One builder is reused for every leave report, and each call overwrites the title, times and
     * leave type on it.
     */
    private val pageDetentionBuilder: CommonPageDetentionBean.Builder =
        CommonPageDetentionBean.Builder()
            .pageName("大课试听页")

    /**
     * Stays 0 until setPageEntryTime runs, and is sent as the entry time when the page is left.
     */
    private var pageEntryTime: Long = 0
    private var preview: Boolean = false

    fun isPreview(): Boolean {
        return preview;
    }

    /**
     * 周数课程
     */
    private fun fetchWeekCourse(
        alneFenId: Long,
        courseId: Long,
        babyId: Long,
        planCategoryValue: Long?
    ): Observable<EducationWeekCourseBean> {
        return ServiceManager.getInstance().getEducationService().getWeekCourse(
            WeekCourseReq(
                alneFenId,
                courseId,
                babyId,
                planCategoryValue
            )
        )
            .compose(RxHelper.handleResultOnSourceThread())
    }
    /**
     * 周数课程
     */
    private fun fetchWeekCourseV2(
        alneFenId: Long,
        courseId: Long,
        babyId: Long,
        planCategoryValue: Long?
    ): Observable<EducationWeekCourseBean> {
        // Sends the same request as fetchWeekCourse to the V2 endpoint, which loadWeekCourse uses
        // when preview is on.
        return ServiceManager.getInstance().getEducationService().getWeekCourseV2(
            WeekCourseReq(
                alneFenId,
                courseId,
                babyId,
                planCategoryValue
            )
        )
            .compose(RxHelper.handleResultOnSourceThread())
    }

    fun loadWeekCourse(alneFenId: Long,
                       courseId: Long,
                       babyId: Long,
                       planCategoryValue: Long?) {
        // Cancels by the same tag the observer below is given, so a repeated call targets this
        // presenter's earlier request before a new one starts.
        HttpRequestManager.getInstance().cancel(requestTag)

        // Putting the endpoint choice inside flatMap means the preview flag is read when the
        // stream runs, not when the stream is assembled.
        Observable.just(1)
            .flatMap {
                return@flatMap if (isPreview()){
                    fetchWeekCourseV2(
                        alneFenId,
                        courseId,
                        babyId,
                        planCategoryValue
                    )
                }else{
                    fetchWeekCourse(
                        alneFenId,
                        courseId,
                        babyId,
                        planCategoryValue
                    )
                }
            }
            .compose(RxHelper.io2MainThread())
            .subscribe(object : HttpRxObserver<EducationWeekCourseBean>(
                view.getContext2(),
                requestTag
            ) {
                override fun onValue(bean: EducationWeekCourseBean) {
                    view.showContent()
                    view.showWeekCourse(bean)
                }

                override fun onFail(throwable: Throwable) {
                    view.showNetError();
                }
            })
    }

    fun setPageEntryTime(pageEntryTime: Long) {
        this.pageEntryTime = pageEntryTime;
    }

    fun setPreview(preview: Boolean) {
        this.preview = preview;
    }

    fun reportPageLeave(leavePageType: String) {
        // Preview sessions are never tracked, and the early return also skips reading the view's
        // title.
        if (preview){
            return
        }
        Tracker.DetentionTracker.trackPageDetention(
            pageDetentionBuilder
                .pageTitle(view.weekCourseTitle)
                .pageEntryTime(pageEntryTime)
                .leavePageTime(System.currentTimeMillis())
                .leavePageType(leavePageType)
        )
    }
}

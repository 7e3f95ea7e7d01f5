/*
 * Loads a course's module templates, sign logs and related music through the ServiceManager
 * services and hands each result to LearnCourseDocumentView. loadData stores the course bean that
 * initSignlogs and loadMoreSignlogs later read. Without that call, loadMoreSignlogs does nothing
 * and initSignlogs asks for recommended logs with ids of 0. Sign logs are kept in signLogs and
 * paged by pageNo: signLogs2 restarts at page 1 and merges two requests, and loadMoreSignlogs
 * fetches the next page and appends it.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document

import android.annotation.SuppressLint
import app.ServiceManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.EarlyCourseRelatedMusicReq
import com.dorrotor.base_lib.net.req.learn.LearnSignlogBean
import com.dorrotor.base_lib.net.req.learn.LearnSignlogsReq
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.TemplateItemBean
import io.reactivex.Observable

class LearnCourseDocumentPresenter(private val view: LearnCourseDocumentView) {

    /**
     * Cached list the view shows. signLogs2 replaces it and loadMoreSignlogs extends it.
     */
    private var signLogs: List<LearnSignlogBean> = emptyList()
    private var courseBean: LearnCourseBean? = null

    /**
     * Last course sign-log page received. It is set from the server's currentPage, not counted
     * locally.
     */
    private var pageNo: Int = 1

    @SuppressLint("CheckResult")
    fun loadData(courseBean: LearnCourseBean?) {
        this.courseBean = courseBean


        // loadModuleTemplates already turns request errors into an empty list, so the failure
        // branch only sees errors that stream does not absorb.
        loadModuleTemplates(courseBean)
                .compose(RxHelper.applyIoToMainSchedulers())
                .map {
                    LearnCourseDocumentData().apply {
                        this.courseBean = courseBean
                        templateDatas = it
                    }
                }
                .subscribe({
                    view.showCourseData(it)
                }, {
                    it.printStackTrace()
                    view.showLoadFailed()
                })
    }

    fun loadModuleTemplates(courseBean: LearnCourseBean?): Observable<List<TemplateItemBean>> {
        // With no moduleAddress no request is made and an empty template list is emitted.
        return if (courseBean?.moduleAddress != null) {
            ServiceManager.getInstance().payService.getModuleTemplates(courseBean.moduleAddress)
                    .map {
                        // The response is serialized back to JSON and parsed as a TemplateItemBean
                        // list, whatever type the service returns.
                        JsonUtils.parseList(JsonUtils.toJson2(it), TemplateItemBean::class.java)
                    }
                    .onErrorReturn {
                        it.printStackTrace()
                        emptyList()
                    }
        } else {
            Observable.just(emptyList())
        }
    }

    fun signLogs2(courseBean: LearnCourseBean?): Observable<List<LearnSignlogBean>> {
        pageNo = 1
        // zip waits for both lists and puts recommended logs first, so 3 recommended plus 20
        // course logs give 23 entries. Each source falls back to an empty list, so one failing
        // request does not cancel the other.
        return Observable.zip(signLogsRecommend(courseBean), signLogsOfCourse(courseBean), { recommendLogs, courseLogs ->
            recommendLogs + courseLogs
        })
                .compose(RxHelper.applyIoToMainSchedulers())
                .map {
                    // The cache is written as a side effect of map, so it only happens once the
                    // result is subscribed.
                    signLogs = it
                    it
                }
    }

    private fun signLogsOfCourse(courseBean: LearnCourseBean?): Observable<List<LearnSignlogBean>> {
        return if (courseBean != null) {
            // Course logs use type 1 with page size 20 from pageNo, which signLogs2 has just reset
            // to 1. Recommended logs use type 5 and one page of up to 50.
            ServiceManager.getInstance().liveService.getLearnSignLogs(LearnSignlogsReq(1, courseBean.subjectId,
                    courseBean.courseId, pageNo, 20))
                    .compose(RxHelper.handleResultOnMainThread())
                    .map {
                        // Storing the server's page makes the next loadMoreSignlogs ask for
                        // currentPage + 1.
                        pageNo = it.currentPage
                        it.data.toList()
                    }
                    .onErrorReturn {
                        it.printStackTrace()
                        emptyList()
                    }
        } else {
            Observable.just(emptyList())
        }
    }

    private fun signLogsRecommend(courseBean: LearnCourseBean?): Observable<List<LearnSignlogBean>> {
        return ServiceManager.getInstance().getLiveService()
                .getLearnSignLogs(LearnSignlogsReq(5, courseBean?.subjectId ?: 0L, courseBean?.courseId
                        ?: 0L, 1, 50))
                .compose(RxHelper.handleResultOnMainThread())
                .map { it.data.toList() }
                .onErrorReturn {
                    it.printStackTrace()
                    emptyList()
                }
    }

    @SuppressLint("CheckResult")
    fun loadMoreSignlogs() {
        courseBean?.let {
            // After page 2 has loaded, this requests page 3 with the same size of 20.
            ServiceManager.getInstance().liveService.getLearnSignLogs(LearnSignlogsReq(1, it.subjectId, it.courseId, pageNo + 1, 20))
                    .compose(RxHelper.i())
                    .subscribe({
                        // A null or empty page ends paging. pageNo stays unchanged, so a later
                        // call asks for the same page again.
                        if (it.data == null || it.data.isEmpty()) {
                            view.let {
                                ToastUtils.showDefaultToast("没有更多了")
                                it.hideLoading8()
                            }
                        } else {
                            pageNo = it.currentPage
                            // A new list is built and appended to, so the view receives a fresh
                            // reference.
                            signLogs = signLogs.toMutableList().apply {
                                addAll(it.data)
                            }
                            view.showSignlogs(signLogs)
                        }
                    }, {
                        // A failed request is reported to the user the same way as an empty page.
                        view.let {
                            it.hideLoading8()
                            ToastUtils.showDefaultToast("没有更多了")
                        }
                        it.printStackTrace()
                    })
        }
    }

    fun getView(): LearnCourseDocumentView {
        return view
    }

    @SuppressLint("CheckResult")
    fun getCourseRelatedMusics(courseBean: LearnCourseBean?) {
        ServiceManager.getInstance().themeService
                .getRelatedMusics(EarlyCourseRelatedMusicReq(courseBean?.courseId ?: 0L))
                .compose(RxHelper.i())
                .subscribe({
                    getView().showMusicList(it)
                }, {
                    it.printStackTrace()
                    // null is passed on failure so the view is still told that loading finished.
                    getView().showMusicList(null)
                })
    }

    @SuppressLint("CheckResult")
    fun initSignlogs() {
        // This uses the course stored by loadData, not a parameter.
        signLogs2(courseBean).subscribe({
            view.showSignlogs(it)
        }, {
            it.printStackTrace()
        })
    }
}

/*
 * Loads a subject's course index for the learning page and passes it to the view. It also handles
 * liking the subject, moving on to the next subject, recording finished courses and fetching
 * related music. Every index request first takes a value from trialState and turns it into the
 * request's VIP flag. The result goes into targetSubjectBean.indexRes, which isSelected, toggle,
 * isExpanded and setExpanded all read. The guide settings fetched in showLoading are kept for
 * recordLikeGuide and shouldShowSignGuide.
 */
package com.dorrotor.niangaomama.learn.v2.course.combine

import android.annotation.SuppressLint
import app.ServiceManager
import app.eventbus.EventBusHelper
import app.learn.view.LearnPageContract
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.EarlyCourseRelatedMusicReq
import com.dorrotor.base_lib.net.req.learn.CourseListIndexReq
import com.dorrotor.base_lib.net.req.learn.LearnCourseReq
import com.dorrotor.base_lib.net.req.learn.LikeCourseReq
import com.dorrotor.base_lib.net.req.learn.UpdateIntroductionSettingReq
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes
import com.dorrotor.base_lib.net.res.learn.IntroductionSettingRes
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnSubjectBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.event.LearnCourseCompleteEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import learn.presenter.LearnSubjectPresenter
import learn.presenter.Selectable
import notify.NotifyCache
import org.json.JSONObject

/**
 * subjectId is mutable because setExpanded overwrites it with the next subject's id, so later
 * hideLoading and toggle calls act on that subject.
 */
class LearnCourseCombinePresenter(var subjectId: Long, tempView: LearnPageContract)
    : LearnSubjectPresenter(tempView), Selectable {

    init {
        targetSubjectBean = LearnSubjectBean(2)
        // isTrial stays null until showLoading's trial stream emits, so toggle sends onTrail 0
        // until then.
        targetSubjectBean.isTrial = null
    }

    /**
     * Last guide-setting response whose code was 10000. While null, recordLikeGuide does nothing
     * and shouldShowSignGuide returns false.
     */
    private var introductionSettingRes: IntroductionSettingRes? = null

    private fun requestCourseListIndex(isVip: Boolean, subjectId: Long): Observable<CourseListIndexRes>{
        // The first argument is 1 for VIP and 0 otherwise. Callers add their own main-thread
        // observation after this.
        val indexReq = CourseListIndexReq(
            if (isVip) 1 else 0,
            subjectId
        )
        return ServiceManager.getInstance()
            .getLearnService()
            .getCourseListIndex(indexReq)
            .compose(RxHelper.handleResultOnSourceThread())
    }

    @SuppressLint("CheckResult")
    private fun obtainGuideSwitch(){
        repository.introductionSetting
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only code 10000 replaces the stored settings; other codes and errors leave any
                // earlier value in place.
                if (it.code == 10000) {
                    introductionSettingRes = it
                }
            }, {
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    override fun showLoading() {
        obtainGuideSwitch()

        // A subjectId of zero or less makes no request, so the view gets neither a subject nor the
        // empty state.
        if (subjectId > 0) {
            // doOnNext stores the trial flag before flatMap, so the bean the view receives carries
            // the same flag the request used. Each value the trial stream emits starts a new index
            // request.
            val observable = trialState.isTrialObservable().doOnNext { targetSubjectBean.isTrial = it }
                .flatMap { requestCourseListIndex(it, subjectId) }
                .compose(RxHelper.observeOnMainThread())
            observable.subscribe({ indexRes: CourseListIndexRes ->
                targetSubjectBean.indexRes = indexRes
                view.showSubject(false, targetSubjectBean, false)
            }, { throwable: Throwable ->
                throwable.printStackTrace()
                view.showEmpty()
            })
        }

    }

    @SuppressLint("CheckResult")
    override fun hideLoading() {
        if (subjectId > 0) {
            // Unlike showLoading, this leaves the bean untouched. It only maps courseId to
            // signCount: courses 11 (signCount 3) and 12 (signCount 0) give {11=3, 12=0}. A
            // repeated courseId keeps its last count, and a null courseList shows an empty map.
            val observable = trialState.isTrialObservable()
                .flatMap { requestCourseListIndex(it, subjectId) }
                .compose(RxHelper.observeOnMainThread())
            observable.subscribe({ indexRes: CourseListIndexRes ->
                val progressMap = HashMap<Long, Int>()
                indexRes.courseList?.forEach {
                    progressMap[it.courseId] = it.signCount
                }
                view.showProgress(progressMap)
            }, Throwable::printStackTrace)
        }
    }

    override fun showCourse(courseBean: LearnCourseBean) {
        if (courseBean == null) return
        // The request uses the course bean's own subjectId and trial flag, not the presenter's.
        // The completion event is posted only after the submit succeeds.
        val req = LearnCourseReq(courseBean.subjectId, courseBean.courseId)
        req.bizSymbol = "early_course"
        req.onTrail = if (courseBean.isTrial) 1 else 0
        repository.submitLearnCourse(req)
            .subscribe({
                EventBusHelper.post(
                    LearnCourseCompleteEvent(
                    courseBean.subjectId, courseBean.courseId
                ))
            }, { it.printStackTrace() })
    }


    fun reset() {
    }

    /**
     * 在引导设置里记录点赞与打卡引导标记
     */
    @SuppressLint("CheckResult")
    fun recordLikeGuide() {
        introductionSettingRes?.let {
            // Both branches set "app" to a fresh object with both flags true. Other top-level keys
            // in existing data survive, but any other keys under "app" are dropped. Data that is
            // not valid JSON makes the JSONObject constructor throw out of this method.
            val jsonObject = if (it.data.isNullOrEmpty()) {
                val jsonObject = JSONObject()
                jsonObject.put("app", JSONObject().apply {
                    put("learn_course_detail_guide_like", true)
                    put("learn_course_detail_guide_sign", true)
                })
                jsonObject
            }else{
                val jsonObject = JSONObject(it.data)
                jsonObject.put("app", JSONObject().apply {
                    put("learn_course_detail_guide_like", true)
                    put("learn_course_detail_guide_sign", true)
                })
                jsonObject
            }
            val req = UpdateIntroductionSettingReq()
            req.settingValue = jsonObject.toString()
            repository.updateIntroductionSetting(req)
                .subscribe({
                }, {
                    it.printStackTrace()
                })
        }
    }

    fun shouldShowSignGuide(): Boolean {
        return introductionSettingRes?.data?.let {
            try{
                // Returns true when the sign flag is false, or when "app" or the key is missing or
                // the data cannot be parsed, since the exception path returns true.
                // {"app":{"learn_course_detail_guide_sign":true}} gives false. Null data or no
                // stored settings gives false.
                !JSONObject(it).getJSONObject("app").getBoolean("learn_course_detail_guide_sign")
            }catch (e: Exception){
                e.printStackTrace()
                true
            }
        } ?: false
    }

    override fun isSelected(): Boolean {
        // A null indexRes counts as not selected.
        return targetSubjectBean.indexRes?.status == 1
    }

    /**
     * toggle like
     */
    @SuppressLint("CheckResult")
    override fun toggle() {
        val subjectId = subjectId
        if (subjectId > 0) {
            //取反
            val operate = if (targetSubjectBean.indexRes?.like == 1) 2 else 1
            val previousLike = targetSubjectBean.indexRes?.like

            // The view is updated before the request. On error the previous value is restored, but
            // only if it was non-null; otherwise the new value stays.
            targetSubjectBean.indexRes?.like = operate
            view.setLiked(targetSubjectBean.indexRes?.like == 1)

            val req = LikeCourseReq(subjectId, operate)
            req.onTrail = if (targetSubjectBean.isTrial == true) 1 else 0
            req.bizSymbol = "early_course"
            repository.likeCourse(req)
                .subscribe(
                    { aBoolean ->
                        if (aBoolean && operate == 1) {
                            ToastUtils2.showDefaultToast("收藏成功，可以去“小火车”或“课表”里找到收藏的课程哦～")
                        }
                    }, {
                        it.printStackTrace()
                        previousLike?.let { like -> targetSubjectBean.indexRes?.like = like }
                        view.setLiked(targetSubjectBean.indexRes?.like == 1)
                    })
        }
    }

    override fun isExpanded(): Boolean {
        // A null indexRes or nextSubjectId becomes -1, so the result is false.
        return (targetSubjectBean.indexRes?.nextSubjectId ?: -1L) > 0L
    }

    @SuppressLint("CheckResult")
    override fun setExpanded(expanded: Boolean) {
        if (isExpanded()) {
            // Reached only after isExpanded found a positive nextSubjectId.
            val expandId = targetSubjectBean.indexRes?.nextSubjectId!!

            val observable = trialState.isTrialObservable()
                .flatMap { requestCourseListIndex(it, expandId) }
                .compose(RxHelper.observeOnMainThread())
            observable.subscribe({ indexRes: CourseListIndexRes ->
                try {
                    //月龄阶段变化时记录新的阶段
                    if (targetSubjectBean.indexRes!!.monthPhase != indexRes.monthPhase) {
                        NotifyCache.setPendingId(indexRes.monthPhase)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
                targetSubjectBean.indexRes = indexRes
                // From here on, toggle and hideLoading target the next subject. A failed request
                // calls hideEmpty and leaves the current subject in place.
                subjectId = indexRes.subjectId
                view.showSubject(true, targetSubjectBean, expanded)
            }, { throwable: Throwable ->
                throwable.printStackTrace()
                view.hideEmpty()
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun onCourseChanged(courseBean: LearnCourseBean) {
        // A missing course id falls back to 0. On error the view is still called, with null music.
        ServiceManager.getInstance()
            .themeService
            .getEarlyCourseRelatedMusic(EarlyCourseRelatedMusicReq(courseBean?.courseId ?: 0L))
            .compose(RxHelper.handleResult())
            .subscribe({
                view.showMusic(it)
            }, {
                it.printStackTrace()
                view.showMusic(null)
            })
    }
}

/*
 * Shows one 0–5 month early-learning subject. On create it pauses the shared audio player and
 * reads the subjectId extra. It then loads that subject's course list, passes it to the presenter
 * and stores the subject with its first course. The course bean, tracking builder, detail URL and
 * page name are all built from that stored pair. When a video ends, onVideoPlayComplete loads the
 * next subject and rebinds the like icon, video fragment and description page to it. The presenter
 * field is only assigned in createPresenter, so that must have run before initData or
 * onVideoPlayComplete write to it.
 */
package com.dorrotor.niangaomama.learn.v2.month05.month

import android.annotation.SuppressLint
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.month05.common.LearnCourseType2Activity
import activitydetail.ActivityDetailView
import api.LearnApi
import audio.player.AudioPlayerClient
import app.config.ApiUrls
import app.learn.course.CourseMapper
import notify.NotifyCache
import presenter.CoursePresenter
import tracker.AnalyticsTracker

@Route(path = "/learn/course/month05")
class LearnCourse05Activity : LearnCourseType2Activity(), ActivityDetailView {

    /**
     * Whole response last loaded; setCourseListRes replaces it together with course.
     */
    private var subject: CourseListIndexRes? = null

    // 课程列表中的第一节课
    private var course: CourseListIndexRes.CourseListBean? = null

    private lateinit var learnCourse05Presenter: LearnCourse05Presenter

    override fun getCourseBean(): LearnCourseBean? {
        return CourseMapper.fromCourseListIndex(subject, course,false)
    }

    override fun getPlayCourseBuilder(): CommonPlayCourseBean.Builder {
        return CommonPlayCourseBean.Builder()
                .nativePageName("早教学习课程详情页_0-5月龄")
                .courseProperty("正式")
                .columnName("早教学习")
                .lessonTitle(course?.title)
                .lessonId(course?.courseId.toString())
                .courseId(subject?.subjectId.toString())
                .courseTitle(subject?.subjectName)
    }

    override fun createPresenter(): CoursePresenter {
        // Keeps the concrete type as well, so the activity can call updateCourseData, which is not
        // an override.
        return LearnCourse05Presenter(this).also { learnCourse05Presenter = it }
    }

    override fun getCourseId(): String {
        val detail = course?.detail
        // With no course loaded yet, an empty string is passed instead of null.
        return ApiUrls.getLearnCourseDetail(detail ?: "")
    }

    override fun onCollect() {
        presenter.likeCourseClick()
    }

    @SuppressLint("CheckResult")
    fun onVideoPlayComplete(complete: Boolean) {
        // Deferred work: it only runs once the player or the star animation invokes it.
        val runnable = Runnable {
            val nextSubjectId = subject?.nextSubjectId ?: 0L
            // A missing or non-positive next id means there is no following subject, so nothing is
            // loaded.
            if (nextSubjectId <= 0) return@Runnable
            //请求完成事件的数据
            NotifyCache.setZeroToFiveTime(nextSubjectId)

            LearnApi.getInstance()
                    .getCourseListIndex(false, nextSubjectId)
                    .subscribe({
                        // An empty next list leaves the current subject shown, unlike
                        // onCourseLoaded, which closes the page.
                        if (CollectionUtils.isEmpty(it.courseList)) return@subscribe
                        learnCourse05Presenter.updateCourseData(it)
                        setCourseListRes(it)
                        val like = it.like == 1
                        updateLikeIcon(like)
                        // complete is passed through to bindCourse, where it is split into its two
                        // flags.
                        updateVideoFragment(complete)
                        descFragment?.updateUrl(getCourseId())
                        AnalyticsTracker.tracker.trackPage(getPageName())
                    }, {
                        it.printStackTrace()
                    })
        }
        // While video is playing, the load waits for the player; otherwise it runs after the star
        // animation.
        if (videoFragment?.isPlayerPlaying() == true) {
            videoFragment?.runOnPlayer(runnable)
        } else {
            gainStarView.playWithCallback(runnable)
        }
    }

    override fun getPageName(): String {
        return "0-5月龄视频_${course?.title}课"
    }

    override fun isTabsVisible(): Boolean {
        return true
    }

    @SuppressLint("CheckResult")
    fun initData() {
        // -1 stands for both a null intent and a missing extra.
        val subjectId = intent?.getLongExtra("subjectId", -1L) ?: -1L
        if (subjectId == -1L) {
            ToastUtils2.showDefaultToast("数据错误,请退出重试!")
            return
        }
        LearnApi.getInstance()
                .getCourseListIndex(false, subjectId)
                .subscribe({
                    // The presenter is updated before the empty-list check in onCourseLoaded, so
                    // it may hold an empty response when the page closes.
                    learnCourse05Presenter.updateCourseData(it)
                    this.onCourseLoaded(it)
                    AnalyticsTracker.tracker.trackPage(getPageName())
                }, {
                    it.printStackTrace()
                })
    }

    fun onCourseLoaded(data: CourseListIndexRes) {
        if (CollectionUtils.isEmpty(data.courseList)) {
            ToastUtils2.showDefaultToast("课程为空")
            finish()
            return
        }
        setCourseListRes(data)
        // A like value of 1 means liked.
        updateLikeIcon(subject?.like == 1)
        selectTab(true)
        showVideo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        AudioPlayerClient.getInstance().pause()
        initData()
    }

    private fun setCourseListRes(t: CourseListIndexRes?) {
        this.subject = t
        if (t != null) {
            // Callers check courseList for emptiness first, so index 0 is present.
            this.course = t.courseList[0]
        }
    }

    private fun updateVideoFragment(complete: Boolean) {
        val fragment = videoFragment
        fragment?.setTrackBuilder(getPlayCourseBuilder())
        // For example, complete = true gives the arguments (false, true), and complete = false
        // gives (true, false).
        fragment?.bindCourse(getCourseBean(), !complete, complete)
    }
}

/*
 * Shows one newborn-care course lesson. onCreate reads courseId and sourceId from the intent and
 * asks the presenter to load that lesson; the presenter answers through onCourseDetailLoaded. That
 * callback keeps the detail in course, then either binds and starts the audio view or opens the
 * description tab. Between onCreate and onDestroy the activity gets audio change events on the
 * main thread through EventBus. When this course's audio ends, it marks the lesson learned and,
 * after the star animation, loads the next lesson with the same presenter, so one activity steps
 * through a course.
 */
package com.dorrotor.niangaomama.learn.v2.month05.newborn

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.config.ApiUrls
import app.eventbus.EventBusHelper
import app.learn.course.CourseMapper
import audio.player.AudioPlayerClient
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.month05.common.LearnCourseType2Activity
import com.dorrotor.niangaomama.learn.v2.month05.widget.HorizontalExpandAudioView
import fe.CoursePresenter
import ie.LearnCourseNewBornView
import org.greenrobot.eventbus.Subscribe
import notify.NotifyCache
import tracker.AnalyticsTracker
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/learn/course/newborn")
class LearnCourseNewBornActivity : LearnCourseType2Activity(), LearnCourseNewBornView {

    /**
     * Tabs stay hidden on this page.
     */
    override fun isTabsVisible(): Boolean = false
    /**
     * A detail whose sourceType equals this value gets the audio player; any other value opens the
     * description tab.
     */
    private val audioSourceType = 1
    /**
     * Kept as the concrete type so obtainCourseData can be called. It is set only in
     * createPresenter, so that must run before initCourseFromIntent or loadNextCourse, or they
     * throw on access.
     */
    private lateinit var learnCourseNewBornPresenter: LearnCourseNewBornPresenter

    override fun createPresenter(): CoursePresenter {
        learnCourseNewBornPresenter = LearnCourseNewBornPresenter(this)
        return learnCourseNewBornPresenter
    }

    override fun onCollect() {
        presenter.toggleLike()
    }

    override fun getPageName(): String {
        // Before a detail arrives, course is null and the Kotlin template writes "null" into the
        // title part of the name.
        return "0-5月龄音频_${course?.title}课"
    }

    override fun getCourseId(): String {
        // Uses the current detail's detailId, falling back to an empty id when no course is loaded
        // yet.
        return ApiUrls.getLearnCourseDetail(course?.detailId ?: "")
    }

    override fun getCourseBean(): LearnCourseBean? {
        return CourseMapper.fromBabyCareCourse(
            course
        )
    }

    /**************************** override start *************************/
    /*========================== LearnCourseNewBornView start ========================*/
    private var course: BabyCareCourseDetailRes? = null
    /**
     * Called by the presenter after a detail request succeeds, both for the first lesson and for
     * each next lesson. Storing course first matters, since getPageName and the tracking builder
     * read it.
     */
    override fun onCourseDetailLoaded(babyCareCourseDetail: BabyCareCourseDetailRes) {
        course = babyCareCourseDetail
        // 1. 刷新收藏按钮(若非解析 js 的方式，收藏需要自己实现)
        updateLikeIcon(babyCareCourseDetail.like == 1)

        // 2. 根据类型显示音频或跳转网页
        AnalyticsTracker.listener.track(getPageName())
        // Runs only after course is set just above, so the branch always uses the new detail.
        course?.let {
            if (it.sourceType == audioSourceType) {
                audioView?.visibility = View.VISIBLE
                showDesc(true)
                bindCourseAudio(it)
            } else {
                // INVISIBLE hides the player but keeps its layout space.
                audioView?.visibility = View.INVISIBLE
                showDescTab() // 非音频，跳转 webview
            }
        }
    }

    /**
     * Lesson and course ids go through toString, so a missing course gives the text "null".
     */
    override fun getPlayCourseBuilder(): CommonPlayCourseBean.Builder {
        return CommonPlayCourseBean.Builder()
            .nativePageName("早教学习课程详情页_0-5月龄")
            .courseProperty("正式")
            .columnName("早教学习")
            .lessonTitle(course?.title)
            .lessonId(course?.sourceId.toString())
            .courseId(course?.courseId.toString())
            .courseTitle("新生儿护理")
    }


    /*========================== LearnCourseNewBornView end ========================*/
    /**************************** override end *************************/


    /**************************** private start *************************/
    private fun bindCourseAudio(res: BabyCareCourseDetailRes) {
        // The course is bound before startAudio so the player starts the audio of the lesson it
        // just received.
        audioView?.bindCourse(res)
        audioView?.startAudio()
    }




    /**************************** private end *************************/


    /**************************** =========| life cycle |========== start *************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 注册 EventBus
        ARouter.getInstance().inject(this)
        // Needed for onAudioChange to receive events; paired with the unregister in onDestroy.
        EventBusHelper.registerIfAbsent(this)

        // 获取 courseId 和 sourceId 信息
        initCourseFromIntent();
    }
    /**************************** ===========| life cycle |======= end *************************/

    /**************************** =========| private functions |========== start *************************/
    private fun initCourseFromIntent() {
        // 获取外部传入的 courseId 和 sourceId 信息
        val courseId = intent?.getLongExtra("courseId", -1) ?: -1
        // -1 marks a missing extra or a null intent.
        val sourceId = intent?.getLongExtra("sourceId", -1) ?: -1

        // If either id is missing, e.g. courseId 12 with no sourceId, only a toast is shown and
        // nothing is requested.
        if ((courseId == -1L || sourceId == -1L)) {
            ToastUtils.showDefaultToast("数据错误,请退出重试!")
        } else {
            learnCourseNewBornPresenter.obtainCourseData(courseId, sourceId)
        }
    }

    /**
     * Reads the ids from the given activity's current detail, so it must run after a detail has
     * loaded.
     */
    private fun loadNextCourse(activity: LearnCourseNewBornActivity) {
        val presenter = activity.learnCourseNewBornPresenter
        // With no course or no next lesson, nothing is requested or stored in NotifyCache.
        val courseId = activity.course?.courseId ?: -1
        val nextSourceId = activity.course?.nextSourceId ?: -1
        if (courseId == -1L || nextSourceId == -1L) return
        presenter.obtainCourseData(courseId, nextSourceId)
        // Records the next lesson's sourceId in NotifyCache only after its request has been sent.
        NotifyCache.setBabyCareTime(nextSourceId)
    }


    /**************************** =========| private functions |========== end *************************/

    /**************************** =========| AudioPlayerService |========== start *************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioChange(event: AudioChangeEvent) {
        audioView?.onAudioChange(event)
        // Events for other audio still update the view above, but only audio whose contentId
        // matches this course can end the lesson.
        if (AudioPlayerClient.getInstance().currentAudio?.contentId == course?.contentId) {
            // 3: 当前课程音频播放结束
            if (3 == event.action) {
                // Reports the finished lesson before the next one is requested, while the
                // presenter still holds this lesson's detail.
                presenter.markCourseLearned()
                // 跳转下一课
                gainStarView.playWithCallback { loadNextCourse(this) }
            }
        }
    }

    /**************************** =========| AudioPlayerService |========== end *************************/


    /**************************** =========| 生命周期 |========== start *************************/
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy so no more audio events reach a destroyed activity.
        EventBusHelper.unregisterIfPresent(this)
    }
    /**************************** =========| 生命周期 |========== end *************************/
}

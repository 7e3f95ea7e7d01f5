/*
 * Backs the mom course detail screen on top of the shared child education presenter, keeping its
 * course, trial and play-tracker state. loadMomCourseDetail either builds a one-source course
 * locally from an AudioItem or fetches it from the education API. Both paths end in one combined
 * bean that is stored in combineBean and shown through the SharedContract view. Only the AudioItem
 * path goes on to check purchase and rating state in loadHasBuy. reset cancels any load still
 * running under loadTag.
 */
package com.dorrotor.evaluation.v2.learn.momcoursedetail

import android.annotation.SuppressLint
import android.content.Context
import app.ServiceManager
import app.coursemap.CourseDetailMapper
import app.course.playtrack.MomCoursePlayTracker
import app.course.playtrack.SharedContract
import app.welbera.TrialCampStatusUtils
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.educationnew.MotherCourseReq
import com.dorrotor.base_lib.net.alnefen.neweducation.AudioItem
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.evaluation.v2.learn.coursedetail.ChildEducationCourseDetailCombineBean
import com.dorrotor.evaluation.v2.learn.coursedetail.ChildEducationCourseDetailPresenter
import com.dorrotor.evaluation.v2.learn.coursedetail.ChildEducationCourseVideoPlayTracker
import com.dorrotor.evaluation.v2.learn.view.video.ChildEducationVideoView
import com.dorrotor.lib.base.component.bean.CourseDetailBean
import debounce.HttpRequestManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MomCourseDetailPresenter(private val mView: SharedContract) :
    ChildEducationCourseDetailPresenter(mView) {

    /**
     * The detail observer is created with this tag, and reset cancels by the same tag, so the two
     * must stay in step.
     */
    private val loadTag = MomCourseDetailPresenter::class.java.simpleName + "_loadMomCourseDetail"
    var currentTitle: String? = null

    override fun formatItemTitle(context: Context, it: CourseSource, index: Int): String {
        return it.title
    }

    /**
     * The fallback is ignored: the cover always comes from the selected course source, and is null
     * until one is selected.
     */
    override fun resolveCoverUrl(fallback: String?): String? = courseSource?.frontCoverUrl

    fun buildCourseDetailBeanFromCourse(courseId: Long): CourseDetailBean {
        return CourseDetailMapper.fromMomCourse(courseId, courseSource)
    }

    /**
     * Both trackers get the same arguments; only the view's lock state picks the class. The
     * category id falls back to 0 when combineBean or its courseBean is still missing.
     */
    override fun createVideoPlayTracker(view: ChildEducationVideoView?) {
        if (mView.isLocked()) {
            videoPlayTracker = ChildEducationCourseVideoPlayTracker(
                view,
                trial,
                phaseCourseId,
                combineBean?.courseBean?.categoryId ?: 0L,
                courseSource,
                this.mView,
                buildPlayCourseBuilder()
            )
        } else {
            videoPlayTracker =
                MomCoursePlayTracker(
                    view,
                    trial,
                    phaseCourseId,
                    combineBean?.courseBean?.categoryId ?: 0L,
                    courseSource,
                    this.mView,
                    buildPlayCourseBuilder()
                )
        }
    }

    /**
     * The count is shown in brackets up to 999, so 999 comments shows 999 while 1000 or more shows
     * "999+". A null source or zero comments gives the bare label.
     */
    fun getCommentLabel(): String {
        val course = courseSource
        return if (course != null && course.comments > 0) {
            if (course.comments < 1000)
                "评论(" + course.comments + ")"
            else "评论(999+)"
        } else "评论"
    }

    override fun selectPendingCourse(consumedPos: Int, courseSource: CourseSource, bean: EducationWeekCourseBean) {
        // Only the first currently-playing source is taken, because a later one finds courseSource
        // already set.
        if (courseSource.isCurrentlyPlay && this.courseSource == null) {
            this.courseIndex = consumedPos
            // Set to -1 each time a course source is taken here.
            this.welcomeAudioIndex = -1
            courseSource.select = true
            this.courseSource = courseSource
        }
    }

    @SuppressLint("CheckResult")
    private fun loadHasBuy() {
        TrialCampStatusUtils.getUserStatus(courseId, "early_formal_course")
            .flatMap {
                // trial is replaced by the purchase result, overwriting the false set by
                // loadMomCourseDetail.
                this.trial = !it.isBuy

                if (it.isBuy) {
                    // For a buyer, the value that reaches onValue is whatever getRateObservable
                    // emits, not the purchase flag.
                    getRateObservable()
                } else {
                    Observable.just(true)
                }
            }
            .subscribe(object : HttpRxObserver<Boolean>(
                mView.getContext2(),
                toString() + "loadHasBuy"
            ) {
                override fun onValue(hasBuy: Boolean) {
                    // A non-buyer also emits true, but it is dropped here, so rated and the
                    // loading state only change for buyers.
                    if (!this@MomCourseDetailPresenter.trial) {
                        this@MomCourseDetailPresenter.rated = hasBuy
                        // The loading view is shown exactly when the rate result is false.
                        mView.showLoading(!hasBuy)
                    }
                }
            })
    }

    fun loadMomCourseDetail(courseId: Long, audioItem: AudioItem?, phaseCourseId: Long) {
        // With an AudioItem, courseId takes the phaseCourseId argument and phaseCourseId takes the
        // audio item's own courseId. Without one, phaseCourseId is the courseId argument.
        val observable = if (audioItem != null) {
            this.trial = false
            this.courseId = phaseCourseId
            this.phaseCourseId = audioItem.courseId
            // The bean is built on an io thread inside the chain, so both branches produce an
            // Observable of the same combined type.
            Observable.just(1).subscribeOn(Schedulers.io())
                .flatMap {
                    val bean = EducationWeekCourseBean()
                    bean.bizSymbol = "mom_course"
                    bean.bizType = 5
                    bean.categoryName = "月龄导学"
                    val source = CourseSource()
                    source.contentId = audioItem.contentId
                    source.detailId = audioItem.detailId
                    source.duration = audioItem.duration
                    source.frontCoverUrl = audioItem.frontCoverUrl
                    source.relaId = audioItem.relaId
                    source.sourceId = audioItem.sourceId
                    source.subTitle = audioItem.subtTitle
                    source.title = audioItem.title
                    source.sourceType = audioItem.sourceType
                    source.tagName = audioItem.tagName
                    // selectPendingCourse only takes a source with this flag set, so this single
                    // source is the one it can select.
                    source.isCurrentlyPlay = true

                    bean.courseSourceList = mutableListOf(source)
                    Observable.just(buildCombineBean(bean))
                }
        } else {
            this.phaseCourseId = courseId
            val req = MotherCourseReq(courseId = courseId)
            ServiceManager.getInstance().getEducationApi().getMotherCourseDetail(req)
                .compose(RxHelper.handleResult())
                .map { buildCombineBean(it) }
        }
        observable
            .compose(RxHelper.ioToMain())
            .subscribe(object :
                HttpRxObserver<ChildEducationCourseDetailCombineBean>(
                    mView.getContext2(),
                    loadTag
                ) {
                override fun onValue(data: ChildEducationCourseDetailCombineBean) {
                    mView.showContent()
                    // Stored before showCourseDetail, so view callbacks made during display can
                    // already read it.
                    this@MomCourseDetailPresenter.combineBean = data
                    mView.showCourseDetail(data)
                    // The fetched branch skips the purchase check and leaves trial as it was.
                    if (audioItem != null) {
                        loadHasBuy()
                    }
                }

                override fun onFail(throwable: Throwable) {
                    mView.dismissDialog()
                    NLog.info("jdoe", throwable.message)
                }
            })
    }

    override fun reset() {
        super.reset()
        HttpRequestManager.getInstance().cancel(loadTag)
    }

}

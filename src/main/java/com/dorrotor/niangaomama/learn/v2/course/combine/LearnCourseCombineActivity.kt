/*
 * Runs a combined course screen on top of LearnCourseCommonActivity. Routing fills subjectId and
 * courseId before the presenter is built, and the presenter passes subject data back through
 * showSubject. showSubject switches the menu, sign, buy and tab views on whether the subject's
 * indexRes status is 1, then picks a course. Share, like and sign clicks report to
 * AnalyticsTracker under pageTitle. The sign, gain-star, next-hint and video-next gates all depend
 * on the presenter's Selectable isSelected state.
 */
package com.dorrotor.niangaomama.learn.v2.course.combine

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralvavan.niangaomama.R
import com.dorrotor.base_lib.service.post.PostReleaseParams
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnSubjectBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnCourseCommonActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.learn.view.LearnCourseContract
import learn.presenter.Selectable
import tracker.AnalyticsTracker
import kotlin.jvm.JvmField

@Route(path = "/learn/course/combine")
class LearnCourseCombineActivity : LearnCourseCommonActivity() {

    /**
     * The -1 default stays when the intent has no "subjectId" extra, because injection reads the
     * extra with the current value as its fallback.
     */
    @Autowired
    @JvmField
    var subjectId = -1L

    @Autowired()
    @JvmField
    var courseId = -1L

    override fun isMenuTopVisible() = true

    override fun createPresenter(): LearnCourseContract {
        // Injection must run before the presenter is built, or the presenter would receive
        // subjectId -1.
        ARouter.getInstance().inject(this)
        return LearnCourseCombinePresenter(subjectId, this)
    }

    override fun onShareClick() {
        currentCourse?.let { showShareDialog(it) }
        AnalyticsTracker.trackClick(pageTitle(), "分享")
    }

    /**
     * Casts the presenter to Selectable, so a presenter that does not implement it makes this
     * throw.
     */
    override fun onLikeClick() {
        (mPresenter as Selectable).toggle()
        AnalyticsTracker.trackClick(pageTitle(), "收藏")
    }

    fun initLikeGuide() {
        // The stub is inflated only on the first call, and later calls reuse the view.
        if (likeGuideView == null) {
            likeGuideView = likeGuideViewStub.inflate()
        }
        (mPresenter as LearnCourseCombinePresenter).recordLikeGuide()
        likeGuideView?.setOnClickListener {
            hideViewOnClick(it)
        }
    }

    @SensorsDataInstrumented
    private fun hideViewOnClick(view: View) {
        view.visibility = View.GONE
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun initSignGuide() {
        if (signGuideView == null) {
            signGuideView = signGuideViewStub.inflate()
            signGuideDividerView = findViewById(R.id.view_sign_guide_divider)
        }
        (mPresenter as LearnCourseCombinePresenter).recordLikeGuide()
        signGuideView?.setOnClickListener {
            it.visibility = View.GONE
            initLikeGuide()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The divider is shown only while the lyric view is visible.
        val signViewTag = viewLookLyric.visibility == View.VISIBLE
        signGuideDividerView?.visibility = if (signViewTag) View.VISIBLE else View.GONE
    }

    /**
     * An expanded presenter takes isPlaying as its new expansion state. Otherwise it navigates to
     * the home game unless the subject is a trial, and a null isTrial counts as not trial.
     */
    override fun onLastCourse(isPlaying: Boolean) {
        (mPresenter as Selectable).run {
            if (isExpanded()) {
                this.setExpanded(isPlaying)
            } else {
                val subject = mPresenter.subject
                if (subject?.isTrial != true) {
                    LearnRouter.buildHomeGame(0).navigation()
                }
            }
        }
    }

    override fun showSubject(first: Boolean, subject: LearnSubjectBean, fromCache: Boolean) {
        // On refreshes, not on the first load, the sign guide appears only when the presenter asks
        // for it and the status is 1.
        if (!first && mPresenter is LearnCourseCombinePresenter && (mPresenter as LearnCourseCombinePresenter).shouldShowSignGuide()) {
            if (subject.indexRes?.status == 1) {
                initSignGuide()
            }
        }
        subject.indexRes?.let { indexRes ->
            markSubjectViewed()

            // Status 1 counts as online. The adapter gets display mode 1 for online and 0
            // otherwise.
            val isOnline = indexRes.status == 1
            val isTrial = subject.isTrial ?: false
            setMenuTopVisible(isOnline)
            signImage.visibility = if (isOnline && !isTrial) View.VISIBLE else View.GONE
            ivBuy.visibility = if (isOnline && isTrial) View.VISIBLE else View.GONE
            tabOneText.visibility = if (isOnline) View.VISIBLE else View.GONE
            tabTwoText.text = if (isOnline) "图文演示" else "课前准备"
            tabTwoText.visibility = View.VISIBLE
            mLearnCourseItemAdapter.setDisplayMode(if (isOnline) 1 else 0)
            // Offline subjects stop any playing video.
            if (!isOnline) {
                videoFragment?.releaseVideo()
            }

            setLiked(indexRes.like == 1)
            val courseList = subject.getCourseList()
            // The first load expects a non-empty list, always selects index 0 and applies it with
            // fromCache.
            if (first) {
                courseList[0].isSelected = true
                mLearnCourseItemAdapter.setCourseList(courseList)
                applyCourse(courseList[0], true, fromCache)
            } else {
                // If courseId 42 is not in the list, indexOfFirst returns -1, takeUnless turns it
                // into null, and position falls back to 0. Without a courseId, the first course
                // with phaseType 2 and courseProgress 1 is chosen.
                val position = when {
                    courseId > 0 -> courseList.indexOfFirst { courseId == it.courseId }
                    else -> courseList.indexOfFirst {
                        it.phaseType == 2 && it.courseProgress == 1
                    }
                }.takeUnless { it < 0 || it >= courseList.size } ?: 0

                courseList[position].isSelected = true
                mLearnCourseItemAdapter.setCourseList(courseList)
                selectCourse(courseList[position], false)

            }
        }
    }

    /**
     * Exposure is tracked at most once per activity instance.
     */
    fun markSubjectViewed() {
        if (!subjectViewed) {
            subjectViewed = true
            AnalyticsTracker.trackExpose(pageTitle())
        }
    }

    private var subjectViewed = false

    /**
     * Appends a suffix to subjectName, and a trial suffix replaces the status suffix. For example,
     * status 10 on a non-trial subject gives the name plus "_预习". A null subject interpolates as
     * "null", and any exception returns null.
     */
    override fun pageTitle(): String? =
        try {
            val subject = mPresenter.subject

            val status: String = when (subject?.indexRes?.status) {
                1 -> "_正式"
                10 -> "_预习"
                else -> ""
            }

            val trial: String = when {
                subject?.isTrial == true -> "_未购"
                else -> status
            }

            "${subject?.indexRes?.subjectName}${trial}"
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    override fun onSignClick() {
        (mPresenter as Selectable).run {
            // Signing proceeds only when the presenter is selected. The privacy dialog then either
            // posts the sign or shows the storage toast.
            if (isSelected()) {
                PermissionPrivacyInformDialog.showIfNeeded(
                    "special_privacy_inform_for_image_storage", {
                        postLearnSign(this@LearnCourseCombineActivity)
                    }, {
                        showStoragePermissionToast()
                    }
                )
            }
        }
        AnalyticsTracker.trackClick(pageTitle(), "去打卡")
    }

    override fun isGainStarEnabled() = (mPresenter as Selectable).isSelected()

    override fun isNextHintReady() = (mPresenter as Selectable).isSelected()

    override fun canPlayVideoNext() = (mPresenter as Selectable).isSelected()

    companion object {

        @JvmStatic
        private fun showStoragePermissionToast() {
            ToastUtils2.showDefaultToast("需要打开存储权限，请到系统设置打开后再试~")
        }

        // Builds a sign post with an empty image list, and ids default to 0 when there is no
        // current course. phaseType 1 and 3 get fixed ability text, and other phases use the
        // course's abilityTemplate.
        private fun postLearnSign(activity: LearnCourseCombineActivity) {
            PostReleaseParams.Builder()
                .postImageList(arrayListOf())
                .subjectId(activity.currentCourse?.subjectId ?: 0)
                .courseId(activity.currentCourse?.courseId ?: 0)
                .courseTitle(activity.currentCourse?.itemText)
                .also {
                    when (activity.currentCourse?.phaseType) {
                        1 -> {
                            it.ability("happy to see you~")
                        }
                        3 -> {
                            it.ability("happy to see you next time～")
                        }
                        else -> {
                            it.ability(activity.currentCourse?.abilityTemplate)
                        }
                    }
                }
                .learnSignType(1)
                .build().learnSignPost()
        }
    }
}

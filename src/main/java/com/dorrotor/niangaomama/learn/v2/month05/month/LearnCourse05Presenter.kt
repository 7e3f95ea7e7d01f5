/*
 * Handles like toggling and learned-marking for the response last set through updateCourseData.
 * Both actions do nothing until that has been called. Each request goes to LearnApi with bizSymbol
 * "early_course" and onTrail 0. On success, each one flags NotifyCache; on failure, the error is
 * only printed.
 */
package com.dorrotor.niangaomama.learn.v2.month05.month

import com.dorrotor.base_lib.net.req.learn.LearnCourseReq
import com.dorrotor.base_lib.net.req.learn.LikeCourseReq
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes
import com.dorrotor.base_lib.utils.ToastUtils2
import activitydetail.ActivityDetailView
import api.LearnApi
import notify.NotifyCache
import presenter.CoursePresenter

class LearnCourse05Presenter(val view: ActivityDetailView) : CoursePresenter {

    private var courseData: CourseListIndexRes? = null

    override fun likeCourseClick() {
        courseData?.let {
            // Like values toggle between 1 (liked) and 2 (not liked), so a liked subject sends 2.
            val like = if (it.like == 1) 2 else 1
            LearnApi.getInstance()
                    .likeCourse(
                            LikeCourseReq(it.subjectId, like)
                                    .apply { onTrail = 0 }
                                    .apply { bizSymbol = "early_course" })
                    .subscribe({
                        // Local state changes only after the server accepts the request. Writing
                        // through courseData updates whatever response is current at that moment,
                        // which may have been replaced since the request was sent.
                        courseData?.like = like
                        val like2 = like == 1

                        val actionText: String = if (like2) "收藏成功" else "取消收藏"

                        view.showLikeState(like2)
                        ToastUtils2.showDefaultToast(actionText)
                        NotifyCache.setZeroToFiveNotify()
                    }, {
                        it.printStackTrace()
                    })
        }
    }

    override fun markCourseLearned() {
        courseData?.let {
            // Marks only the first course of the subject; a missing course list sends courseId 0.
            LearnApi.getInstance()
                    .submitLearnCourse(
                            LearnCourseReq(it.subjectId, courseData?.courseList?.get(0)?.courseId ?: 0)
                                .apply { bizSymbol = "early_course" }
                                .apply { onTrail = 0 })
                    .subscribe({
                        NotifyCache.setZeroToFiveNotify()
                    }, {
                        it.printStackTrace()
                    })
        }
    }

    fun updateCourseData(data: CourseListIndexRes) {
        // Called by the activity on each load, including the load for the next subject.
        this.courseData = data
    }
}

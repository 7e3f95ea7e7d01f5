/*
 * Adapts the child education course video play tracker to mom courses. It passes every constructor
 * argument straight to the base tracker, fixes the business symbol and type, and builds the
 * play-progress request from them.
 */
package com.dorrotor.evaluation.v2.learn.momcoursedetail

import com.dorrotor.base_lib.net.req.educationnew.PlayProgressReq
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.evaluation.v2.learn.coursedetail.ChildEducationCourseVideoPlayTracker
import com.dorrotor.evaluation.v2.learn.coursedetail.IChildEducationCourseDetailContract
import com.dorrotor.evaluation.v2.learn.view.video.ChildEducationVideoView

class MomCoursePlayTracker(
    videoView: ChildEducationVideoView?,
    trail: Boolean,
    courseId: Long, categoryId: Long,
    course: CourseSource?,
    mView: app.coursedetail2.CourseDetailView?,
    builder: CommonPlayCourseBean.Builder
) : ChildEducationCourseVideoPlayTracker(videoView, trail, courseId, categoryId, course, mView, builder) {
    override val bizSymbol: String
        get() = "mom_course"

    override val bizType: Int
        get() = 5

    override fun createPlayProgressReq(isComplete: Boolean): PlayProgressReq {
        // The relation id comes from the inherited courseSource and is null when there is no
        // source. The fixed 118 is passed as it stands. Status is 2 for a completed play and 1
        // otherwise, so isComplete = false gives 1.
        val req = PlayProgressReq(
            bizSymbol, bizType,
            if (courseSource == null) null else courseSource!!.relaId, courseId,
            118, if (isComplete) 2 else 1
        )
        return req
    }
}

/*
 * Tracks video play for the mom course business by reusing the child education play tracker,
 * supplying only its business symbol, type and progress request.
 */
package app.course.playtrack

import app.coursedetail2.CourseDetailView
import com.dorrotor.base_lib.net.req.educationnew.PlayProgressReq
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.evaluation.v2.learn.coursedetail.ChildEducationCourseVideoPlayTracker
import com.dorrotor.evaluation.v2.learn.view.video.ChildEducationVideoView

class MomCoursePlayTracker(
    view: ChildEducationVideoView?,
    isLearning: Boolean,
    courseId: Long,
    lessonId: Long,
    source: CourseSource?,
    courseDetailView: CourseDetailView?,
    builder: CommonPlayCourseBean.Builder
) : ChildEducationCourseVideoPlayTracker(
    view, isLearning, courseId, lessonId, source, courseDetailView, builder
) {
    override val bizSymbol: String get() = "mom_course"

    override val bizType: Int get() = 5

    /**
     * Builds the request from the symbol and type above, the course source's relaId (null when
     * there is no source), the course id and a fixed 118; the last value is 2 while playing and 1
     * otherwise.
     */
    override fun createPlayProgressReq(isPlaying: Boolean): PlayProgressReq {
        return PlayProgressReq(
            bizSymbol,
            bizType,
            courseSource?.relaId,
            courseId,
            118,
            if (isPlaying) 2 else 1
        )
    }
}

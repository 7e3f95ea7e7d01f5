/*
 * Loads a newborn course detail, keeps it, and sends like and learned requests for it.
 * obtainCourseData stores the result and passes it to the view cast to LearnCourseNewBornView, so
 * the view must implement that interface. toggleLike and markCourseLearned do nothing until a
 * detail is stored, and successful calls refresh NotifyCache's baby-care notice.
 */
package com.dorrotor.niangaomama.learn.v2.month05.newborn

import api.LearnApi
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import fe.CoursePresenter
import fe.CourseView
import ie.LearnCourseNewBornView
import notify.NotifyCache

class LearnCourseNewBornPresenter(
    private val _view: CourseView
) : CoursePresenter {

    /**
     * Set only by obtainCourseData; the like and learned calls use its courseId and nodeId.
     */
    private var courseDetail: BabyCareCourseDetailRes? = null

    override fun toggleLike() {
        courseDetail?.apply {
            // Sends the opposite state: like 1 sends 2 to unlike, and any other value sends 1 to
            // like.
            val likeState = if (like == 1) 2 else 1
            LearnApi.getInstance()
                .likeEarlyBabyCareCourse(courseId, nodeId, likeState)
                .subscribe({ voidResponse ->
                    if (voidResponse.code == 10000) {
                        // Local state is kept as 1 or 0, so after unliking, like becomes 0 and the
                        // next toggle sends 1 again.
                        courseDetail?.like = if (likeState == 1) 1 else 0
                        val isLiked = likeState == 1
                        _view.updateLikeIcon(isLiked)
                        ToastUtils.showDefaultToast(if (isLiked) "收藏成功" else "取消收藏")
                        NotifyCache.setBabyCareNotify()
                    }
                }) { throwable ->
                    throwable.printStackTrace()
                }
        }
    }

    override fun markCourseLearned() {
        courseDetail?.apply {
            LearnApi.getInstance()
                .learnEarlyBabyCareCourse(courseId, nodeId)
                .subscribe(
                    {
                        // The learned result is only logged; the view is not told.
                        NLog.info("AudioDoctor", "")
                        NotifyCache.setBabyCareNotify()
                    }) {
                    NLog.info("AudioDoctor", "")
                }
        }
    }

    fun obtainCourseData(courseId: Long, sourceId: Long) {
        // On failure the error is only printed and the view gets no callback, so the page keeps
        // its previous content.
        LearnApi.getInstance()
            .getBabyCareCourseDetail(courseId, sourceId)
            .subscribe({ courseDetailBean ->
                this.courseDetail = courseDetailBean
                (_view as LearnCourseNewBornView).onCourseDetailLoaded(courseDetailBean)
            }) { throwable ->
                throwable.printStackTrace()
            }
    }


}

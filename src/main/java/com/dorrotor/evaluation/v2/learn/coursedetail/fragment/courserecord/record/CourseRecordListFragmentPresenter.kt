/*
 * Drives a course record list view: it fetches pages of records from one of two education service
 * endpoints, fetches a post's full content on demand, and toggles likes, reporting each result
 * back through PostListView. The page counter is the only shared state. loadRecordData moves it
 * before every request, and it is stepped back when a load-more brings nothing or fails.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.PostContentBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.PostLikeReq
import com.dorrotor.base_lib.net.req.educationnew.CourseRecordReq
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseRecordBean
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import app.community.post.PostListView
import api.PostRepository
import app.ServiceManager

class CourseRecordListFragmentPresenter(private val mView: PostListView) {
    /**
     * Number of the last requested page, starting at 1; only loadRecordData reads and changes it.
     */
    private var page = 1

    /**
     * Requests a post's content and passes contentBak to onCommentSent with the same list
     * position. A null or blank contentBak leaves the view untouched, and a failure is logged and
     * shown as a toast.
     */
    fun loadPostContent(position: Int, postId: Long) {
        ServiceManager
                .getInstance().getEducationService()
                .getPostContent(PostLikeReq(-1, postId, 8, false))
                .compose(RxHelper.handleResult())
                .subscribe(object : HttpRxObserver<PostContentBean>(mView.getContext2(), "getPostFullContent$this") {
                    override fun onValue(t: PostContentBean) {
                        t.contentBak?.takeIf { it.isNotBlank() }?.let {
                            mView.onCommentSent(position, t.contentBak)
                        }
                    }

                    override fun onFail(throwable: Throwable) {
                        NLog.info("lmn", throwable.message)
                        ToastUtils.toast("获取内容失败，请稍后再试~")
                    }
                })
    }

    /**
     * type 101 selects getCourseRecordList and any other value selects getEducationRecordList;
     * both take the same request built from the page counter.
     */
    fun loadRecordData(isRefresh: Boolean, courseId: Long, lessonId: Long, babyId: Long, type: Int, onlyMine: Boolean) {
        // The counter moves before the request goes out, so a load-more from page 3 asks for page
        // 4, and the callbacks below must undo that step when it yields nothing.
        if (isRefresh)
            page = 1
        else
            page += 1

        // A babyId of 0 is sent as a null subItemId, and isLight is 1 when onlyMine is true and
        // null otherwise.
        val req = CourseRecordReq(
                page,
                courseId = courseId,
                itemId = lessonId,
                subItemId = babyId.takeIf { it != 0L },
                isLight = onlyMine.takeIf { it }?.run { 1 }
        )
        (if (type == 101)
            ServiceManager.getInstance().getEducationService().getCourseRecordList(req)
        else
            ServiceManager.getInstance().getEducationService().getEducationRecordList(req))
                .compose(RxHelper.handleResult())
                .subscribe(object : HttpRxObserver<CourseRecordBean>(mView.getContext2(), "loadRecordData$this") {
                    override fun onValue(t: CourseRecordBean) {
                        val list = t.data
                        // An empty page on refresh shows the error state. On load-more it shows a
                        // toast and steps the page back, e.g. from 4 to 3, so the next attempt
                        // asks for page 4 again.
                        if (list.isNullOrEmpty()) {
                            if (isRefresh) {
                                mView.showNetError()
                                mView.removePost(t.totalNumber)
                            } else {
                                ToastUtils.toast("没有更多数据了~")
                                page -= 1
                            }
                        } else {
                            mView.removePost(t.totalNumber)
                            if (isRefresh) {
                                mView.showContent()
                                mView.showPostList(list.toMutableList())
                            } else
                                mView.appendPostList(list.toMutableList())
                        }
                    }

                    override fun onFail(throwable: Throwable) {
                        NLog.info("lmn", throwable.message)
                        // Only a load-more above page 1 is rolled back; a failed refresh keeps
                        // page 1, and removePost receives 0.
                        if (!isRefresh && page > 1)
                            page -= 1

                        mView.dismissDialog()
                        mView.removePost(0)
                    }
                })
    }

    /**
     * The like result is used without RxHelper.handleResult. A false value gets the same toast as
     * a thrown error, and only true updates the row at position to isLike.
     */
    fun toggleLike(position: Int, postId: Long, authorId: Long, isLike: Boolean) {
        PostRepository.getInstance()
                .likePost(postId, authorId, 8, isLike)
                .subscribe(object : HttpRxObserver<Boolean>(mView.getContext2(), "recordLikeClick$this") {
                    override fun onValue(t: Boolean) {
                        handleLikeResult(t)
                    }

                    override fun onFail(throwable: Throwable) {
                        NLog.info("lmn", throwable.message)
                        ToastUtils.toast("${if (isLike) "点赞" else "取消点赞"}失败，请稍候再试~")
                    }

                    private fun handleLikeResult(success: Boolean) {
                        if (!success) {
                            ToastUtils.toast("${if (isLike) "点赞" else "取消点赞"}失败，请稍候再试~")
                        } else {
                            mView.updateLikeStatus(position, isLike)
                        }
                    }
                })
    }
}

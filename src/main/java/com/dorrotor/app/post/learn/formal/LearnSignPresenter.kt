/*
 * Runs the sign-in screen's network work and passes each result to the view. When it starts, it
 * loads statistics and course detail and keeps both in fields that the getters read. On refresh it
 * submits a rate for the current course. After publishing, it builds the sign-create request and
 * shows the share data. When the task is done, it routes to feedback. Every request reads its
 * course, subject and post data from PostReleaseManager.getCurrentParams(), so those parameters
 * must be filled in before any of these methods run.
 */
package com.dorrotor.app.post.learn.formal

import api.LearnApi
import api.PostRepository
import app.ServiceManager
import app.player.PlaybackView
import app.post2.PostConverter
import app.rate.RateRequests
import com.dorrotor.app.post.learn.base.LearnSignBasePresenter
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.learn.CourseDetailReq
import com.dorrotor.base_lib.net.req.learn.SignCreateReq
import com.dorrotor.base_lib.net.req.vote.RateReq
import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes
import com.dorrotor.base_lib.net.res.learn.LearnSignResponse
import com.dorrotor.base_lib.net.res.vote.RateRes
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.service.post.PostReleaseParams
import com.dorrotor.base_lib.utils.PostcardRouter
import com.ralvavan.niangaomama.R
import io.reactivex.disposables.Disposable
import task.early.EarlyTaskModel
import task.early.EarlyTaskView

class LearnSignPresenter(view: PlaybackView) : LearnSignBasePresenter(view), EarlyTaskModel {
    /**
     * Holds the last statistics received in start(). It stays null until that request succeeds,
     * and a failed request leaves it unchanged.
     */
    private var earlyTaskStatistics: EarlyTaskStatisticsRes? = null
    /**
     * Course detail from start(), read only by isPlaying(). It stays null until the request
     * succeeds, so a failed request keeps it null.
     */
    private var courseDetail: CourseDetailResponse? = null

    /**
     * Fires two independent requests with no ordering between them. The statistics response tells
     * the view to show its empty state; the course detail response is only stored. Failures are
     * printed and change nothing.
     */
    override fun start() {
        PostRepository.getInstance()
            .earlyTaskStatistics
            .subscribe(object : HttpRxObserver<EarlyTaskStatisticsRes>(
                view.getContext2(), this.toString() + "obtainData"
            ) {
                override fun onSubscribed(d: Disposable) {}
                // The view must implement EarlyTaskView, or this cast throws ClassCastException
                // when the response arrives.
                override fun onValue(t: EarlyTaskStatisticsRes) {
                    earlyTaskStatistics = t
                    (view as EarlyTaskView).showEmpty()
                }

                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })

        // The course id and subject id are both read from the current release parameters at the
        // moment start() is called.
        val req: CourseDetailReq = CourseDetailReq(
            PostReleaseManager.getCurrentParams().getCourseId(),
            1
        )

        req.setSubjectId(PostReleaseManager.getCurrentParams().getSubjectId())

        LearnApi.getInstance()
            .getCourseDetail(req)
            .subscribe(object : HttpRxObserver<CourseDetailResponse>(
                view.getContext2(), this.toString() + "courseDetail"
            ) {
                override fun onSubscribed(d: Disposable) {}
                override fun onValue(t: CourseDetailResponse) {
                    courseDetail = t
                }

                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })
    }

    /**
     * Builds one rate request for the current course and hands it to RateRequests.submitRate. It
     * also sends the same request through the theme service, and only that second call reports
     * back to the view.
     */
    override fun refresh() {
        val req: RateReq = RateRequests.createRateRequest(
            PostReleaseManager.getCurrentParams().getCourseId(),
            PostReleaseManager.getCurrentParams().getCourseTitle()
        )
        RateRequests.submitRate(req)

        ServiceManager.getInstance()
            .getThemeService()
            .rateCourse(req)
            .compose(RxHelper.i())
            .subscribe(object : HttpRxObserver<RateRes>(
                view.getContext2(), this.toString() + "likeCourse"
            ) {
                override fun onSubscribed(d: Disposable) {}
                override fun onValue(t: RateRes) {
                    (view as EarlyTaskView).showResult(true, "")
                }

                // When the throwable's message is null, the view gets no showResult call at all
                // for this failure.
                override fun onFail(it: Throwable) {
                    val message: String? = it.message

                    if (message != null) {
                        (view as EarlyTaskView).showResult(false, message)
                    }
                }
            })
    }

    override fun getStatistics(): EarlyTaskStatisticsRes? {
        return earlyTaskStatistics
    }

    /**
     * True only when all three flags match. With isBuy 1, rateSwitch 1 and rateStatus 0 it is
     * true, and changing any one of them, say rateStatus to 1, makes it false. Before the detail
     * arrives, or after its request fails, the answer is false.
     */
    override fun isPlaying(): Boolean {
        val detail: CourseDetailResponse? = courseDetail
        if (detail == null) {
            return false
        }

        return ((detail.getIsBuy() == 1) && (detail.getRateSwitch() == 1) && (detail.getRateStatus() == 0))
    }

    /**
     * Assembles the sign-create request from the current release parameters, with PostConverter
     * turning images, mentioned users, topics and goods into request fields. The result then goes
     * to the view as either share data or a failure state.
     */
    override fun onPublishSuccess() {
        val params: PostReleaseParams = PostReleaseManager.getCurrentParams()

        //请求
        var req = SignCreateReq()

        //图片
        req.setScrollTagImage(PostConverter.toImageItems(params.getPostImageList()))

        //文字
        req.setContent(params.getPostContent())

        //mention id
        req.setMentionIdList(PostConverter.toUserIds(params.getUserList()))

        //topic id
        req.setTopicIdList(PostConverter.toTopicIds(params.getTopicList()))

        //goods
        req.setGoods(PostConverter.toNetGoodsList(params.getGoodsList()))

        req.setCourseId(params.getCourseId())

        req.setSubjectId(params.getSubjectId())

        // The callbacks below read content and images from the params object captured above, not
        // from a fresh getCurrentParams() call.
        LearnApi.getInstance()
            .createSignActivity(req)
            .subscribe(object : HttpRxObserver<LearnSignResponse>(
                view.getContext2(), this.toString() + "createPost"
            ) {
                override fun onSubscribed(d: Disposable) {}
                override fun onValue(learnSignResponse: LearnSignResponse) {
                    // totalDays is the only argument passed to String.format with the share-title
                    // resource, so any placeholder in that string must accept an Int.
                    val totalDays: Int = learnSignResponse.getTotalDays()
                    val s: String =
                        BaseApplication.getInstance().getApplicationContext().getResources()
                            .getString(R.string.post_article_post_learn_share_title)
                    val title: String = String.format(s, totalDays)
                    val content = params.getPostContent()
                    var coverImgUrl: String?
                    try {
                        // With an empty image list, get(0) throws and the catch leaves the cover
                        // null. With two images, the first one's OSS URL becomes the cover.
                        coverImgUrl = params.getPostImageList().get(0).getOssUrl()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        coverImgUrl = null
                    }
                    val postId: Long = learnSignResponse.getPostId()

                    //界面上显示新增文章完成
                    view.showTitle("打卡成功")
                    view.setLoading(false, "打卡成功")
                    // The title, content, cover URL and new post id go to the view together, after
                    // loading has already been switched off.
                    view.showProgress(title, content, coverImgUrl, postId)
                }

                override fun onFail(it: Throwable) {
                    val message: String? = it.message

                    //界面发送新增文章失败的通知
                    view.setLoading(false, "打卡失败")
                    // A title is shown only when the error carries a message.
                    if (message != null) {
                        view.showTitle(message)
                    }
                }
            })
    }

    /**
     * Opens the feedback route with the current course id and title plus the fixed arguments 1 and
     * 3, then notifies the view. The view must implement EarlyTaskView for that last call.
     */
    override fun onTaskDone() {
        PostcardRouter.buildFeedbackRoute(
            PostReleaseManager.getCurrentParams().getCourseId(),
            1,
            3,
            PostReleaseManager.getCurrentParams().getCourseTitle()
        ).navigation()

        (view as EarlyTaskView).onTaskDone()
    }
}

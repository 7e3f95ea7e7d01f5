/*
 * Runs a course sign-in post flow, reading every input from the draft returned by
 * PostReleaseManager.getCurrentParams(). showLoading requests statistics, which are pushed to the
 * view, and course detail, which is only stored so isEnabled can answer from it. refresh checks
 * the draft, then publishPost uploads the images and its success handler calls createPost, which
 * sends a SignCreateReq and reports the outcome through the view. hideLoading builds a rate
 * request from the draft and submits it. Nothing is reset between calls: each response overwrites
 * the stored statistics or course detail.
 */
package com.dorrotor.app.post.learn

import android.annotation.SuppressLint
import android.text.TextUtils
import api.LearnApi
import api.PostRepository
import app.ServiceManager
import app.post2.PostConverter
import app.post2.PostUploadUtil
import app.rate.RateRequests
import app.exposure2.Tracker.CommonTracker
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.learn.CourseDetailReq
import com.dorrotor.base_lib.net.req.learn.SignCreateReq
import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean
import com.dorrotor.base_lib.utils.CollectionUtils
import com.ralvavan.niangaomama.R
import task.EarlyTaskCallback
import task.EarlyTaskView

class SignFormalPresenter(view: EarlyTaskView) : EarlyTaskCallback {
    val view: EarlyTaskView
    /**
     * Null until showLoading's statistics request answers, and set back to null when that request
     * fails; getStatistics returns whatever is stored at the time.
     */
    private var earlyTaskStatistics: EarlyTaskStatisticsRes? = null
    /**
     * Filled only by a successful course detail response and cleared on failure, so isEnabled
     * answers false until the response arrives.
     */
    private var courseDetail: CourseDetailResponse? = null;

    init {
        this.view = view
    }

    @SuppressLint("CheckResult")
    override fun showLoading() {
        // Both outcomes call showStatistics, the error path with null, so the view is told once
        // for each response.
        PostRepository.getInstance().earlyTaskStatistics
            .subscribe({ earlyTaskStatisticsRes ->
                earlyTaskStatistics = earlyTaskStatisticsRes
                view.showStatistics(earlyTaskStatistics)
            }, { throwable: Throwable ->
                earlyTaskStatistics = null
                view.showStatistics(earlyTaskStatistics)
            })

        val courseDetailReq = CourseDetailReq(
            PostReleaseManager.getCurrentParams().courseId, 1
        )
        courseDetailReq.subjectId = PostReleaseManager.getCurrentParams().subjectId
        // The result is only stored and the view is not notified, so a change in isEnabled shows
        // up only when it is next called.
        LearnApi.getInstance().getCourseDetail(courseDetailReq)
            .subscribe({ t: CourseDetailResponse ->
                courseDetail = t
            }, { throwable: Throwable? ->
                courseDetail = null
            })
    }

    @SuppressLint("CheckResult")
    override fun hideLoading() {
        // One request, built from the draft's course id and title, goes both to submitRate and to
        // the theme service rate call; errors from the latter are only printed.
        val req = RateRequests.createRateRequest(PostReleaseManager.getCurrentParams().courseId, PostReleaseManager.getCurrentParams().courseTitle)
        RateRequests.submitRate(req)

        ServiceManager.getInstance().getThemeService().rate(req)
            .compose(RxHelper.handleResult())
            .subscribe({
            }, { throwable: Throwable ->
                throwable.printStackTrace()
            })
    }

    override fun getStatistics(): EarlyTaskStatisticsRes? {
        return earlyTaskStatistics
    }

    override fun refresh() {
        // Only 1 to 9 images publish: for example, 3 images with text start publishing, while 10
        // images fail the size check and show the nine-image limit message.
        if (isContentValid()) {
            val postImageList = PostReleaseManager.getCurrentParams().postImageList
            val size = postImageList.size
            if (1 <= size && size < 10) {
                // onResult gets true before the upload starts; every later outcome in publishPost
                // and createPost calls onResult with false.
                view.onResult(true, "正在发布...")
                publishPost()
            } else if (CollectionUtils.isCollectionEmpty(postImageList)) {
                val message = BaseApplication.getInstance()
                    .applicationContext.resources.getString(R.string.post_article_learn_wrong_notice)
                view.showError(message)
            } else {
                view.showError("图片不能超过9个")
            }
        } else {
            val message = BaseApplication.getInstance()
                .applicationContext
                .resources
                .getString(R.string.post_article_learn_wrong_notice)
            view.showError(message)
        }
    }

    override fun isEnabled(): Boolean {
        // True only when getIsBuy and rateSwitch are both 1 and rateStatus is 0; for example, a
        // bought course with the switch on but rateStatus 1 gives false.
        val courseDetailResponse: CourseDetailResponse = courseDetail ?: return false
        if (courseDetailResponse.getIsBuy() == 1
            && courseDetailResponse.rateSwitch == 1
            && courseDetailResponse.rateStatus == 0
        ) return true
        return false
    }

    @SuppressLint("CheckResult")
    fun publishPost() {
        // createPost runs only after the upload stream succeeds. An upload error is printed,
        // the loading is dismissed and a failure notice is shown.
        PostUploadUtil.uploadImages(PostReleaseManager.getCurrentParams().postImageList)
            .subscribe(
                {
                    // This is the onNext handler, so createPost runs once for each item the upload
                    // stream emits.
                    createPost()
                }) { throwable: Throwable ->
                throwable.printStackTrace()
                view.onResult(false, "发表失败")
                view.showError("发表失败")
            }
    }

    @SuppressLint("CheckResult")
    fun createPost() {
        // The draft is read once here; the success handler takes the title and cover URL from this
        // same object, not from a fresh read.
        val postReleaseDraftBean = PostReleaseManager.getCurrentParams()

        val req = SignCreateReq()
        req.scrollTagImage = PostConverter.toImageItemList(postReleaseDraftBean.postImageList)
        req.content = postReleaseDraftBean.postContent
        req.mentionIdList = PostConverter.toUserIds(postReleaseDraftBean.userList)
        req.topicIdList = PostConverter.toTopicIds(postReleaseDraftBean.topicList)
        req.goods = PostConverter.toNetGoodsList(postReleaseDraftBean.goodsList)
        req.courseId = postReleaseDraftBean.courseId
        req.subjectId = postReleaseDraftBean.subjectId
        LearnApi.getInstance().createSignActivity(req).subscribe({ t ->
            val title = postReleaseDraftBean.postContent
            val coverUrl = postReleaseDraftBean.postCoverOssUrl
            // The post id comes from the server response, while the title and cover come from the
            // local draft.
            val postId = t.postId
            view.onResult(false, "发表成功")
            view.reportEvent(title, coverUrl, postId)
        }, { throwable ->
            val error = throwable.message
            view.onResult(false, "发表失败")
            // A failure with a null message shows no error text and sends no tracking event.
            if (error != null) {
                view.showError(error)
                //上报用户发布失败事件
                try {
                    // The try keeps an exception while building or sending the tracking event
                    // inside this error handler; it is printed instead of thrown.
                    val trackerBuilder = CommonDevBean.Builder()
                    trackerBuilder.business("早教")
                    trackerBuilder.page("发帖")
                    trackerBuilder.extraInfo("发帖出错" + ":" + error)
                    CommonTracker.trackDevEvent(trackerBuilder.build())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Requires at least one image and non-empty text; refresh calls this first and applies the
     * image-count limit separately.
     */
    fun isContentValid(): Boolean {
        val postReleaseDraftBean = PostReleaseManager.getCurrentParams()
        val postContent = postReleaseDraftBean.postContent
        return !CollectionUtils.isCollectionEmpty(postReleaseDraftBean.postImageList) && !TextUtils.isEmpty(
            postContent
        )
    }
}

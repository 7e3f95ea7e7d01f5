/*
 * Publishes the text, images and video held in the shared params from
 * PostReleaseManager.getCurrentParams(). publish() checks the input, shows the loading dialog and
 * uploads the media, then submitPost() sends a create request or an update request. After the
 * server accepts the request, checkVideoTrans() polls the video's transcode status on a worker
 * thread and then runs the success steps on the main thread. Those steps notify the view, post a
 * TimelineSlot event, call the post callback, dismiss the loading dialog and clear the two cache
 * directories. Each stage reads the shared params again instead of keeping its own copy.
 */
package com.dorrotor.alnefen.post

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.ServiceManager
import com.dorrotor.app.post.release.bean.ArticleSuccessBean
import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.event.status.PostStatusEnum
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.PostCreateReq
import com.dorrotor.base_lib.net.req.PostUpdateReq
import com.dorrotor.base_lib.net.alnefen.GetVideoTransStatusReq
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.utils.CacheDirUtils
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.PostTextSpanUtils
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.base_lib.utils.ToastUtils2
import app.dialog.LoadingDialog
import app.eventbus.EventBusHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import poststatus.PostStatusHelper
import app.post2.PostConverter
import app.post2.PostUploadUtil
import threading.TracedThread
import timeline.TimelineSlot

/**
 * Holds the host activity, which is used only to show the loading dialog, and the view that
 * receives the success and failure results.
 */
class SeriesPostPresenter(
    var activity: AppCompatActivity,
    val view: SeriesPostContract.IView,
) : SeriesPostContract.IPresenter {

    /**
     * A null videoId runs the callback at once on the caller's thread. Otherwise a new thread
     * polls the status up to 6 times. It stops early on code 10000 with a terminal state, or on
     * any exception. The callback runs on the main thread in every case, even if transcoding never
     * finished. If no terminal state comes back, this makes 6 requests with 5 one-second sleeps,
     * so about 5 seconds plus request time.
     */
    @SuppressLint("CheckResult")
    private fun checkVideoTrans(videoId: String?, runnable: () -> Unit) {
        if (videoId == null) {
            runnable()
            return
        }
        TracedThread.setThreadName(TracedThread({
            // 最多查询6次，每次间隔1秒
            run loop@{
                repeat(6) {
                    try {
                        val response = ServiceManager.getInstance().payService
                            .getVideoTranscodeStatus(GetVideoTransStatusReq(videoId))
                            .execute().body()
                        // The failure states count as finished too, because the loop only waits
                        // for transcoding to end, not for it to succeed.
                        if (response?.code == 10000 && (response?.data == "CompleteAllSucc" || response?.data == "CompleteAllFail" || response?.data == "CompletePartialSucc")) {
                            return@loop
                        }
                        // it runs from 0 to 5, so there is no sleep after the sixth request.
                        if (it < 5) {
                            Thread.sleep(1000)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@loop
                    }
                }
            }

            // Moves the callback onto the main thread, because it touches the view and the dialog.
            Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ runnable() }, { it.printStackTrace() })
        }, "\u200bcom.dorrotor.alnefen.post.SeriesPostPresenter"), "\u200bcom.dorrotor.alnefen.post.SeriesPostPresenter").start()
    }

    /**
     * A postId above 0 means the post already exists and is updated; 0 or a negative id creates a
     * new post.
     */
    private fun submitPost() {
        if (PostReleaseManager.getCurrentParams().postId > 0) {
            editPost()
        } else {
            createPost()
        }
    }

    @SuppressLint("CheckResult")
    private fun createPost() {
        // postType is written back into the shared params before the request is built.
        // isPostAlneFen is tested first, so if both flags are set the type is 7.
        val currentParams = PostReleaseManager.getCurrentParams()

        //内容
        currentParams.postType = if (currentParams.isPostAlneFen) {
            7
        } else if (currentParams.isPostChildEducationRecord) {
            8
        } else {
            2
        }
        // Turns the raw text plus the goods and user lists into the content sent to the server.
        val content = PostTextSpanUtils.toEditableText(
            currentParams.postContent,
            currentParams.goodsList,
            currentParams.userList
        )

        //图片
        val imageList = currentParams.postImageList
        //视频
        val video = currentParams.postVideo

        //提交服务器请求体
        val req = PostCreateReq().apply {
            this.content = content
            // Images are sent both as plain OSS URLs and as image items built from the same list.
            this.scrollImage = PostConverter.toOssUrls(imageList)
            this.setScrollTagImage(PostConverter.toImageItems(imageList))

            this.videoId = video?.ossVideoId
            this.videoCoverUrl = video?.ossVideoCover

            this.postType = currentParams.postType

            val alneFenBean = currentParams.alneFenBean
            // Item ids depend on the post kind. For isPostAlneFen with isbaby == 1 they come from
            // phaseCourseId and relaId. For isPostAlneFen otherwise, only courseId is used and
            // subItemId stays unset. A child education record always uses phaseCourseId and
            // relaId.
            if (alneFenBean != null) {
                this.isbaby = alneFenBean.isbaby
                this.bizType = alneFenBean.bizType
                this.bizSymbol = alneFenBean.bizSymbol
                this.babyId = alneFenBean.babyId
                this.babyName = alneFenBean.babyName

                if (currentParams.isPostAlneFen) {
                    if (this.isbaby == 1) {
                        this.itemId = alneFenBean.phaseCourseId
                        this.subItemId = alneFenBean.relaId
                    } else {
                        this.itemId = alneFenBean.courseId
                    }
                } else if (currentParams.isPostChildEducationRecord) {
                    this.itemId = alneFenBean.phaseCourseId
                    this.subItemId = alneFenBean.relaId
                }
            }
        }

        // req.videoId is passed on, so a post without a video skips polling and finishes straight
        // away.
        ServiceManager.getInstance().getPostApi()
            .createPost(req)
            .compose(RxHelper.handleResult())
            .subscribe({ postId ->

                // 检测视频是否转码完成
                checkVideoTrans(req.videoId) {
                    // Reads the shared params again, because this callback runs after the network
                    // call and the polling.
                    val currentParams = PostReleaseManager.getCurrentParams()
                    // 回调给动态发布者
                    currentParams.setPostId(postId ?: 0)
                    val article = ArticleSuccessBean().apply {
                        this.content = currentParams.postContent
                        this.coverUrl = currentParams.postVideo?.ossVideoCover
                            ?: currentParams.postCoverOssUrl
                        this.postId = postId ?: 0
                        this.authorId = SessionHelper.getUserId()
                    }
                    view.createArticleSuccess(article)

                    //发送更新的动态
                    val timelineSlot = TimelineSlot(TimelineSlot.MODE_FIRST, article.postId).apply {
                        // When alneFenBean is present its fields are copied into the slot: isbaby
                        // to priority, courseId to startTime, phaseCourseId to endTime and relaId
                        // to duration.
                        currentParams.alneFenBean?.let {
                            this.priority = it.isbaby
                            this.startTime = it.courseId
                            this.endTime = it.phaseCourseId
                            this.duration = it.relaId
                        }
                    }
                    EventBusHelper.post(timelineSlot)

                    ToastUtils2.showDefaultToast("发布成功")
                    currentParams.postCallback?.onPostResult(true)
                    LoadingDialog.dismissLoading()
                    CacheDirUtils.clearCompressCache()
                    CacheDirUtils.clearCutCache()
                }
            }, { t ->
                LoadingDialog.dismissLoading()
                // On any error the dialog closes and the callback gets false. The view shows the
                // server's message for a ServerException, and the generic network text otherwise.
                currentParams?.postCallback?.onPostResult(false)
                view.createArticleFail(
                    if (t is ServerException) {
                        t.message
                    } else {
                        "网络开小差,请稍后重试"
                    }
                )
            })
    }

    /**
     * The update request carries only postId, content, images and video. postType and the
     * alneFenBean fields are not sent, unlike in createPost().
     */
    @SuppressLint("CheckResult")
    private fun editPost() {
        val currentParams = PostReleaseManager.getCurrentParams()

        //内容
        val content = PostTextSpanUtils.toEditableText(
            currentParams.postContent,
            currentParams.goodsList,
            currentParams.userList
        )

        //图片
        val imageList = currentParams.postImageList
        //视频
        val video = currentParams.postVideo

        //提交服务器请求体
        val postUpdateReq = PostUpdateReq().apply {
            this.postId = currentParams.postId
            this.content = content
            this.scrollImage = PostConverter.toOssUrls(imageList)
            this.scrollTagImage = PostConverter.toImageItems(imageList)

            this.videoId = video?.ossVideoId
            this.videoCoverUrl = video?.ossVideoCover
        }

        ServiceManager.getInstance().getPostApi()
            .updatePost(postUpdateReq)
            .compose(RxHelper.handleResult())
            .subscribe({ isSuccess ->

                if (isSuccess) {
                    //检测视频是否转码完成
                    checkVideoTrans(postUpdateReq.videoId) {
                        val currentParams = PostReleaseManager.getCurrentParams()
                        val article = ArticleSuccessBean().apply {
                            this.content = currentParams.postContent
                            this.coverUrl = currentParams.postVideo?.ossVideoCover
                                ?: currentParams.postCoverOssUrl
                            this.postId = currentParams.postId
                            this.authorId = SessionHelper.getUserId()
                        }
                        // The view is notified before the callback, dialog dismissal and cache
                        // cleanup, the same order as in the create path.
                        view.editArticleSuccess(article)
                        currentParams.postCallback?.onPostResult(true)
                        LoadingDialog.dismissLoading()
                        CacheDirUtils.clearCompressCache()
                        CacheDirUtils.clearCutCache()
                        ToastUtils2.showDefaultToast("编辑成功")

                        // Uses MODE_THIRD with the existing postId; duration is set only for a
                        // child education record.
                        val timelineSlot = TimelineSlot(TimelineSlot.MODE_THIRD, article.postId).apply {
                            if (currentParams.isPostChildEducationRecord) {
                                this.duration = currentParams.alneFenBean.relaId
                            }
                        }
                        EventBusHelper.post(timelineSlot)

                        // Publishes an UPDATE status for this postId after the timeline event.
                        PostStatusHelper.publishStatus(currentParams.postId, PostStatusEnum.UPDATE)
                    }
                } else {
                    // A false result with no exception is handled like a failure and shows the
                    // generic message.
                    LoadingDialog.dismissLoading()
                    currentParams?.postCallback?.onPostResult(false)
                    view.editArticleFail("网络开小差,请稍后重试")
                }
            }, { t ->
                LoadingDialog.dismissLoading()
                currentParams?.postCallback?.onPostResult(false)
                view.editArticleFail(
                    (t as? ServerException)?.message ?: "网络开小差,请稍后重试"
                )
            })
    }

    /**
     * Text is checked first, then media for isbaby == 1. The loading dialog is shown only after
     * these checks, so those early returns have nothing to dismiss. The image-count check comes
     * after the dialog is shown, so it dismisses the dialog itself.
     */
    @SuppressLint("CheckResult")
    override fun publish() {
        val currentParams = PostReleaseManager.getCurrentParams()

        if (TextUtils.isEmpty(currentParams.postContent)) {
            ToastUtils2.showDefaultToast("文字不能为空")
            return
        }

        //isbaby为1时，需要上传图片或者视频
        if (currentParams.alneFenBean != null) {
            if (currentParams.alneFenBean.isbaby == 1) {
                if (!currentParams.hasPostImage() && !currentParams.hasPostVideo()) {
                    ToastUtils2.showDefaultToast("需要上传图片或视频喔")
                    return
                }
            }
        }

        LoadingDialog.showLoadingAsync(activity, "正在发布...")

        // Images take precedence: the video upload branch runs only when there are no images.
        if (currentParams.hasPostImage()) {
            //最多9张图片,必须上传
            val imageList = currentParams.postImageList
            if (CollectionUtils.sizeOf(imageList) > 9) {
                LoadingDialog.dismissLoading()
                ToastUtils2.showDefaultToast("图片不能超过9个")
                return
            }
            imageList?.forEach {
                try {
                    // Only items marked isOssExist have the query string removed from their URL.
                    // An exception on one item is logged and the loop moves on to the next item.
                    it?.takeIf { it.isOssExist }?.let {
                        it.ossUrl = Uri.parse(it.ossUrl).buildUpon().clearQuery().toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //上传图片,上传完成后提交请求
            PostUploadUtil.uploadImages(imageList).subscribe({
                submitPost()
            }, {
                it.printStackTrace()
                // 上传失败，也提交
                submitPost()
            })
        } else if (currentParams.hasPostVideo()) {
            //上传视频,上传完成后提交请求
            currentParams.postVideo?.takeIf { !it.ossVideoCover.isNullOrBlank() }?.let {
                try {
                    it.ossVideoCover =
                        Uri.parse(it.ossVideoCover).buildUpon().clearQuery().toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            PostUploadUtil.uploadVideo(currentParams.postVideo).subscribe({
                submitPost()
            }, {
                it.printStackTrace()
                // 上传失败，也提交
                submitPost()
            })
        } else {
            //直接提交请求
            submitPost()
        }
    }
}

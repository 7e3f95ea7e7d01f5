/*
 * Publishes the social comment. When the base presenter signals onPublishSuccess, it builds a
 * PostCreateReq from the shared release params and sends it through PostRepository. A success
 * delivers the new post id, which goes to the view's showProgress together with the content and
 * cover URL. A failure clears the loading state and shows the error text. start and isPlaying do
 * no media work here.
 */
package com.dorrotor.app.post.learn.social

import app.player.PlaybackView
import app.post2.PostConverter
import api.PostRepository
import com.dorrotor.app.post.learn.base.LearnSignBasePresenter
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.req.PostCreateReq
import com.dorrotor.base_lib.service.post.PostReleaseManager
import io.reactivex.disposables.Disposable

class LearnSignSocialPresenter(view: PlaybackView) :
    LearnSignBasePresenter(view) {

    override fun start() {

    }


    override fun onPublishSuccess() {

        val params = PostReleaseManager.getCurrentParams()

        // The image list is converted twice: once to OSS URLs for the scroll images and once to
        // image items for the tagged variant.
        val req = PostCreateReq().apply {
            setContent(params.postContent)
            setScrollImage(PostConverter.toOssUrls(params.getPostImageList()))
            setScrollTagImage(PostConverter.toImageItems(params.getPostImageList()))
            setTopicIdList(
                PostConverter.toTopicIds(params.topicList)
            )
        }


        // The observer's tag joins this presenter's toString with "createPost", so the tag differs
        // between presenter instances.
        PostRepository.getInstance().createPost(req)
            .subscribe(object : HttpRxObserver<Long>(
                view.context2,
                this.toString() + "createPost"
            ) {
                // Loading is always cleared with "评论失败". The throwable's message is shown as the
                // title only when it is not null.
                override fun onFail(throwable: Throwable) {
                    view.setLoading(false, "评论失败")
                    val message = throwable.message
                    if (message != null) {
                        view.showTitle(message)
                    }
                }

                override fun onValue(postId: Long) {
                    handleSuccess(postId)
                }

                // Reads from the same params object fetched in onPublishSuccess, so the values are
                // those it holds when the response arrives.
                fun handleSuccess(postId: Long) {
                    val courseTitle = params.courseTitle
                    val content = params.postContent
                    val coverUrl = params.postCoverOssUrl
                    view.setLoading(false, "评论成功")
                    view.showTitle("评论成功")
                    view.showProgress(
                        courseTitle,
                        content,
                        coverUrl,
                        postId
                    )
                }

                // No Disposable is kept, so the presenter never cancels this request.
                override fun onSubscribed(d: Disposable) {

                }
            })

    }

    override fun isPlaying(): Boolean {
        return false
    }
}

/*
 * Validates the current post params and uploads their images, leaving what follows a successful
 * upload to subclasses. stop() is the submit entry point: it rejects an empty text, an empty image
 * list or more than 9 images with a toast, then shows loading and starts the upload.
 */
package com.dorrotor.app.post.learn.base

import android.annotation.SuppressLint
import android.text.TextUtils
import app.player.MediaControl
import app.player.PlaybackView
import app.post2.PostUploadUtil
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.ToastUtils2

abstract class LearnSignBasePresenter(val view: PlaybackView) : MediaControl {

    override fun stop() {
        if (!checkPostValid()) {
            ToastUtils2.showDefaultToast("文字和图片都不能为空")
            return
        }

        val postParams = PostReleaseManager.getCurrentParams()
        // Nine images pass; ten are rejected before any upload starts.
        if (CollectionUtils.sizeOf(postParams.postImageList) > 9) {
            ToastUtils2.showDefaultToast("图片不能超过9个")
            return
        }
      // The failure path hides this loading dialog, but the success path does not, so
      // onPublishSuccess implementations must dismiss it themselves.
      view.setLoading(true, "正在发布...")
      publishPost()
    }

    private fun checkPostValid(): Boolean {
        val postParams = PostReleaseManager.getCurrentParams()
        val content = postParams.postContent
        return !CollectionUtils.isCollectionEmpty(postParams.postImageList) && !TextUtils.isEmpty(content)
    }

    @SuppressLint("CheckResult")
    private fun publishPost() {
        val postParams = PostReleaseManager.getCurrentParams()
        // Only a successful upload reaches onPublishSuccess; errors are printed, loading is
        // hidden and a failure message is shown.
        val observable = PostUploadUtil.uploadImages(postParams.postImageList)
        observable.subscribe(
            { onPublishSuccess() },
            {
                it.printStackTrace()
                view.setLoading(false, "")
                ToastUtils2.showDefaultToast("发布失败，请重试")
            },
        )
    }

    protected abstract fun onPublishSuccess()
}

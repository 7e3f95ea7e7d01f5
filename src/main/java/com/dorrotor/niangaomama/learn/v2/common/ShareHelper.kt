/*
 * Shows a share sheet for a learning-log post. shareLog loads the post cover as a small bitmap,
 * then shows a CertShareDialog whose actions share through IWXService to moments or a friend, copy
 * the link, or open a post screen. The dialog is only created once the cover is ready, so a cover
 * that never loads shows no dialog. Each ShareActionHandler action dismisses the dialog and sends
 * a share event with its own channel.
 */
package com.dorrotor.niangaomama.learn.v2.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.ClipboardHelper
import com.dorrotor.base_lib.utils.PostRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import share.ShareContent
import app.config.ApiUrls
import media.glide.ImageLoader
import tracker.AnalyticsTracker

class ShareHelper {

    companion object {

        fun shareLog(context: Context, logShare: LearnLogShareBean) {
            // Captured by the Glide callback, so a repeated delivery reuses one dialog instead of
            // creating a second.
            var dialog: CertShareDialog? = null

            var logTitle = "年糕妈妈早教"
            // The day-count suffix is added only for a positive recordNum. Null or 0 keeps the
            // base title, and 5 appends a suffix ending in 第5天.
            logShare.recordNum?.takeIf { it > 0 }?.let {
                logTitle += "｜我陪孩子边玩边学的第" + (logShare.recordNum ?: 0) + "天"
            }

            // Example: postID 42 gives baseUrl() followed by app/postshare/42.
            val shareURL = ApiUrls.baseUrl() + "app/postshare/" + logShare.postID
            ImageLoader.with(context).asBitmap()
                .load(logShare.frontCover ?: "")
                .into(object : CustomTarget<Bitmap>(200, 200) {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {

                        if (dialog == null) {
                            dialog = CertShareDialog(context)
                            // Both flags must be set before show(), because the dialog reads them
                            // only in onCreate.
                            dialog?.requestExitAnimation()
                            dialog?.requestEntryAnimation()
                        }

                        // The listener is replaced on each delivery, so it holds the latest
                        // bitmap.
                        dialog?.listener = ShareActionHandler(
                            bean = logShare,
                            shareURL = shareURL,
                            context = context,
                            dialog = dialog,
                            logTitle = logTitle,
                            shareBitmap = resource,
                        )
                        // A second delivery updates the listener without reopening a dialog that
                        // is already showing.
                        if (dialog?.isShowing == false) dialog?.show()
                    }
                })
        }
    }

    private class ShareActionHandler(
        private val bean: LearnLogShareBean,
        private val shareURL: String,
        private val context: Context,
        private var dialog: CertShareDialog?,
        private var shareBitmap: Bitmap,
        private var logTitle: String
    ) : CertShareDialog.ShareActionListener {

        override fun onShareMoments() {
            // If navigation returns no IWXService, nothing is shared, but the dialog still closes
            // and the event is still sent.
            ARouter.getInstance().navigation(IWXService::class.java)?.shareLink(
                1, ShareContent(
                    logTitle, bean.contentAttText ?: "",
                    shareURL, shareBitmap
                ),
                WxShareCallback
            )
            dialog?.dismiss()
            AnalyticsTracker.trackShare(
                AnalyticsTracker.pageName(),
                AnalyticsTracker.moduleName(),
                shareURL,
                AnalyticsTracker.channelMoments()
            )
        }

        override fun onShareFriend() {
            // Unlike the moments share, this passes no callback.
            ARouter.getInstance().navigation(IWXService::class.java)?.shareLink(
                0, ShareContent(
                    logTitle, bean.contentAttText ?: "",
                    shareURL, shareBitmap
                ),
                null
            )
            dialog?.dismiss()
            AnalyticsTracker.trackShare(
                AnalyticsTracker.pageName(),
                AnalyticsTracker.moduleName(),
                shareURL,
                AnalyticsTracker.channelFriend()
            )
        }

        override fun onCopyLink() {
            // The lambdas show a success toast or a permission hint. The dismiss and tracking
            // below run as soon as this call returns.
            ClipboardHelper.getInstance().copyTextWithCallback(
                context,
                shareURL, { showCopySuccess() },
                { showClipboardPermissionTip() }
            )
            dialog?.dismiss()
            AnalyticsTracker.trackShare(
                AnalyticsTracker.pageName(),
                AnalyticsTracker.moduleName(),
                shareURL,
                AnalyticsTracker.channelCopyLink()
            )
        }

        override fun onViewRecord() {
            // Opens a post result screen with the cover, a fixed title, the share link and the
            // text.
            PostRouter.socialResult(
                bean.frontCover ?: "", "我的记录", shareURL,
                bean.contentAttText ?: ""
            ).navigation()
            dialog?.dismiss()
            AnalyticsTracker.trackShare(
                AnalyticsTracker.pageName(),
                AnalyticsTracker.moduleName(),
                shareURL,
                AnalyticsTracker.channelPost()
            )
        }

        // ---- 辅助方法 ----

        private fun showCopySuccess() {
            ToastUtils2.showDefaultToast("复制链接成功")
        }

        private fun showClipboardPermissionTip() {
            ToastUtils2.showDefaultToast("请到APP设置-系统权限管理打开剪切板权限后再试~")
        }

        /**
         * Both callbacks are empty, so a moments share result has no effect here.
         */
        private object WxShareCallback : IWXService.ShareCallback {
            override fun onShareSuccess() {
            }

            override fun onShareFail(msg: String?) {
            }
        }
    }
}

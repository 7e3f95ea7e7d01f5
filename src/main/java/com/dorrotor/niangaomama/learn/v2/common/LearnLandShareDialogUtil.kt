/*
 * Shares a learning-log post. It builds a title and a post link, loads the cover image as a
 * bitmap, and once the bitmap is ready opens LearnLandShareDialog with the red-packet and
 * copy-link items enabled. Each listener callback runs one share route, dismisses the dialog, and
 * then records a share event with the matching share type. The dialog is created only inside the
 * Glide success callback, so nothing is shown if the image never becomes ready.
 */
package com.dorrotor.niangaomama.learn.v2.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.ClipboardMgr
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams
import com.dorrotor.niangaomama.learn.v2.tracker.LearnTrackerHelper

class LearnLandShareDialogUtil {
    companion object {
        fun openLearnLogShare(context: Context, logShare: LearnLogShareBean) {
            // Captured by the Glide target and the listener, so that a repeated onResourceReady
            // reuses one dialog instead of creating another.
            var learnLogShareDialog: LearnLandShareDialog? = null

            //title
            var shareTitle = "小树亲子课堂"
            // The day count is appended only when recordNum is positive; for example, recordNum 12
            // adds a suffix naming day 12, while null or 0 leaves the base title unchanged.
            if ((logShare?.recordNum ?: 0) > 0) {
                shareTitle = "${shareTitle}｜我陪孩子边玩边学的第${logShare?.recordNum ?: 0}天"
            }

            // The post id is inserted by a string template, so a null postID would appear as the
            // text "null" in the link.
            val shareLink = "${AppUrlAddress.getAppHostUrl()}app/postshare/${logShare?.postID}"
            // Loads with the caller's context, so the request is bound to the caller's
            // lifecycle. The 200x200 bitmap becomes the share thumbnail for the WeChat items.
            Glide.with(context)
                .asBitmap()
                .load(logShare.frontCover ?: "")
                .into(object : CustomTarget<Bitmap>(200, 200) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        // The item flags are set only when the dialog is created, before its first
                        // show, because the dialog reads them in onCreate.
                        if (learnLogShareDialog == null) {
                            learnLogShareDialog = LearnLandShareDialog(context)
                            learnLogShareDialog!!.showLjItem()
                            learnLogShareDialog!!.showHbItem()
                        }
                        // The listener is replaced on every ready callback, so the WeChat routes
                        // always capture the bitmap from the latest load.
                        learnLogShareDialog?.listener = object :
                            LearnLandShareDialog.OnShareItemClickListener {
                            override fun onHbClick() {
                                // The red-packet route opens the sign-result page with the cover,
                                // a fixed label, the link and the post text instead of sharing
                                // directly.
                                ARouterEx.Post.skipToSocialSignResult(
                                    logShare.frontCover ?: "", "我的记录", shareLink, logShare
                                        ?.contentAttText
                                        ?: ""
                                ).navigation()
                                learnLogShareDialog?.dismiss()
                                LearnTrackerHelper.shareCommodity(
                                    LearnTrackerHelper.columnGrowRecord,
                                    LearnTrackerHelper.positionStudy,
                                    shareLink,
                                    LearnTrackerHelper.shareTypeHb
                                )
                            }

                            override fun onLjClick() {
                                // Copying the link needs no service, so this route always
                                // completes and shows a confirmation toast.
                                ClipboardMgr.getInstance()
                                    .copyInfoToClipboard(context, shareLink)
                                ToastUtils.toast("复制链接成功")
                                learnLogShareDialog?.dismiss()
                                LearnTrackerHelper.shareCommodity(
                                    LearnTrackerHelper.columnGrowRecord,
                                    LearnTrackerHelper.positionStudy,
                                    shareLink, LearnTrackerHelper.shareTypeLj
                                )
                            }

                            override fun onWxClick() {
                                // Shares with first argument 0 and no callback; if the service
                                // lookup returns null nothing is shared, but the dialog is still
                                // dismissed and the event tracked.
                                ARouter.getInstance().navigation(IWXService::class.java)
                                    ?.let {
                                        it.shareLink(
                                            0,
                                            ShareLinkParams(
                                                shareTitle,
                                                logShare?.contentAttText ?: "",
                                                shareLink,
                                                resource
                                            ),
                                            null
                                        )
                                    }
                                learnLogShareDialog?.dismiss()
                                LearnTrackerHelper.shareCommodity(
                                    LearnTrackerHelper.columnGrowRecord,
                                    LearnTrackerHelper.positionStudy,
                                    shareLink,
                                    LearnTrackerHelper.shareTypeWx
                                )
                            }

                            override fun onPyClick() {
                                // Same share as onWxClick but with first argument 1 and a callback
                                // that ignores both outcomes, so the moments event is tracked
                                // whether the share succeeds or fails.
                                ARouter.getInstance().navigation(IWXService::class.java)
                                    ?.let {
                                        it.shareLink(
                                            1,
                                            ShareLinkParams(
                                                shareTitle,
                                                logShare?.contentAttText ?: "",
                                                shareLink,
                                                resource
                                            ),
                                            object : IWXService.ShareCallback {
                                                override fun onShareSuccess() {}
                                                override fun onShareFail(msg: String?) {}
                                            })
                                    }
                                learnLogShareDialog?.dismiss()
                                LearnTrackerHelper.shareCommodity(
                                    LearnTrackerHelper.columnGrowRecord,
                                    LearnTrackerHelper.positionStudy,
                                    shareLink,
                                    LearnTrackerHelper.shareTypePy
                                )
                            }
                        }
                        // Shows the dialog only when it exists and is not already visible; a null
                        // dialog compares unequal to false and is skipped.
                        if (learnLogShareDialog?.isShowing == false) {
                            learnLogShareDialog?.show()
                        }
                    }

                    // Left empty, so clearing the target leaves the dialog and its listener
                    // unchanged.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }
}

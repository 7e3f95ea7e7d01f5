/*
 * Hosts a web page whose URL the router injects, inside a JsNavigationBridge web view, and turns
 * the page's JavaScript callbacks into native actions: closing the screen, showing a certificate
 * share, posting a learning-sign topic, opening a course detail page and sharing to WeChat.
 * onCreate has to inflate the layout, inject the router fields and find the container before the
 * bridge is built, because the bridge binds into that container and loads the injected url. Poster
 * shares load an image into ShareBitmapTarget. That target opens the one shared CertShareDialog,
 * whose listener sends to WeChat or copies the link, then tracks the action. Invite text loads a
 * bundled drawable into InviteQrTarget, which builds an invite link and calls shareToWeChat.
 */
package com.dorrotor.niangaomama.learn.v2.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import tracker.AnalyticsTracker
import cert.share.CertShareLauncher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.bean.PostTopicItem
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean
import com.dorrotor.base_lib.service.post.PostReleaseParams
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.ClipboardHelper
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.NetworkUtils
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog
import com.ralvavan.niangaomama.R
import app.config.ApiUrls
import app.jsbridge.JsBridgeScripts
import media.glide.ImageLoader
import notify.NotifyCache
import share.ShareContent

@Route(path = "/learn/landWeb/common")
class LearnLandWebCommonActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filled by ARouter's inject in onCreate. Until then it stays empty, and loadUrl is the only
     * reader.
     */
    @JvmField
    @Autowired
    var url: String = ""
    /**
     * Assigned in initWebBridge. onResume dereferences it, which works because onCreate always
     * runs before onResume.
     */
    private lateinit var webViewHolder: JsNavigationBridge
    /**
     * Assigned in initView, which must run before initWebBridge because bindParent attaches the
     * web view here.
     */
    private lateinit var webContainer: LinearLayout
    /**
     * Injected by ARouter and nullable. Every share call uses the safe call, so nothing is sent
     * when it is null.
     */
    @JvmField
    @Autowired
    var wxService: IWXService? = null

    private fun loadUrl() {
        webViewHolder.loadUrl(url)
    }

    /**
     * The bridge has to exist before loadUrl, which dereferences the lateinit webViewHolder.
     */
    private fun initWebView() {
        initWebBridge()
        loadUrl()
    }

    private fun initWebBridge() {
        webViewHolder = object : JsNavigationBridge(this) {
            override fun onCopy(message: String?) {
                super.onCopy(message)
                // The activity is finished first and the payload is still stored afterwards,
                // because finish does not stop this method. The isFinishing check skips finish
                // when the screen is already closing.
                if (!isFinishing) finish()
                NotifyCache.setPendingPayload(message)
            }

            override fun onCertificate(certificateBean: EarlyCertificateBean?) {
                super.onCertificate(certificateBean)
                CertShareLauncher.show(this@LearnLandWebCommonActivity, certificateBean)
            }

            override fun closeWebPage() {
                super.closeWebPage()
                if (!isFinishing) finish()
            }

            // type and profileId are unused. The first lambda posts the sign and the second shows
            // the storage tip; the dialog helper decides which one runs.
            override fun onSendTo(type: Int, profileId: Long, courseId: String?, signId: Long) {
                PermissionPrivacyInformDialog.showIfNeeded(
                    "special_privacy_inform_for_image_storage",
                    { sendLearnSignPost(signId, courseId) },
                    { showStoragePermissionTip() }
                )
            }

            private fun sendLearnSignPost(signId: Long, courseId: String?) {
                // Builds a one-topic list with signId as the topic id and courseId as its name.
                // The post has an empty image list and sign type 0, and courseId is reused as the
                // course title.
                val topicItems = ArrayList<PostTopicItem>()
                topicItems.add(PostTopicItem().apply {
                    topicId = signId
                    topicName = courseId
                })
                PostReleaseParams.Builder()
                    .postImageList(ArrayList())
                    .learnSignType(0)
                    .topicList(topicItems)
                    .courseTitle(courseId)
                    .build()
                    .learnSignPost()
            }

            private fun showStoragePermissionTip() {
                ToastUtils2.showDefaultToast("需要打开存储权限，请到系统设置打开后再试~")
            }

            override fun onShareLog(learnLogShare: LearnLogShareBean) {
                ShareHelper.shareLog(this@LearnLandWebCommonActivity, learnLogShare)
            }

            override fun onPosterShare(
                posterUrl: String?,
                title: String?,
                link: String?,
                desc: String?
            ) {
                // The poster is decoded as a 200x200 bitmap, and title, link and desc travel with
                // it to the share dialog.
                ImageLoader.with(this@LearnLandWebCommonActivity)
                    .asBitmap()
                    .load(posterUrl)
                    .into(ShareBitmapTarget(this@LearnLandWebCommonActivity, link, title, desc))
            }

            override fun onQueryText(text: String?) {
                super.onQueryText(text)
                // A null or empty text returns here, before any image load or tracking, so
                // InviteQrTarget never sees a null key from this path.
                if (null == text || text.isEmpty()) return
                loadInviteQrCode(text)
                val tracker = AnalyticsTracker
                tracker.track(
                    tracker.invitePage,
                    tracker.invitePageId,
                    text,
                    tracker.shareFriendSource
                )
            }

            override fun onTimeRange(audioAlbumId: Long, teacherUserId: Long) {
                // teacherUserId is ignored, and only the album id selects the course detail page.
                LearnRouter.buildCourseDetail(audioAlbumId).navigation(this@LearnLandWebCommonActivity)
            }

            override fun onIndexChanged(index: Int) {
                // The int index is widened to Long and stored as the pending id.
                NotifyCache.setPendingId(index.toLong())
            }

            override fun closeWebPage(url: String?) {
                super.closeWebPage(url)
                if (!isFinishing) finish()
            }
        }
        // If initWebView returns null, nothing is bound, but loadUrl still runs afterwards in
        // initWebView.
        val web = webViewHolder.initWebView() ?: return
        web.bindParent(webContainer)
    }

    private fun loadInviteQrCode(text: String?) {
        // Loads the app's bundled drawable rather than a remote image into a 100x100 target, with
        // the query text passed on as the invitation key.
        ImageLoader.with(this)
            .asBitmap()
            .load(R.drawable.base_share_learn)
            .into(InviteQrTarget(text, this))
    }

    private fun shareToWeChat(link: String?, resource: Bitmap?) {
        // With no network, the method toasts the error and returns without calling the WeChat
        // service.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.showDefaultToast(getString(R.string.base_net_error))
            return
        }
        // Scene 0 is the same value onShareFriend uses. Only a failure reaches the user, as a
        // toast through ShareToastCallback.
        wxService?.shareLink(
            0,
            ShareContent(
                "邀请你加入小树苗早教盒子一起陪宝宝玩游戏",
                "我给宝宝购买了小树苗早教盒子，快来加入一起陪宝宝玩游戏吧",
                link,
                resource
            ),
            ShareToastCallback()
        )
    }

    override fun isNavBarHidden(): Boolean = true
    private fun initView() {
        webContainer = findViewById<LinearLayout>(R.id.ll_container)
    }

    override fun onClick(v: View?) {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_activity_web_land_normal)
        ARouter.getInstance().inject(this)
        initView()
        initWebView()
    }
    override fun onResume() {
        super.onResume()
        // Sends the "resume" lifecycle script on every resume, including the first one right after
        // onCreate.
        webViewHolder.loadUrl(JsBridgeScripts.buildLifecycleScript("resume"))
    }
    private class ShareBitmapTarget(
        private val activity: LearnLandWebCommonActivity,
        private val link: String?,
        private val title: String?,
        private val desc: String?
    ) : CustomTarget<Bitmap>(200, 200) {
        /**
         * The dialog is created once per activity and then reused. Each poster only replaces the
         * listener. For example, a second poster share while the dialog is open swaps in the new
         * link and bitmap, and the show call is skipped.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            if (activity.shareDialog == null) {
                activity.shareDialog = CertShareDialog(activity)
                activity.shareDialog?.requestExitAnimation()
            }
            activity.shareDialog?.listener = (
                ShareDialogListener(activity, link, title, desc, resource)
            )
            activity.shareDialog?.let { dialog ->
                if (!dialog.isShowing) dialog.show()
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // no-op
        }
    }

    /**
     * Each action sends or copies, dismisses the shared dialog, then tracks with the link, or an
     * empty string when the link is null.
     */
    private class ShareDialogListener(
        private val activity: LearnLandWebCommonActivity,
        private val link: String?,
        private val title: String?,
        private val desc: String?,
        private val bitmap: Bitmap
    ) : CertShareDialog.ShareActionListener {
        override fun onShareMoments() {
            // Scene 1 is used here, while onShareFriend uses 0. The callback ignores both
            // outcomes.
            activity.wxService?.shareLink(
                1,
                ShareContent(title, desc, link, bitmap),
                NoopWxShareCallbackFirst()
            )
            activity.shareDialog?.dismiss()
            val tracker = AnalyticsTracker
            tracker.track(
                tracker.sourcePage,
                tracker.sourcePageId,
                link ?: "",
                tracker.shareMomentsSource
            )
        }

        override fun onShareFriend() {
            activity.wxService?.shareLink(
                0,
                ShareContent(title, desc, link, bitmap),
                NoopWxShareCallbackSecond()
            )
            activity.shareDialog?.dismiss()
            val tracker = AnalyticsTracker
            tracker.track(
                tracker.sourcePage,
                tracker.sourcePageId,
                link ?: "",
                tracker.shareFriendSource
            )
        }

        override fun onCopyLink() {
            // Dismissing and tracking are not tied to which callback fires, so a copy is tracked
            // even when the permission hint shows.
            ClipboardHelper.getInstance().copyTextWithCallback(
                activity,
                link,
                { showCopySuccess() },
                { showClipboardPermissionHint() }
            )
            activity.shareDialog?.dismiss()
            val tracker = AnalyticsTracker
            tracker.track(
                tracker.sourcePage,
                tracker.sourcePageId,
                link ?: "",
                tracker.copyLinkSource
            )
        }

        override fun onViewRecord() {
            // no-op
        }

        private fun showCopySuccess() {
            ToastUtils2.showDefaultToast("复制链接成功")
        }

        private fun showClipboardPermissionHint() {
            ToastUtils2.showDefaultToast("请到APP设置-系统权限管理打开剪切板权限后再试~")
        }
    }
    /**
     * Created lazily by ShareBitmapTarget, reused across poster shares and dismissed by each
     * listener action.
     */
    private var shareDialog: CertShareDialog? = null

    /**
     * Shows the failure message as a toast and stays silent on success.
     */
    private class ShareToastCallback : IWXService.ShareCallback {
        override fun onShareFail(msg: String?) {
            ToastUtils2.showDefaultToast(msg)
        }

        override fun onShareSuccess() {
            // no-op
        }
    }

    /**
     * Passed by onShareMoments. NoopWxShareCallbackSecond does the same for onShareFriend, so
     * neither WeChat share reports a result.
     */
    private class NoopWxShareCallbackFirst : IWXService.ShareCallback {
        override fun onShareSuccess() {
            // no-op
        }

        override fun onShareFail(message: String?) {
            // no-op
        }
    }

    private class NoopWxShareCallbackSecond : IWXService.ShareCallback {
        override fun onShareSuccess() {
            // no-op
        }

        override fun onShareFail(message: String?) {
            // no-op
        }
    }

    private class InviteQrTarget(
        private val invitationKey: String?,
        private val activity: LearnLandWebCommonActivity
    ) : CustomTarget<Bitmap>(100, 100) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // For example, user id 42 and key "abc" give baseUrl followed by
            // "education/associated?inviter=42&invitationKey=abc". The key is interpolated without
            // encoding.
            val link = ApiUrls.baseUrl() + "education/associated?inviter=${SessionHelper.getUserId()}&invitationKey=$invitationKey"
            activity.shareToWeChat(link, resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // no-op
        }
    }
}

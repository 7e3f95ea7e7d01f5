/*
 * Turns share requests, given as parameter objects for a link, a post or a wiki entry, into native
 * share dialogs. Each public entry point loads a thumbnail bitmap with size argument 150 and shows
 * a dialog only when that load succeeds; on failure it prints the stack trace and shows nothing.
 * Link and wiki dialogs are built with ShareDialog and offer WeChat session, WeChat timeline and
 * copy-link items, while posts go through the ISeriesService that ARouter looks up. Only the wiki
 * dialog is kept in currentDialog, so that its callback can dismiss it.
 */
package com.ralvavan.android.flutterx.channel.share

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import app.config.ApiUrls
import app.exposure2.Tracker.ShareCommodityTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.constant.SharePosterParams
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes
import com.dorrotor.base_lib.service.ISeriesService
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean
import com.dorrotor.base_lib.utils.NetworkUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.ralvavan.android.flutterx.channel.bean.ShareLinkParamsF
import com.ralvavan.android.flutterx.channel.bean.SharePostParamsF
import com.ralvavan.niangaomama.R
import share.ShareContent

object FlutterShare {

    /**
     * Set by showBaikeShareDialog and cleared when that dialog is dismissed; read by BaikeShareListener to close the dialog.
     */
    var currentDialog: Dialog? = null
        /**
         * Only this object assigns the field, so BaikeShareListener and the dismiss listener are
         * the only code that changes its lifecycle.
         */
        private set
    /**
     * 分享文章或者活动
     * @param res
     */
    fun shareLink(context: Context, res: ShareLinkParamsF?) {
        // A null res does nothing: no bitmap is loaded and no dialog appears.
        res?.let {
            // The dialog waits for the bitmap, and context must be an Activity because
            // showLinkShareDialog casts it.
            RxHelper.loadBitmap(res.thumbUrl, 150)
                .subscribe({ bitmap ->
                    showLinkShareDialog(
                        context = context, it, bitmap
                    )
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                })
        }

    }

    /**
     * 分享家长圈帖子
     */
    fun sharePost(context: Context, res: SharePostParamsF?) {
        res?.let {
            // Same flow as shareLink; res is passed on as non-null inside let.
            RxHelper.loadBitmap(res.postCover, 150)
                .subscribe({ bitmap ->
                    showPostShareDialog(
                        context = context, res, bitmap
                    )
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                })
        }

    }

    /**
     * 分享百科
     */
    fun shareYuerBaikeDetail(context: Context, detail: NodeDetailRes) {
        val url =
            if (TextUtils.isEmpty(detail.frontCover)) Uri.parse(
                "android.resource://${context.resources.getResourcePackageName(R.drawable.base_wiki_share)}/${
                    context.resources.getResourceTypeName(
                        R.drawable.base_wiki_share
                    )
                }/${context.resources.getResourceEntryName(R.drawable.base_wiki_share)}"
            ).toString() else detail.frontCover
        RxHelper.loadBitmap(url, 150)
            .subscribe(
                { bitmap -> showBaikeShareDialog(context, detail, bitmap) },
                { throwable: Throwable -> throwable.printStackTrace() })
    }

    //网页、活动
    private fun showLinkShareDialog(context: Context, f: ShareLinkParamsF, bitmap: Bitmap) {
        val url: String? = f.link
        val postTitle: String? = f.title
        val postContent: String? = f.description
        // Title falls back to the fixed text when it is null or empty; description and link are
        // passed as they are, even if null.
        val shareContent = ShareContent(
            if (TextUtils.isEmpty(postTitle)) "来自果果家的分享" else postTitle,
            postContent,
            url,
            bitmap
        )
        // Throws ClassCastException if context is not an Activity.
        val builder = ShareDialog.Builder(context as Activity)
            .withItemNames(
                "wxSession", "wxTimeline", "copyLink"
            ).withContent(shareContent).withCallback(EmptyShareListener())
        val dialog = builder.build()
        dialog.show()
    }

    /**
     * 显示帖子分享弹框
     *
     * @param f
     */
    fun showPostShareDialog(context: Context, f: SharePostParamsF, bitmap: Bitmap) {
        val url: String = ApiUrls.getBaseUrl() + "app/postshare/" + f.postId
        val postTitle: String? = f.postTitle
        val postContent: String? = f.postContent
        // If the service cannot be found, the method returns without showing anything or reporting
        // it.
        val series =
            ARouter.getInstance().navigation(ISeriesService::class.java)
        if (series != null) {
            series.showShareDialog(
                context,
                url,
                if (TextUtils.isEmpty(postTitle)) "来自果果家的分享" else postTitle,
                postContent,
                bitmap,
                if (f.trackParams?.business_line == null) "" else f.trackParams?.business_line
                    ?: "",
                if (f.trackParams?.column_name == null) "" else f.trackParams?.column_name ?: "",
                if (f.trackParams?.position == null) "" else f.trackParams?.position ?: ""
            )
        }
    }


    /**
     * 显示百科页面分享弹框
     *
     * @param detail
     * @param bitmap
     */
    private fun showBaikeShareDialog(context: Context, detail: NodeDetailRes, bitmap: Bitmap) {
        // The same url is shown in the dialog and passed to BaikeShareListener for the poster.
        val url = ApiUrls.getBaseUrl() + "parentingChannel/baike/detailV2/" + detail.nodeId
        val builder = ShareDialog.Builder(context as Activity)
            .withItemNames(
                "wxSession", "wxTimeline", "copyLink"
            )
        // Unlike the subtitle, the title has no fallback text.
        val title = detail.title
        val shareContent = ShareContent(
            title,
            if (TextUtils.isEmpty(detail.subTitle)) "果果家育儿" else detail.subTitle,
            url,
            bitmap
        )
        currentDialog = builder.withContent(shareContent).withCallback(BaikeShareListener(context, detail, url))
            .build()
        // The identity check stops a late dismiss of an older dialog from clearing the reference
        // to a newer one.
        currentDialog?.setOnDismissListener { if (currentDialog === it) currentDialog = null }
        currentDialog?.show()
    }

    /**
     * Records tracking for wiki shares and opens the poster page; it reaches the dialog only
     * through currentDialog.
     */
    private class BaikeShareListener(
        private val context: Context,
        private val res: NodeDetailRes,
        private val url: String
    ) : ShareDialog.DefaultShareCallback() {
        override fun onShare(shareMethod: String, shareLink: String) {
            // Every method except the poster one is tracked with the same column, position and
            // business line as the copy event.
            if ("分享海报" != shareMethod) {
                val shareBean =
                    CommonShareBean.Builder().columnName("知识百科").shareMethod(shareMethod)
                        .position("知识百科详情页").businessLine("免费知识").shareUrl(shareLink).build()
                ShareCommodityTracker.trackShareCommodityJson(shareBean)
            }
            if (currentDialog != null) {
                currentDialog?.dismiss()
            }
        }

        /**
         * Calls the base class first, then tracks the copy under its own method label with the
         * copied text as the URL.
         */
        override fun onCopySuccess(s: String?) {
            super.onCopySuccess(s)
            ShareCommodityTracker.trackShareCommodityJson(
                CommonShareBean.Builder().columnName("知识百科").shareMethod("复制链接")
                    .position("知识百科详情页").businessLine("免费知识").shareUrl(s).build()
            )
        }

        override fun onCreateCover(shareLink: String) {
            super.onCreateCover(shareLink)
            // Without a network connection only a toast appears and no poster route is opened.
            if (NetworkUtils.isNetworkConnected(context)) {
                val shareParams: SharePosterParams = SharePosterParams()
                shareParams.title = res.title
                shareParams.desc = res.introduction
                shareParams.url = url
                // Uses the raw frontCover, so unlike the thumbnail it has no drawable fallback
                // when empty.
                shareParams.imageUrl = res.frontCover
                shareParams.isShareable = false
                shareParams.posterId = "知识百科详情页"
                shareParams.posterType = 6

                PostcardRouter.buildPosterRouteWithStyle(
                    shareParams,
                    false
                ).navigation()
            } else {
                ToastUtils2.showDefaultToast("网络异常")
            }
        }

    }

    /**
     * Both overrides are empty and do not call super, so neither tracking nor the base class
     * handling runs for share or cover events.
     */
    class EmptyShareListener : ShareDialog.DefaultShareCallback() {
        override fun onShare(shareMethod: String, shareLink: String) {

        }

        override fun onCreateCover(shareLink: String) {

        }
    }
}

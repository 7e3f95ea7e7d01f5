/*
 * Opens a native screen or runs a native action for a Flutter request chosen by its "page"
 * argument. onMethodCall logs the page, matches it against the string constants below and, for
 * most entries, builds a route with ARouterEx, ARouterF or ARouter and navigates with the given
 * context. The publish, URL and image-preview entries read further arguments in their own helpers.
 * Empty or unknown page values do nothing. publishPost is the only path that calls result, and it
 * does so only from its success callback.
 */
package com.ralvavan.android.flutterx.channel

import app.flutter.FlutterMethodHandler
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.bean.PostImage
import com.dorrotor.base_lib.bean.PostVideo
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.service.IOnlineService
import com.dorrotor.base_lib.service.post.PostReleaseContentMgr
import com.dorrotor.base_lib.service.post.PostReleaseParams
import com.dorrotor.base_lib.service.post.PostAlneFenParams
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.ARouterF
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.android.flutterx.channel.bean.PostParamsF
import com.ralvavan.android.flutterx.channel.bean.PostResultF

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * Stateless singleton, so one instance serves every call and keeps no data between them.
 */
object MethodGoNativePageHandler : FlutterMethodHandler {

    private const val TAG = "MethodGoNativePageHandler"

    /**
     * Each constant is the exact string Flutter sends in the "page" argument; the constant names
     * themselves are never sent.
     */
    private const val Page_publishPost = "Page_publishPost"

    /**
     * The matched value is "Page_Synetro", which differs in case from the constant name, so
     * Flutter must send this exact spelling.
     */
    private const val Page_syneTro = "Page_Synetro"

    //h5打开系统浏览器
    private const val Page_url_laucher = "Page_url_laucher"

    //跳转feedback
    private const val Page_Feedback = "Page_Feedback"

    //跳转工程模式
    private const val Page_DebugToolsPage = "Page_DebugToolsPage"

    //跳转系统权限
    private const val Page_SystemPermissions = "Page_SystemPermissions"

    //跳转内容列表页 课程列表页
    private const val Page_ContentList = "Page_ContentList"

    //跳转添加宝宝
    private const val Page_BabyAdd = "Page_BabyAddPage"

    //跳转设置页面
    private const val Page_SettingPage = "Page_SettingPage"

    //跳转宝宝列表
    private const val Page_BabyList = "Page_BabyListPage"

    //打开在线客服页面
    private const val Page_CustomerService = "Page_CustomerService"

    //跳转账号绑定页面
    private const val Page_AccountBind = "Page_AccountBind"

    //跳转查看大图
    private const val Page_PreviewImage = "Page_PreviewImage"

    //跳转到搜索页面
    private const val Page_Search = "Page_Search"

    /**
     * Dispatches on the page string. Only the publish-post branch ever answers Flutter, and only
     * after a successful release; every other branch leaves result untouched.
     */
    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            val page = methodCall.argument<String>("page")
            // A missing or empty page skips everything, including the log line, so nothing shows
            // in NLog for such calls.
            if (!page.isNullOrEmpty()) {
                NLog.info(TAG, "page = $page")
                when (page) {
                    Page_publishPost -> {
                        publishPost(methodCall, result)
                    }
                    Page_url_laucher -> {
                        urlLauncher(methodCall)
                    }
                    Page_BabyAdd -> {
                        ARouterEx.Base.skipToBirthInfoEdit(null, false).navigation(context)
                    }
                    Page_Feedback -> {
                        ARouterEx.Person.skipFeedback().navigation(context)
                    }
                    Page_SettingPage -> {
                        // On non-Nicobox builds this entry does nothing at all.
                        if (AppUtils.isNicobox(context)) {
                            ARouterF.skipToNicoBoxSetting().navigation(context)
                        }
                    }
                    Page_BabyList -> {
                        ARouterEx.Base.skipToMyBirthStatus().navigation(context)
                    }
                    Page_DebugToolsPage -> {
                        ARouterEx.Person.skipToDebugToolsPage().navigation(context)
                    }
                    Page_SystemPermissions -> {
                        ARouterEx.Person.skipToSystemPermissionPage().navigation(context)
                    }
                    Page_ContentList -> {
                        ARouterEx.Content.skipToNewPurchasedActivity().navigation(context)
                    }
                    Page_CustomerService -> {
                        // The service is looked up by interface; when no provider is found the
                        // value is null and the safe call below skips opening the page.
                        val onlineService =
                            ARouter.getInstance().navigation(IOnlineService::class.java)
                        onlineService?.openOnlineServicePage(null, null)
                    }
                    Page_AccountBind -> {
                        // As with settings, account binding opens only when isNicobox is true.
                        if (AppUtils.isNicobox(context)) {
                            ARouterEx.Person.skipToBindWxAndPhone().navigation(context)
                        }
                    }
                    Page_PreviewImage -> {
                        previewImage(context, methodCall)
                    }
                    Page_Search -> {
                        // The search page always opens with the same fixed arguments; no value
                        // from Flutter is used.
                        ARouterEx.Search.skipToSearchPage(1, "育儿百科书籍目录页")
                            .navigation(context)
                    }
                    Page_syneTro -> {
                        // pageID is read separately and passed on unchecked, so a missing value
                        // reaches skipToNormalSyneTro as null.
                        val pageId = methodCall.argument<String>("pageID")
                        NLog.info(TAG, "page = $page,pageId = $pageId")
                        ARouterEx.Base.skipToNormalSyneTro(pageId, "", "", "")
                            .navigation(context)
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception, such as an argument of an unexpected type, is printed and the call
            // ends here.
            ex.printStackTrace()
        }
    }

    /**
     * Opens the preview on a list holding just the one image, at index 0; a missing or empty
     * "image" argument opens nothing.
     */
    private fun previewImage(
        context: Context,
        methodCall: MethodCall
    ) {
        val image = methodCall.argument<String>("image")
        if (!image.isNullOrEmpty()) {
            ARouterEx.Base.skipToPreviewImageActivity(0, arrayListOf(image))
                .navigation(context)
        }
    }

    /**
     * A missing or empty URL is ignored; otherwise the whole URL is handed to H5LinkSkipper to
     * decide where it goes.
     */
    private fun urlLauncher(methodCall: MethodCall) {
        val url = methodCall.argument<String>("url")
        if (!url.isNullOrEmpty()) {
            H5LinkSkipper.getInstance().dispatchUrl(url)
        }
    }

    /**
     * Parses "postParams" into PostParamsF. Only postType 7 leads to a release; any other type
     * returns without answering Flutter.
     */
    private fun publishPost(methodCall: MethodCall, result: MethodChannel.Result) {
        val postParamsF = JSONUtils.parseObject<PostParamsF>(
            methodCall.argument<JSONObject>("postParams"),
            PostParamsF::class.java
        )
        val postType = postParamsF.postType
        if (postType == 7) {
            val builder = PostReleaseParams.Builder()
            // bizType is fixed at 4 for this path, whatever the Flutter side sends.
            builder.bizType(4)
            // The check above guarantees postType is 7 here, so the fallback can only ever produce
            // 7 as well.
            builder.postType(postParamsF.postType ?: 7)
            var postSeriesParams = postParamsF.alneFen
            // Fields missing from alneFen fall back to fixed defaults; without alneFen
            // none is set.
            if (postSeriesParams != null) {
                builder.alneFen(
                    PostAlneFenParams.Builder()
                        .isbaby(postSeriesParams.isbaby ?: 0)
                        .bizType(postSeriesParams.bizType ?: 13)
                        .bizSymbol(postSeriesParams.bizSymbol ?: "assembling_blocks")
                        .courseId(postSeriesParams.courseId ?: 0)
                        .phaseCourseId(postSeriesParams.phaseCourseId ?: 0)
                        .relaId(postSeriesParams.relaId ?: 0)
                        .build()
                )
            }

            //草稿Id，非草稿不传
            builder.postId(postParamsF.postId ?: -1L)
            // 标题
            builder.postTitle(postParamsF.postTitle)

            //内容
            builder.postContent(postParamsF.postContent)

            //图片 视频
            if ((postParamsF.videoId == null) && !CollectionUtils.isCollectionEmpty(postParamsF.postImage)) {
                // Images are attached only when there is no video. For example, videoId null with
                // postImage ["a", "b"] gives two PostImage entries, while any videoId drops the
                // images entirely.
                builder.postImageList(postParamsF.postImage?.map { url ->
                    PostImage.only(url)
                }?.toMutableList())
            }

            // Only videoId is required. videoUrl and videoCoverUrl are copied even when they are
            // null.
            if (postParamsF.videoId != null) {
                val video = PostVideo()
                video.ossVideoId = postParamsF.videoId
                video.ossVideoUrl = postParamsF.videoUrl
                video.ossVideoCover = postParamsF.videoCoverUrl
                builder.postVideo(video)
            }

            // The callback receives the outcome as a Boolean. On false nothing is sent back to
            // Flutter. On true the result is read from PostReleaseContentMgr's shared params
            // rather than from this builder, so the postId there may be the one assigned by the
            // release.
            builder.postCallback {
                if (it) {
                    val params = PostReleaseContentMgr.params()
                    val postResultF = PostResultF()
                    postResultF.postContent = params.postContent
                    postResultF.postId = params.postId
                    // A video cover, when present, takes precedence over postCoverOssUrl.
                    postResultF.postCover =
                        params.postVideo?.ossVideoCover ?: params.postCoverOssUrl
                    result.success(JSONUtils.toJSONObject(postResultF))
                }
            }
            // The callback must be registered before build(), because seriesPost() runs the
            // release with whatever the built params hold.
            builder.build().seriesPost()
        }
    }
}

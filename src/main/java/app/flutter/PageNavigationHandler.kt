/*
 * Routes Flutter requests to native screens and actions by the string in the call's page argument.
 * onMethodCall logs the name and dispatches to one helper per page, and most helpers just build a
 * router postcard and navigate with the given context. Unknown names and a null or empty page do
 * nothing, and exceptions are printed rather than sent back. Only publishing a post answers
 * Flutter, and only after a successful release.
 */
package app.flutter

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.bean.PostImage
import com.dorrotor.base_lib.bean.PostVideo
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.service.IOnlineService
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.service.post.PostReleaseParams
import com.dorrotor.base_lib.service.post.PostAlneFenParams
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.FlutterRouter
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.base_lib.utils.PersonRouter
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.base_lib.utils.SearchRouter
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.android.flutterx.channel.bean.PostParamsF
import com.ralvavan.android.flutterx.channel.bean.PostResultF
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object PageNavigationHandler : FlutterMethodHandler {

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val page = methodCall.argument<String>("page")
            if (!page.isNullOrEmpty()) {
                NLog.info("MethodGoNativePageHandler", "page = $page")
                // Matching is exact and case-sensitive, so "page_search" hits no branch and falls
                // through silently.
                when (page) {
                    "Page_Synetro" -> navigateSyneTro(context, methodCall, page)
                    "Page_SettingPage" -> navigateSettingPage(context)
                    "Page_Search" -> navigateGlobalSearch(context)
                    "Page_SystemPermissions" -> navigateSystemPermissions(context)
                    "Page_BabyAddPage" -> navigateBabyEdit(context)
                    "Page_BabyListPage" -> navigateBabyList(context)
                    "Page_AccountBind" -> navigateAccountBind(context)
                    "Page_Feedback" -> navigateFeedBack(context)
                    "Page_ContentList" -> navigateContentList(context)
                    "Page_DebugToolsPage" -> navigateDebugTool(context)
                    "Page_CustomerService" -> navigateCustomerService()
                    "Page_PreviewImage" -> navigatePreviewImage(context, methodCall)
                    "Page_publishPost" -> publishPost(methodCall, result)
                    "Page_url_laucher" -> openUrl(methodCall)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateSyneTro(context: Context, call: MethodCall, page: String) {
        // pageID may be null. It is passed to the route builder as it is, along with three empty
        // strings for the remaining parameters.
        val pageId = call.argument<String>("pageID")
        NLog.info("MethodGoNativePageHandler", "page = $page,pageId = $pageId")
        PostcardRouter.buildSyneTroRoute(pageId, "","","").navigation(context)
    }

    private fun navigateSettingPage(context: Context) {
        // Settings opens only when LoginUtils.isLogin says a user is logged in.
        // Account binding below has the same guard.
        if (LoginUtils.isLogin(context)) {
            FlutterRouter.buildSettingPage().navigation(context)
        }
    }

    private fun navigateGlobalSearch(context: Context) {
        // Search opens with fixed arguments only; nothing from the Flutter call is used.
        SearchRouter.searchInitial(1, "\u80b2\u513f\u767e\u79d1\u4e66\u7c4d\u76ee\u5f55\u9875").navigation(context)
    }

    private fun navigateSystemPermissions(context: Context) {
        PersonRouter.systemPermissionRoute().navigation(context)
    }

    private fun navigateBabyEdit(context: Context) {
        PostcardRouter.buildBabyEditRoute(null, false).navigation(context)
    }

    private fun navigateBabyList(context: Context) {
        PostcardRouter.buildBabyListRoute().navigation(context)
    }

    private fun navigateAccountBind(context: Context) {
        if (LoginUtils.isLogin(context)) {
            PersonRouter.bindWxAndPhoneRoute().navigation(context)
        }
    }

    private fun navigateFeedBack(context: Context) {
        PersonRouter.feedbackRoute().navigation(context)
    }

    private fun navigateContentList(context: Context) {
        RouterPostcards.navigateNewPurHome().navigation(context)
    }

    private fun navigateDebugTool(context: Context) {
        PersonRouter.debugToolsRoute().navigation(context)
    }

    private fun navigateCustomerService() {
        // The call is skipped when the online service can't be resolved. Both page parameters are
        // passed as null.
        ARouter.getInstance().navigation(IOnlineService::class.java)?.openOnlineServicePage(null, null)
    }

    /**
     * Previews a single image: the image argument is wrapped in a one-element list and shown from
     * index 0. An empty or missing value opens nothing.
     */
    fun navigatePreviewImage(context: Context, call: MethodCall) {
        val image = call.argument<String>("image")
        if (!image.isNullOrEmpty()) {
            PostcardRouter.buildPreviewRoute(0, arrayListOf(image)).navigation(context)
        }
    }


    /**
     * Publishes a post described by the postParams JSON object. Only postType 7 is handled, and
     * any other type returns without answering Flutter. Images are attached only when there is no
     * video id, and a video id adds a video instead, so the two never both go in. Flutter is
     * answered later, from the release callback.
     */
    fun publishPost(call: MethodCall, result: MethodChannel.Result) {
        val jsonObject = call.argument<JSONObject>("postParams")
        val postParams = JsonUtils.fromJSONObject(jsonObject, PostParamsF::class.java)
        if (postParams.postType == 7) {
            val builder = PostReleaseParams.Builder()
            builder.bizType(4) //传4
            // postType has already passed the check against 7, so it is non-null here and the
            // fallback never applies.
            builder.postType(postParams.postType ?: 7)
            val course = postParams.alneFen
            if (course != null) {
                // Missing course fields take fixed defaults: isbaby 0, bizType 13, bizSymbol
                // assembling_blocks, and 0 for each id.
                val params = PostAlneFenParams.Builder()
                    .isbaby(course.isbaby?.toInt() ?: 0)
                    .bizType(course.bizType?.toInt() ?: 13)
                    .bizSymbol(course.bizSymbol ?: "assembling_blocks")
                    .courseId(course.courseId ?: 0)
                    .phaseCourseId(course.phaseCourseId ?: 0)
                    .relaId(course.relaId ?: 0)
                builder.alneFen(params.build())
            }
            // A missing postId is sent as -1.
            builder.postId(postParams.postId ?: -1)
            builder.postTitle(postParams.postTitle)
            builder.postContent(postParams.postContent)
            //图文传这个
            if (postParams.videoId == null && !CollectionUtils.isCollectionEmpty(postParams.postImage)) {
                builder.postImageList(postParams.postImage?.map { PostImage.only(it) }?.toMutableList())
            }
            //视频传这个
            if (postParams.videoId != null) {
                val postVideo = PostVideo()
                postVideo.ossVideoId = postParams.videoId
                postVideo.ossVideoUrl = postParams.videoUrl
                postVideo.ossVideoCover = postParams.videoCoverUrl
                builder.postVideo(postVideo)
            }
            //发布结果回调
            builder.postCallback { success -> onPublishResult(result, success) }
            builder.build().seriesPost()
        }
    }

    /**
     * Replies only on success. The reply is built from PostReleaseManager's current params rather
     * than the request, and the cover uses the video cover when there is one, otherwise
     * postCoverOssUrl.
     */
    private fun onPublishResult(result: MethodChannel.Result, success: Boolean) {
        if (success) {
            val params = PostReleaseManager.getCurrentParams()
            val postResult = PostResultF()
            postResult.postContent = params.postContent
            postResult.postId = params.postId
            postResult.postCover = params.postVideo?.ossVideoCover ?: params.postCoverOssUrl
            result.success(JsonUtils.toJSONObject(postResult))
        }
    }

    /**
     * An empty url becomes null, so neither null nor an empty string reaches the link dispatcher.
     */
    fun openUrl(call: MethodCall) {

        val url = call.argument<String>("url")?.ifEmpty { null }
        url?.let {
            H5LinkSkipper.getInstance().dispatchUrl(it)
        }
    }
}

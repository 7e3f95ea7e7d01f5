/*
 * Routes in-app web links to native screens. dispatchUrl restores the URL and records its campaign
 * and mall channel codes. dispatchLink then offers the URL to a fixed sequence of handlers and
 * stops at the first that returns true; if none does, it opens the URL as a web page when it has a
 * host. Each handler matches on URL substrings, on the host against hosts from ApiUrls, or on path
 * segments, parses ids from the query or path, and navigates through ARouter postcards on the top
 * activity. Many handlers catch and log parse failures so a malformed link falls through to the
 * next one. Several branches depend on AppUtils.isNicobox, so the same URL can route differently
 * by mode.
 */
package com.dorrotor.base_lib.link;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.analytics.web.SessionTracker;
import app.config.ApiUrls;
import app.guest.GuestNavigator;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.codetrace.CodeTrace;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.service.ILoreLauncher;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.service.post.PostAlneFenParams;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.BaikeRouter;
import com.dorrotor.base_lib.utils.ChildEducationRouter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.EvaluationRouter;
import com.dorrotor.base_lib.utils.FushiRouter;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.LiveRouter;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.ParentChildRouter;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.ParseUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.dorrotor.base_lib.utils.SeriesRouter;
import com.dorrotor.base_lib.utils.TextReplaceUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.TopicRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class H5LinkSkipper {

    /**
     * Filled by ARouter.inject in the constructor from the service registered at this path.
     * dispatchLink offers every URL to it first and skips it when it is null, so without the
     * service the other handlers still run.
     */
    @Autowired(name = "/ngmmplayer/lore/launcher")
    public ILoreLauncher loreLauncher;

    /**
     * Each marker only counts in its own mode. /app_children_index opens the box tab only when
     * isNicobox is false, and /app_nicobox_index opens the course tab only when it is true. A URL
     * carrying the other mode's marker returns false and continues down dispatchLink.
     */
    public final boolean handleTabIndexLink(String url){
        //宝宝模式
        if(!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext()) &&
                url.contains("/app_children_index")){
            RouteNavigator.buildMainHomeForTab("tab_box").navigation(ActivityStackUtils.getTopActivity());
            return true;
        }
        //音乐盒模式
        if(AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext()) &&
                url.contains("/app_nicobox_index")){
            RouteNavigator.buildMainHomeForTab("tab_nicobox_course").navigation(ActivityStackUtils.getTopActivity());
            return true;
        }
        return false;
    }

    /**
     * Works only outside Nicobox mode and only for URLs whose host equals the host of
     * ApiUrls.baseUrl(). The path segments then pick the screen: parentChild/index opens the
     * parent-child tab, parentChild/bedtimestory opens bedtime stories, and
     * parentChild/bedtimestory/albumdetail opens an album.
     */
    public final boolean handleParentChildLink(String url) {
        if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
            try {
                Uri baseuri = Uri.parse(ApiUrls.baseUrl());
                String hostApp = baseuri.getHost();
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // A URL without a host gives null here, so equals throws and the outer catch logs
                // it and returns false.
                if (host.equals(hostApp)) {
                    List<String> pathElements = uri.getPathSegments();
                    if (CollectionUtils.sizeOf(pathElements) == 2) {
                        if ("parentChild".equals(pathElements.get(0)) && "index".equals(pathElements.get(1))) {
                            RouteNavigator.buildMainHomeForTab("tab_parentchild")
                                    .navigation(ActivityStackUtils.getTopActivity());
                            return true;
                        }
                        if ("parentChild".equals(pathElements.get(0)) && "bedtimestory".equals(pathElements.get(1))) {
                            ParentChildRouter.buildBedtimeStoryPostcard().navigation(ActivityStackUtils.getTopActivity());
                            return true;
                        }
                    }
                    else if (CollectionUtils.sizeOf(pathElements) == 3) {
                        if ("parentChild".equals(pathElements.get(0)) && "bedtimestory".equals(pathElements.get(1)) &&
                                "albumdetail".equals(pathElements.get(2))) {
                            String serverIdStr = uri.getQueryParameter("serverId");
                            long serverId = -1;
                            try {
                                serverId = Long.parseLong(serverIdStr);
                            } catch (Exception e) {
                                NLog.e(e);
                            }
                            // serverId stays -1 when the query value is missing or non-numeric,
                            // e.g. ?serverId=abc, so the album link falls back to the bedtime
                            // story list instead of failing. In both cases the link is reported as
                            // handled.
                            if (serverId > 0){
                                ParentChildRouter.buildAlbumStoryListPostcard(serverId).navigation(ActivityStackUtils.getTopActivity());
                            }
                            else {
                                ParentChildRouter.buildBedtimeStoryPostcard().navigation(ActivityStackUtils.getTopActivity());
                            }
                            return true;
                        }
                    }
                }
            }
            catch (Exception e) {
                NLog.e(e);
            }
        }
        return false;
    }

    /**
     * Mine-page links are matched by substring in a fixed order, so a URL containing two of the
     * patterns goes to the first one listed. All of them are skipped in Nicobox mode.
     */
    public final boolean handleMineLink(String url) {
        if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
            try{
                if(url.contains("/integral/index")){
                    PersonRouter.integralRoute(url).navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
                if(url.contains("/app/onlineservice")){
                    // The online service is looked up through ARouter by interface. When none is
                    // registered nothing opens, yet the link is still reported as handled, so it
                    // does not fall through to a web page.
                    IOnlineService onlineService = ARouter.getInstance().navigation(IOnlineService.class);
                    if(onlineService != null){
                        onlineService.openOnlineServicePage("我的页面",
                                new CommonAppElementClickBean.Builder()
                                        .elementName("客服入口")
                                        .pageName("我的页面")
                                        .pageTitle("我的"));
                    }
                    return true;
                }
                if (url.contains("/app/evaluation")) {
                    try {
                        // The stored evaluation status, read with -1 as the fallback, picks the
                        // page. Status 1 opens the evaluation home with id -1L; anything else,
                        // including -1, opens the CP index with source wode. A failure here
                        // returns false, so dispatchLink keeps trying later handlers.
                        int evaluationStatus = UserPrefs.getPersonDetailEvaluation(-1);
                        if (evaluationStatus == 1) {
                            EvaluationRouter.buildHome(-1L).navigation(ActivityStackUtils.getTopActivity());
                        }
                        else {
                            EvaluationRouter.buildCpIndex("wode").navigation(ActivityStackUtils.getTopActivity());
                        }
                        return true;
                    }
                    catch (Exception e) {
                        NLog.e(e);
                    }
                    return false;
                }
                if(url.contains("/app/coinRecharge")){
                    // No navigation happens for recharge links. A toast says the feature is only
                    // for iOS users, and the link counts as handled.
                    ToastUtils2.showDefaultToast("抱歉，糕点功能仅限苹果（IOS）用户使用");
                    return  true;
                }
                if(url.contains("/app/feedback")){
                    PersonRouter.feedbackRoute().navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
                if(url.contains("/accountBind/bindPhone")){
                    //跳转手机号绑定页面时，来源为我的订单
                    LoginRouter.buildGuestPhoneBind("我的订单").navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
                if(url.contains("/accountBind/bindList")){
                    PersonRouter.bindWxAndPhoneRoute().navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
                if (url.contains("/app/personalRecommand")) {
                    PersonRouter.recommendSwitchRoute(true).navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
                if (url.contains("/person/editInfo")) {
                    // Unlike the branches above, this one and the next two call navigation()
                    // without passing the top activity.
                    PersonRouter.editInfoRoute().navigation();
                    return true;
                }
                if (url.contains("/search/initial")) {
                    SearchRouter.searchInitial(0, null).navigation();
                    return true;
                }
                if (url.contains("/person/collect")) {
                    PersonRouter.collectRoute().navigation();
                    return true;
                }
                if (url.contains("/person/follow")) {
                    // The follow list is the praise route opened for the current user, whose
                    // nickname and id come from UserPrefs, with titleFixed set to true.
                    PersonRouter
                            .praiseRoute(UserPrefs.getNickname(), UserPrefs.getUserId())
                            .withBoolean("titleFixed", true).navigation();
                    return true;
                }
            }
            catch (Exception e) {
                NLog.e(e);
            }
        }
        return false;
    }

    /**
     * Handles /alneFen/ links. The audition, home and detail branches need their numeric query
     * ids, so a missing one throws, is logged, and leaves isSkip false. After a match, the
     * bizSymbol, channelCode and scChannelCode query values are recorded with CodeTrace.
     */
    public final boolean handleAlneFenLink(String url){
        boolean isSkip = false;
        try {
            if(url.contains("/alneFen/audition")){
                Uri uri = Uri.parse(url);
                long id = Long.parseLong(uri.getQueryParameter("id"));
                int bizType = Integer.parseInt(uri.getQueryParameter("bizType"));
                String bizSymbol = uri.getQueryParameter("bizSymbol");
                SeriesRouter.auditionRoute(id, bizType, bizSymbol).navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
            else if(url.contains("/alneFen/home")){
                Uri uri = Uri.parse(url);
                long courseId = Long.parseLong(uri.getQueryParameter("courseId"));
                String bizSymbol = uri.getQueryParameter("bizSymbol");
                Postcard seriesPost = SeriesRouter.seriesLevel1(courseId, bizSymbol);
                // When seriesLevel1 gives null, nothing opens, but the link still counts as
                // handled.
                if(seriesPost != null){
                    seriesPost.navigation(ActivityStackUtils.getTopActivity());
                }
                isSkip = true;
            }
            else if(url.contains("/alneFen/detail")){
                Uri uri = Uri.parse(url);
                long courseId = Long.parseLong(uri.getQueryParameter("courseId"));
                long phaseCourseId = Long.parseLong(uri.getQueryParameter("phaseCourseId"));
                long relaId = Long.parseLong(uri.getQueryParameter("relaId"));
                String bizSymbol = uri.getQueryParameter("bizSymbol");
                SeriesRouter.seriesLevel3(courseId, phaseCourseId, relaId, bizSymbol)
                        .navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
            else if(url.contains("/alneFen/publishPost")){
                Uri uri = Uri.parse(url);
                int publishType = Integer.parseInt(uri.getQueryParameter("publishType"));
                int bizType = Integer.parseInt(uri.getQueryParameter("bizType"));
                String bizSymbol = uri.getQueryParameter("bizSymbol");
                // publishType and bizType must parse, but these three fall back to -1 through
                // getLongQueryParam when absent or non-numeric.
                long courseId = getLongQueryParam(uri, "courseId");
                long phaseCourseId = getLongQueryParam(uri, "phaseCourseId");
                long relaId = getLongQueryParam(uri, "relaId");
                PostAlneFenParams.Builder seriesPostParmsBuilder = new PostAlneFenParams
                        .Builder()
                        .bizType(bizType)
                        .bizSymbol(bizSymbol)
                        .courseId(courseId)
                        .phaseCourseId(phaseCourseId)
                        .relaId(relaId);
                // publishType 0 marks the post with isbaby 1; any other value, e.g. 2, gives
                // isbaby 0.
                int isBaby = publishType == 0 ? 1 : 0;
                seriesPostParmsBuilder.isbaby(isBaby);
                PostAlneFenParams seriesPostParms = seriesPostParmsBuilder.build();

                // The series params are wrapped in release params with bizType 4, and seriesPost()
                // is called on them. This branch makes no route navigation call of its own.
                PostReleaseParams params = new PostReleaseParams
                        .Builder()
                        .bizType(4)
                        .alneFen(seriesPostParms)
                        .build();
                params.seriesPost();
                isSkip = true;
            }
            else if(url.contains("/alneFen/presale")){
                PostcardRouter.buildSpecialRoute(url)
                        .navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        // The trace runs outside the try and only when a branch set isSkip. Each branch sets
        // isSkip after its navigation call, so a branch that threw records nothing. Missing query
        // values reach CodeTrace as null through getQueryParam.
        if(isSkip) {
            //渠道上报
            Uri uri = Uri.parse(url);
            CodeTrace.INSTANCE.putTraceCode(getQueryParam(uri, "bizSymbol"), getQueryParam(uri, "channelCode"));
            CodeTrace.INSTANCE.putTraceName(getQueryParam(uri, "bizSymbol"), getQueryParam(uri, "scChannelCode"));
        }


        return isSkip;
    }

    /**
     * 跳转黑卡首页
     */
    public final boolean handleBlackCardLink(String url){
        boolean isSkip = false;
        try{
            Uri uri = Uri.parse(url);
            List<String> params = uri.getPathSegments();//获取路径
            // Matches when the URL contains the black card index URL as a substring and has
            // exactly one path segment. The tab is then opened without passing an activity.
            if(url.contains(ApiUrls.blackCardIndexUrl()) &&
                    (params != null) &&
                    (params.size() == 1)){
                RouteNavigator
                        .buildMainHomeForTab("tab_balckcard")
                        .navigation();
                isSkip = true;
            }
        }catch (Exception e){
            NLog.e(e);
        }

        return isSkip;
    }

    /**
     * Fallback for links that no handler claims. Any URL containing horizontal anywhere, in path
     * or query, opens the landscape learning web page; all others open the encoded web route.
     * dispatchLink and handleMathboxLink call it only after hasHost passes.
     */
    public final void openDefaultPage(String url){
        if(url.contains("horizontal")){
            LearnRouter.buildLandWebPage(url).navigation(ActivityStackUtils.getTopActivity());
        }else {
            PostcardRouter.buildEncodedWebRoute(url)
                    .navigation(ActivityStackUtils.getTopActivity());
        }
    }

    /**
     * 生态4个域名访问h5页面,如：数独，积木数学
     */
    public final boolean handleWebHostLink(String url){
        boolean isSkip = false;
        try {
            // Four hosts are collected here: the deeplink and static hosts for sudoku and for
            // math. The incoming host must equal one of them exactly, and a null host makes equals
            // throw into the catch.
            Uri sdkDeeplinkUri = Uri.parse(ApiUrls.sudokuUrl());
            String deeplinkBaseHost = sdkDeeplinkUri.getHost();
            Uri mathDeeplinkUri = Uri.parse(ApiUrls.mathUrl());
            String mathDeeplinkBaseHost = mathDeeplinkUri.getHost();

            Uri sudokuStaticUri = Uri.parse(ApiUrls.staticSudokuUrl());
            String sudokuStaticHost = sudokuStaticUri.getHost();
            Uri mathStaticUri = Uri.parse(ApiUrls.staticMathUrl());
            String mathStaticHost = mathStaticUri.getHost();

            Uri urlUrl = Uri.parse(url);
            String host = urlUrl.getHost();

            // URLs on other hosts are tested next for the substring mathpuzzle.example, which
            // opens the web route with options true and false. That substring test runs only when
            // the URL has a host, since a null host has already thrown.
            if(host.equals(deeplinkBaseHost) || host.equals(mathDeeplinkBaseHost) ||
                    host.equals(sudokuStaticHost) || host.equals(mathStaticHost)){
                Uri uri = urlUrl.buildUpon()
                        .appendQueryParameter("time", String.valueOf(System.currentTimeMillis()))
                        .build();
                url = uri.toString();
                PostcardRouter.buildLandscapeWebRoute(url, false, false)
                        .navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;

            }else if(url.contains("mathpuzzle.example")){
                //数独落地页
                PostcardRouter.buildWebRouteWithOptions(url, true, false)
                        .navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
        }catch (Exception e){
            NLog.e(e);
        }

        return isSkip;
    }

    /**
     * 在线活动：跳游戏关卡页面
     */
    public final boolean handleModeSelectionLink(String url){
        // Only URLs on the webgame host with scene=modeSelectionScene match. The time parameter is
        // added before courseId is read, and the game opens with that timestamped URL.
        boolean isSkip = false;
        try {
            Uri sdkDeeplinkUri = Uri.parse(ApiUrls.webgameUrl());
            String deeplinkBaseHost = sdkDeeplinkUri.getHost();

            Uri urlUrl = Uri.parse(url);
            String host = urlUrl.getHost();

            if(host.equals(deeplinkBaseHost)) {
                String scene = urlUrl.getQueryParameter("scene");
                //数独游戏难度
                if ("modeSelectionScene".equals(scene)) {
                    try {
                        Uri uri = urlUrl.buildUpon()
                                .appendQueryParameter("time", String.valueOf(System.currentTimeMillis()))
                                .build();
                        String gameUrl = uri.toString();
                        String courseId = uri.getQueryParameter("courseId");
                        long sudokuCourseId = Long.parseLong(courseId);
                        MathRouter.buildMathGameWebPostcard(sudokuCourseId, gameUrl)
                                .navigation(ActivityStackUtils.getTopActivity());
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                    // isSkip is set outside the inner try. A missing or non-numeric courseId
                    // therefore still reports the link as handled, so neither later handlers nor
                    // the default web page see it.
                    isSkip = true;
                }
            }
        }catch (Exception e){
            NLog.e(e);
        }
        return isSkip;
    }


    /**
     * 跳转微信小程序
     */
    public final boolean handleMiniProgramLink(String url){
        boolean isSkip = false;
        try{
            // liteUrl arrives percent-encoded and is decoded as UTF-8 before it is passed on;
            // wxAppId is used as it is.
            if(url.contains("app/microProgram/wechat")){
                Uri uri = Uri.parse(url);
                String liteUrl = uri.getQueryParameter("liteUrl");
                String finalUrl = URLDecoder.decode(liteUrl, "UTF-8");
                String wxAppId = uri.getQueryParameter("wxAppId");

                // The WeChat service is obtained by building the /library/wx path and casting what
                // navigation returns. If nothing comes back, the method returns false and
                // dispatchLink continues.
                IWXService wxService = (IWXService) ARouter.getInstance()
                        .build("/library/wx")
                        .navigation(ActivityStackUtils.getTopActivity());
                if(wxService != null){
                    ToastUtils2.checkNotEmpty("向微信服务发起跳转");
                    wxService.openMiniProgram(wxAppId, finalUrl);
                    isSkip = true;
                }
            }
        }catch (Exception e){
            // A failure in a matching URL, such as a missing liteUrl making URLDecoder.decode
            // throw, still marks it as handled, so it never reaches the default web page.
            if(url.contains("app/microProgram/wechat")){
                isSkip = true;
            }
        }
       return isSkip;
    }

    /**
     * 书架，书籍详情，书籍阅读页
     */
    public final boolean handleWeekBookLink(String url){
        // Three substrings pick the bookshelf, the book detail and the detail page. The list and
        // detail variants need both of their numeric ids; a parse failure is logged and leaves
        // false.
        boolean isSkip = false;
        try{
            if(url.contains("weekBook/index")){
                RouterPostcards.navigateBookshelf().navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }else if(url.contains("weekBook/list")){
                Uri uri = Uri.parse(url);
                long categoryId = Long.parseLong(uri.getQueryParameter("categoryId"));
                long courseId = Long.parseLong(uri.getQueryParameter("courseId"));
                // courseId is passed before categoryId here, although categoryId is read first.
                RouterPostcards.navigateBookDetail(courseId,categoryId).navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }else if(url.contains("weekBook/detail")){
                Uri uri = Uri.parse(url);
                long categoryId = Long.parseLong(uri.getQueryParameter("categoryId"));
                long relaId = Long.parseLong(uri.getQueryParameter("relaId"));
                RouterPostcards.navigateFreeKnowledgeDetailType4(relaId,categoryId).
                        navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
        }catch (Exception e){
            NLog.e(e);
        }
        return isSkip;
    }


    /**
     * 跳转广播电台
     */
    public final boolean handleMomRadioLink(String url){
        boolean isSkip = false;
        // Matches by substring only; there is no host or mode check and no query is read.
        if(url.contains("knowledge/momRadio/list")){
            RouterPostcards.navigateNicoRadio().navigation(ActivityStackUtils.getTopActivity());
            isSkip = true;
        }
        return isSkip;
    }

    /**
     * 跳转商品落地页
     */
    public final boolean handleProductPageLink(String url){
        // Recognises base-host links of the form page/{id}. For example, /page/123 opens the
        // SyneTro route for product 123 with channelCodeMall from the query and the full URL.
        // /page/0, /page/abc, or a path with a third segment returns false.
        boolean isSkip = false;
        try{
            Uri baseuri = Uri.parse(ApiUrls.baseUrl());
            String hostApp = baseuri.getHost();
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if(host.equals(hostApp)){
                List<String> pathElements = uri.getPathSegments();
                if (CollectionUtils.isCollectionEmpty(pathElements)) {
                    return false;
                }
                if (pathElements.size() != 2)
                {
                    return false;
                }
                if (pathElements.get(0).equals("page") ==  false)
                {
                    return false;
                }
                String productId = pathElements.get(1);
                // intTest stays -1 when the id is empty or not an int, including values past the
                // int range, so the positive check below rejects it.
                int intTest = -1;
                try{
                    if(!TextUtils.isEmpty(productId)){
                        intTest = Integer.parseInt(productId);
                    }
                }
                catch (Exception e) {
                    NLog.e(e);
                }

                if (intTest <= 0)
                {
                    return false;
                }
                String channelCodeMall = uri.getQueryParameter("channelCodeMall");
                PostcardRouter.buildSyneTroWithUrlRoute(productId, "", "", channelCodeMall, url)
                        .navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
        }catch (Exception e){
            NLog.e(e);
        }
        return isSkip;
    }

    /**
     * Needs the host of ApiUrls.cellUrl() and the substrings cell/detail, courseId and relaId.
     * sourceId is optional and defaults to -1L, while courseId and relaId must both parse and be
     * positive.
     */
    public final boolean handleCellDetailLink(String url, Activity fromActivity) {
        boolean isSkip = false;

        try{
            // cell/detail?courseId=x&relaId=x&sourceId=x
            Uri baseuri = Uri.parse(ApiUrls.cellUrl());
            String hostApp = baseuri.getHost();
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if(host.equals(hostApp)){
                // These are plain substring tests, so courseId=0 passes here and is only rejected
                // by the positive check below. A missing sourceId value behind a present sourceId
                // substring makes parsing throw, which the catch logs as false.
                if(url.contains("cell/detail") && url.contains("courseId") && url.contains("relaId")){
                    long courseId = Long.parseLong(uri.getQueryParameter("courseId"));
                    long relaId = Long.parseLong(uri.getQueryParameter("relaId"));
                    long sourceId = -1L;
                    if (url.contains("sourceId")) {
                        sourceId = Long.parseLong(uri.getQueryParameter("sourceId"));
                    }
                    if (courseId > 0 && relaId > 0) {
                        // With a caller activity, the page is started from that activity with
                        // 10028 as the ARouter request code, so that activity receives the result.
                        // Otherwise it opens from the top activity. handleUrl passes an activity;
                        // handleKnowledgeLinks passes null.
                        if(fromActivity != null){
                            RouterPostcards.navigateNewCellCourseDetail(courseId, relaId, sourceId)
                                    .navigation(fromActivity, 10028);
                        }
                        else{
                            RouterPostcards.navigateNewCellCourseDetail(courseId, relaId, sourceId)
                                    .navigation(ActivityStackUtils.getTopActivity());
                        }

                        isSkip = true;
                    }
                }
            }
        }catch (Exception e){
            NLog.e(e);
        }
        return isSkip;
    }

    /**
     * Short-circuit chain: the first handler that returns true ends it, so for a URL matching
     * several patterns, category links win over detail, cell and follow links.
     */
    public final boolean handleKnowledgeLinks(String url) {
        return handleKnowledgeCategoryLink(url) ||
                handleKnowledgeDetailLink(url) ||
                handleCellDetailLink(url, null) ||
                handleFollowLink(url);
    }

    public final boolean handleEarlyEducationLink(String url){
        boolean isSkip = false;
        try {
            if(url.contains("earlyEducation_new")){
                if(url.contains("earlyEducation_new/audition/detail")){
                    Uri uri = Uri.parse(url);
                    long alneFenId = Long.parseLong(uri.getQueryParameter("alneFenId"));
                    long courseId = Long.parseLong(uri.getQueryParameter("courseId"));
                    long startType = Long.parseLong(uri.getQueryParameter("categoryId"));
                    String relaIdValue = uri.getQueryParameter("relaId");
                    // relaId is optional, and an absent or empty value gives -1. alneFenId,
                    // courseId and categoryId must parse, or the whole branch is logged and
                    // returns false. categoryId is passed as the startType argument.
                    long relaId = !TextUtils.isEmpty(relaIdValue) ? Long.parseLong(relaIdValue) : -1;
                    String channelCode = uri.getQueryParameter("channelCode");
                    ChildEducationRouter
                            .buildCourseDetailRoute(alneFenId, courseId, startType, relaId, channelCode)
                            .navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }
                else if(url.contains("earlyEducation_new/mother/list")){
                    ChildEducationRouter.buildMotherCourseRoute().navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }
                else if(url.contains("earlyEducation_new/mother/detail")){
                    Uri uri = Uri.parse(url);
                    long courseId = Long.parseLong(uri.getQueryParameter("courseId"));
                    ChildEducationRouter.buildMomCourseDetailRoute(courseId)
                            .navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }
                else if(url.contains("earlyEducation_new/presale") ||
                        url.contains("earlyEducation_new/audition/list")){

                    Uri uri = Uri.parse(url);
                    String payType = uri.getQueryParameter("payType");
                    // A presale link with payType=renew is left unhandled, so dispatchLink keeps
                    // going; with no later match it opens as a default web page. Other presale
                    // links and audition list links go to the special route with the full URL.
                    if(url.contains("earlyEducation_new/presale") &&
                            payType != null && payType.equals("renew")) {
                        isSkip = false;
                    }else{
                        PostcardRouter.buildSpecialRoute(url)
                                .navigation(ActivityStackUtils.getTopActivity());
                        isSkip = true;
                    }


                }
            }
        }catch (Exception e){
            NLog.e(e);
        }

        return isSkip;
    }


    /**
     * Returns -1 for a missing, empty or non-numeric value and logs the parse error instead of
     * throwing. For example, courseId=12a gives -1 and courseId=12 gives 12.
     */
    public static long getLongQueryParam(Uri uri, String parameterName) {
        long value = -1;
        try {
            String strValue = uri.getQueryParameter(parameterName);
            value = Long.parseLong(strValue);
        } catch (Exception e) {
            NLog.e(e);
        }
        return value;
    }
    /**
     * Returns the raw query value or null. The catch covers Uri.getQueryParameter throwing on
     * non-hierarchical URIs such as mailto links.
     */
    public @Nullable static String getQueryParam(Uri uri, String parameterName) {
        String value = null;
        try {
            value = uri.getQueryParameter(parameterName);
        } catch (Exception e) {
            NLog.e(e);
        }
        return value;
    }

    /**
     * Branch order matters here. The college tab check runs first and only outside Nicobox mode;
     * in Nicobox mode, /app_college_index simply fails the remaining substring tests and returns
     * false.
     */
    public final boolean handleKnowledgeCategoryLink(String url) {
        boolean isSkip = false;

        if(!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext()) &&
                url.contains("/app_college_index")
        ){
            RouteNavigator.buildMainHomeForTab("tab_college")
                    .navigation(ActivityStackUtils.getTopActivity());
            isSkip = true;

        }
        else if(url.contains("/knowledge/mycourse/list")){
            RouterPostcards.navigateNewPurHome().navigation(ActivityStackUtils.getTopActivity());
            isSkip = true;
        }
        else if(url.contains("knowledge/category/detail")){
            Uri uri = Uri.parse(url);
            // The category id comes from the last path segment and defaults to 0 when it is not a
            // number. The category page opens either way.
            long knowledgeCommentId = 0;
            try{
                knowledgeCommentId = Long.parseLong(uri.getLastPathSegment());
            }catch (Exception e){
                NLog.e(e);
            }
            RouterPostcards.navigateCollegeCategory(knowledgeCommentId).navigation(ActivityStackUtils.getTopActivity());
            isSkip = true;
        }else if(url.contains("knowledge/groupbuy/detail")){
            try{
                Uri uri = Uri.parse(url);
                String channelCode = uri.getQueryParameter("channelCode");
                String groupBuyIdStr = uri.getQueryParameter("groupBuyId");
                long groupId = Long.parseLong(groupBuyIdStr);
                RouterPostcards.navigateGroupBuyInfo()
                        .withLong("groupBuyId", groupId)
                        .withString("channelCode", channelCode)
                        .navigation(ActivityStackUtils.getTopActivity());
            }catch (Exception e){
                NLog.e(e);
            }

            // isSkip is set even when groupBuyId fails to parse, so a broken group buy link is
            // consumed here.
            isSkip = true;
        }

        return isSkip;
    }

    /**
     * Parses the id from the last path segment and the type from the query, and both are required.
     * sourceCode and directPosition are optional, and the channelCode query value is forwarded
     * unchanged.
     */
    public final boolean handleKnowledgeDetailLink(String url) {
        boolean isSkip = false;
        try {
            // knowledge/detail/{id}?type={1}&sourceCode={2}
            if (url.contains("knowledge/detail")) {
                Uri uri = Uri.parse(url);

                List<String> pathElements = uri.getPathSegments();
                String lastPathValue = pathElements.get(pathElements.size() - 1);
                long id = Long.parseLong(lastPathValue);

                String typeStr = uri.getQueryParameter("type");
                int type = Integer.parseInt(typeStr);
                int sourceCode = -1;
                try {
                    String sourceCodeStr = uri.getQueryParameter("sourceCode");
                    sourceCode = Integer.parseInt(sourceCodeStr);
                }
                catch (Exception e) {
                    NLog.e(e);
                }
                // 有的分享链接 没有参数 sourceCode 使用sourceType，判断当前内容类型

                //处理音频和视频
                if (type == 1 && sourceCode == -1) {
                    // Runs only for type 1 with no sourceCode. The trimmed sourceType value
                    // decides: audio gives 2, video gives 3, and any other non-null value gives 1.
                    // When sourceType is absent, sourceCode stays -1.
                    try {
                        String typeval = uri.getQueryParameter("sourceType");
                        if (typeval != null) {
                            typeval = typeval.trim();
                            if (typeval.equals("audio")) {
                                sourceCode = 2;
                            } else if (typeval.equals("video")) {
                                sourceCode = 3;
                            }else {
                                sourceCode = 1;
                            }
                        }
                    }
                    catch (Exception e) {
                        NLog.e(e);
                        sourceCode = 1;
                    }
                }

                RouterPostcards.navigateKnowledgeByTypeWithPosition(type, sourceCode, id, -1L,
                                uri.getQueryParameter("channelCode"),
                                getDirectPositionValueFromUri(uri))
                        .navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }

        } catch (Exception e) {
            NLog.e(e);
        }
        return isSkip;
    }

    public final boolean handleEducationLink(String url){
        Uri uri;
        String classIndexNo;
        if(url.contains("/education/zaojiaoindex")){
            int targetTabIndex=0;
            String experienceType = null;
            try{
                uri = Uri.parse(url);
                String tempTabIndex = uri.getQueryParameter("tabIndex");
                experienceType = uri.getQueryParameter("experienceType");
                // nullToEmpty turns a missing tabIndex into an empty string, which still fails
                // parsing, so the tab index stays 0. The home page opens regardless of the parse
                // result.
                targetTabIndex = Integer.parseInt(TextViewUtils.nullToEmpty(tempTabIndex));
            }catch (Exception e){
                NLog.e(e);
            }
            LearnRouter.buildHomeTransitFromOfflineWithExperience(targetTabIndex, false, experienceType).navigation(ActivityStackUtils.getTopActivity());
            return true;
        }

        else if(url.contains("/education/paymentConfirmation")){
            LearnRouter.buildPaymentConfirmation("").navigation(ActivityStackUtils.getTopActivity());
            return true;
        }

        else if(url.contains("education/dydetail")){
            try{
                uri = Uri.parse(url);
                String microClassId = uri.getLastPathSegment();
                // Only the early_gam course symbol opens the ask detail. Other symbols and parse
                // failures continue to the independent checks below.
                long microClassIdInt = Integer.parseInt(microClassId);
                String courseSymbol = uri.getQueryParameter("courseSymbol");
                if ("early_gam".equals(courseSymbol)) {
                    LearnRouter.buildAskDetailWithCourse(microClassIdInt,false,"")
                            .navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
            }catch (Exception e){
                NLog.e(e);
            }
        }

        // education/learnCourse/{courseId}?courseId={subCourseId}
        if(url.contains("education/learnCourse")){
            try{
                uri = Uri.parse(url);
                // For learnCourse/newborn and learnCourse/month05, the last segment is not a
                // number, so parsing throws here, is logged, and control reaches the dedicated
                // blocks below. For example, learnCourse/42?courseId=7 opens course 42 with sub
                // course 7.
                classIndexNo = uri.getLastPathSegment();
                long classIndexNoInt = Long.parseLong(classIndexNo);
                String subCourseIdStr = "";
                if(url.contains("courseId")) {
                    subCourseIdStr = uri.getQueryParameter("courseId");
                }

                // subCourseId stays -1 when the URL text lacks courseId or its value is empty.
                long subCourseId = -1;
                if(!TextUtils.isEmpty(subCourseIdStr)){
                    subCourseId = Long.parseLong(subCourseIdStr);
                }

                if (classIndexNoInt > 0) {
                    LearnRouter.buildCourseDetailWithCourse(classIndexNoInt, subCourseId)
                            .navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
            }catch (Exception e){
                NLog.e(e);
            }
        }

        if(url.contains("education/learnCourse/newborn")) {
            try{
                // All three names must appear somewhere in the URL text before any of them is
                // parsed.
                if(url.contains("courseId") && url.contains("nodeId") && url.contains("sourceId")){
                    uri = Uri.parse(url);
                    long courseId = Long.parseLong(uri.getQueryParameter("courseId"));
                    long nodeId = Long.parseLong(uri.getQueryParameter("nodeId"));
                    long sourceId = Long.parseLong(uri.getQueryParameter("sourceId"));
                    LearnRouter.buildNewbornCourse(courseId, nodeId, sourceId)
                            .navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
            }catch (Exception e){
                NLog.e(e);
            }
        }

        if(url.contains("education/learnCourse/month05")){
            try{
                if(url.contains("subjectId")){
                    uri = Uri.parse(url);
                    long subjectId = Long.parseLong(uri.getQueryParameter("subjectId"));
                    LearnRouter.buildMonth05Course(subjectId)
                            .navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
            }catch (Exception e){
                NLog.e(e);
            }
        }

        // education/signActivityNative/0
        // education/signActivityNative/id?userType=xx&subscriptionId=xx
        if(url.contains("education/signActivityNative")){
            uri = Uri.parse(url);
            try{
                String activityId = uri.getLastPathSegment();
                // Last segment 0 opens the activity list. Any other id reads userType and
                // subscriptionId, and userType 1 makes isYMU true. Missing or non-numeric values
                // throw, are logged, and fall through to the later blocks.
                if(Integer.parseInt(activityId) == 0){
                    LearnRouter.buildActivityList().navigation(ActivityStackUtils.getTopActivity());
                }else{
                    String userType = uri.getQueryParameter("userType");
                    String subscriptionId = uri.getQueryParameter("subscriptionId");

                    boolean isYMU = false;
                    if(Integer.parseInt(userType) == 1){
                        isYMU = true;
                    }
                    LearnRouter.buildSignActivityDetail(isYMU, Long.parseLong(subscriptionId))
                            .navigation(ActivityStackUtils.getTopActivity());
                }
                return true;
            }catch (Exception e){
                NLog.e(e);
            }
        }

        if(url.contains("education/musicList")){
            try{
                LearnRouter.buildMusicList().navigation(ActivityStackUtils.getTopActivity());
                return true;
            }catch (Exception e){
                NLog.e(e);
            }
        }

        if(url.contains("education/firstClassNative")){
            try{
                LearnRouter.buildFirstCourse().navigation(ActivityStackUtils.getTopActivity());
                return true;
            }catch (Exception e){
                NLog.e(e);
            }
        }

        // Unlike the blocks above, this block returns false itself on failure, ending the method.
        if(url.contains("pay/education-activity")){
            try{
                LearnRouter.buildCrashBackWebPage(url).navigation(ActivityStackUtils.getTopActivity());
                return true;
            }catch (Exception e){
                NLog.e(e);
                return false;
            }
        }


        return false;
    }

    /**
     * Strips the isCoverShare=true flag before parsing, whether it is a later parameter, a first
     * parameter followed by others, or the only parameter. For example,
     * .../follow/first/5?isCoverShare=true&channelCode=a becomes .../follow/first/5?channelCode=a.
     * Only the first matching form is removed.
     */
    public final boolean handleFollowLink(String url) {
        boolean isSkip = false;
        if(url.contains("knowledge/follow")){
            if(url.contains("&isCoverShare=true")){
                url = url.replace("&isCoverShare=true", "");
            }else if(url.contains("?isCoverShare=true&")){
                url = url.replace("?isCoverShare=true&", "?");
            }else if(url.contains("?isCoverShare=true")){
                url = url.replace("?isCoverShare=true", "");
            }
            Uri uri = Uri.parse(url);
            // knowledge/follow/first/{alneFenId}
            if(url.contains("knowledge/follow/first")){
                try{
                    // The first variant takes the album id from the last path segment, while the
                    // second takes both categoryId and courseId from the query. In both, a parse
                    // failure is logged and leaves false.
                    long alneFenId = Long.parseLong(uri.getLastPathSegment());
                    String channelCode= uri.getQueryParameter("channelCode");
                    RouterPostcards.navigateGenduAlbumDetailWithChannel(alneFenId, channelCode)
                            .navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }catch (Exception e){
                    NLog.e(e);
                }
            }else if(url.contains("knowledge/follow/second")){
                // knowledge/follow/second?categoryId=xx&courseId=xx&channelCode=xx
                try{
                    long categoryId = Long.parseLong(uri.getQueryParameter("categoryId"));
                    long courseId = Long.parseLong(uri.getQueryParameter("courseId"));
                    String channelCode = uri.getQueryParameter("channelCode");

                    RouterPostcards.navigateGenduCategoryDetailWithChannel(courseId, categoryId, channelCode)
                            .navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }catch (Exception e){
                    NLog.e(e);
                }
            }
        }

        return isSkip;
    }

    /**
     * Runs outside Nicobox mode only. The fushi and baike index links open the parenting channel
     * tab when the URL contains site=tab, and their own pages otherwise. The detail links need a
     * non-empty id query value; an empty one leaves isSkip false.
     */
    public final boolean handleParentingChannelLink(String url) {
        boolean isSkip = false;

        if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
            Uri uri = Uri.parse(url);
            if(url.contains("parentingChannel/fushi/index")){
                if (url.contains("site=tab")) {
                    RouteNavigator
                            .buildMainHomeForTab("tab_parentChannel")
                            .navigation(ActivityStackUtils.getTopActivity());
                }else {
                    FushiRouter.dalveRixPostcard()
                            .navigation(ActivityStackUtils.getTopActivity());
                }
                isSkip = true;
            }else if(url.contains("parentingChannel/baike/index")){
                if (url.contains("site=tab")) {
                    RouteNavigator
                            .buildMainHomeForTab("tab_parentChannel")
                            .navigation(ActivityStackUtils.getTopActivity());
                }else {
                    FushiRouter.childrenKnowPostcard()
                            .navigation(ActivityStackUtils.getTopActivity());
                }
                isSkip = true;
            }
            else if(url.contains("fushi/category/index")){
                FushiRouter.foodKindPostcard().navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
            // fushi/category/detail?id=xxx
            else if(url.contains("fushi/category/detail")){

                String idStr = uri.getQueryParameter("id");
                if(!TextUtils.isEmpty(idStr)){
                    long id = Long.parseLong(idStr);
                    FushiRouter.tagListPostcard(id, "")
                            .navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }
            }
            // fushi/detail?id=xx
            else if(url.contains("fushi/detail")){
                String idStr = uri.getQueryParameter("id");
                if(!TextUtils.isEmpty(idStr)){
                    long id = Long.parseLong(idStr);
                    FushiRouter.recipeDetailPostcard(id, "")
                            .navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }
            }
        }

        return isSkip;
    }

    /**
     * firstId and secondId each fall back to -1 on their own. So ?firstId=3 opens category 3 with
     * secondId -1, and the page opens even when neither is present.
     */
    public final boolean handleClassifyLink(String url){
        boolean isSkip = false;
        try {
            // appPages/classifyDetail/index?firstId=xx&secondId=xx
            if(url.contains("appPages/classifyDetail/index")){
                Uri uri = Uri.parse(url);
                long firstId = -1;
                long secondId = -1;
                try {
                    firstId = Long.parseLong(uri.getQueryParameter("firstId"));
                } catch (Exception ignored) {

                }
                try {
                    secondId = Long.parseLong(uri.getQueryParameter("secondId"));
                } catch (Exception ignored) {

                }
                RouteHelper.buildGoodsCategoryPage(firstId, secondId)
                        .navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
        }catch (Exception e){
            NLog.e(e);
        }
        return isSkip;
    }
    /**
     * The else-if chain picks a screen by path. A matching branch that is skipped in Nicobox mode
     * ends the chain without returning. After the chain, outside Nicobox mode, page=native-ywbd or
     * page=native-qbzs is checked for every URL that got this far.
     */
    public final boolean handleCommunityLink(String url) {
        try{
            /**
             *  /app/postshare/{id} -- > 跳转笔记详情
             *  /app/topiclist/{id} --> 跳转话题详情
             *  /haohuorecommend --> 社区好物推荐
             *  ?page=native-community -- > 分享话题详情页
             *  /app/user-index/{id} -- > 跳转个人主页
             */

            Uri uri = Uri.parse(url);
            if(url.contains("/app/postshare/")){
                //笔记详情
                if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
                    List<String> params = uri.getPathSegments();//获取路径
                    // The id is the last path segment, e.g. /app/postshare/88 gives 88. A
                    // non-numeric segment throws into the outer catch, and the method returns
                    // false.
                    String paramValue = params.get(params.size() - 1);
                    long postId = Long.parseLong(paramValue);
                    ArticleRouter.articleDetailPostcard(postId).
                    navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
            }
            else if (url.contains("/app/topiclist/")){
                //话题详情
                List<String> params = uri.getPathSegments();//获取路径
                // Topic details have no mode check, so they open in both modes.
                String paramValue = params.get(params.size() - 1);
                long paramValueInt = Long.parseLong(paramValue);
                TopicRouter.buildTopicDetailRoute(paramValueInt).navigation(ActivityStackUtils.getTopActivity());
                return true;

            }
            //发现好物
            else if(url.contains("/haohuorecommend")){
                if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
                    RouteNavigator
                            .buildMainHomeForTab("tab_community")
                            .navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
            }
            //分享话题详情页
            else if ("native-community".equals(uri.getQueryParameter("page"))) {
                if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
                    RouteNavigator.buildMainHomeForTab("tab_community")
                            .navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
            }
            // 个人主页
            else if (url.contains("app/user-index")){
                if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
                    List<String> params = uri.getPathSegments();//获取路径
                    String paramValue = params.get(params.size() - 1);
                    long paramValueInt = Long.parseLong(paramValue);
                    PersonRouter.personInfoRoute(paramValueInt).navigation(ActivityStackUtils.getTopActivity());
                    return true;
                }
            }

            if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
                //育儿笔记
                try {
                    String targetPage = uri.getQueryParameter("page");
                    if ("native-ywbd".equals(targetPage)){
                        ParentingRouter.needRoute().navigation(ActivityStackUtils.getTopActivity());
                        return true;
                    }
                    else if("native-qbzs".equals(targetPage)){//全部知识
                        ParentingRouter.knowledgeListRoute(-1L).navigation(ActivityStackUtils.getTopActivity());
                        return true;
                    }
                }
                catch (Exception e) {
                    NLog.e(e);
                }

            }

        }catch (Exception e){
            NLog.e(e);
        }


        return false;
    }

    /**
     * Runs outside Nicobox mode only and makes two separate checks. A base-host URL with no path,
     * or only /index, opens the mall tab. Otherwise, a path containing dailyNew-list opens the
     * daily new page when ParseUtils.toLong gives zero or more for clickItemId.
     */
    public final boolean handleMallLink(String url) {
        boolean isSkip = false;
        //mall
        if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
            try{
                Uri baseuri = Uri.parse(ApiUrls.baseUrl());
                String hostApp = baseuri.getHost();
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if(host.equals(hostApp)){
                    List<String> pathElements = uri.getPathSegments();
                    if (CollectionUtils.isCollectionEmpty(pathElements)
                            || (pathElements.size() == 1 && pathElements.get(0).equals("index"))) {
                        RouteNavigator.buildMainHomeForTab("tab_mall").
                                navigation(ActivityStackUtils.getTopActivity());
                        return true;

                    }
                }
            }catch (Exception e){
                NLog.e(e);
            }

            // 商城的套装详情
            try {
                // appPages/dailyNew/dailyNew-list?isapp=1&clickItemId=%d&channelCodeMall=%s
                Uri uri = Uri.parse(url);
                String urlPath = uri.getPath();
                if(urlPath.contains("dailyNew-list")){
                    String clickItemIdString = uri.getQueryParameter("clickItemId");
                    long clickItemId = ParseUtils.toLong(clickItemIdString);

                    if(clickItemId>=0){
                        String channelCodeMall = uri.getQueryParameter("channelCodeMall");
                        RouteHelper.buildDailyNewPage(clickItemId,channelCodeMall).
                                navigation(ActivityStackUtils.getTopActivity());
                        isSkip = true;
                    }
                }
            }catch (Exception e){
                NLog.e(e);
            }
        }
        return isSkip;
    }

    /**
     * payContentDetail is checked before the mathbox detail paths, so any URL containing it opens
     * the loading page. The course id is -1 when courseId is not an int.
     */
    public final boolean handleMathboxLink(String url) {
        boolean isSkip = false;
        Uri uri;
        if(url.contains("payContentDetail")){
            uri = Uri.parse(url);
            String courseId = uri.getQueryParameter("courseId");
            long mathCourseId = -1;
            try{
                mathCourseId = Integer.parseInt(courseId);
            }catch (Exception e){
                NLog.e(e);
            }
            MathRouter.buildLoadingPostcard(false,mathCourseId)
                    .navigation(ActivityStackUtils.getTopActivity());
            isSkip = true;
        }
        else if(url.contains("/mathbox/detail/tradeCheck")){
            // tradeCheck links are not routed natively. They open through openDefaultPage when
            // they have a host and otherwise return false.
            if(hasHost(url)) {
                openDefaultPage(url);
                isSkip = true;
            }
        }

        // mathbox/detail/{id}?type=xx&channelCode=xx

        else if(url.contains("/mathbox/detail/")){
            try{
                uri = Uri.parse(url);
                List<String> pathElements = uri.getPathSegments();
                String lastPathValue = pathElements.get(pathElements.size() - 1);
                long id = Long.parseLong(lastPathValue);
                String channelCode = uri.getQueryParameter("channelCode");
                String typeStr = uri.getQueryParameter("type");
                int type = Integer.parseInt(typeStr);
                // Type 8 opens the math game; any other type opens the course detail with
                // channelCode and experienceType extras. A missing type throws and leaves false.
                if(type == 8){
                    MathRouter.buildMathGamePostcard(id).navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }else{
                    String experienceType = uri.getQueryParameter("experienceType");
                    MathRouter.buildCourseDetailPostcard(id)
                            .withString("channelCode", channelCode)
                            .withString("experienceType", experienceType)
                            .navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }
            }catch (Exception e){
                NLog.e(e);
            }
        }
        else if(url.contains("mathbox/index")){
            //跳转积木数学Tab
            MicroImageLinkSkipHelper.getInstance().fetchCoursesAndRoute();
            // The mathbox index does not navigate here;
            // MicroImageLinkSkipHelper.fetchCoursesAndRoute is called and the link is reported as
            // handled.
            isSkip = true;
        }
        return isSkip;
    }

    /**
     * Only type=8 opens the game, and a missing or different type leaves false. A non-numeric id
     * is logged by the outer catch.
     */
    public final boolean handleMathGameLink(String url){
        boolean isSkip = false;
        Uri uri;
        // mathgame/detail/{id}?type=8
        if(url.contains("/mathgame/detail/")){
            try{
                uri = Uri.parse(url);
                List<String> pathElements = uri.getPathSegments();
                String lastPathValue = pathElements.get(pathElements.size() - 1);
                long id = Long.parseLong(lastPathValue);
                String typeStr = uri.getQueryParameter("type");
                int type = -1;
                try{
                    type = Integer.parseInt(typeStr);
                }catch (Exception e){
                    NLog.e(e);
                }
                if(type == 8){
                    MathRouter.buildMathGamePostcard(id).navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }
            }catch (Exception e){
                NLog.e(e);
            }
        }

        return isSkip;
    }

    /**
     * Runs outside Nicobox mode only. live/list opens the play list, and /live/detail/{id} opens a
     * room, with the id taken from the last path segment.
     */
    public final boolean handleLiveLink(String url) {
        boolean isSkip = false;
        if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
            Uri uri;
            //直播列表
            if(url.contains("live/list")){
                LiveRouter.buildLivePlayList().navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
            //详情页
            else if(url.contains("/live/detail")){
                try{
                    uri = Uri.parse(url);
                    String liveId = uri.getLastPathSegment();
                    long liveIdInt = Long.parseLong(liveId);
                    NLog.info("liveLink", "liveId:" + liveIdInt);

                    // The room is not opened directly. openLiveDetail runs inside a Runnable
                    // handed to GuestNavigator.route with 3, true and null, and the link counts as
                    // handled once the route call returns.
                    GuestNavigator.INSTANCE.route(3, new Runnable() {
                        @Override
                        public void run() {
                            openLiveDetail(liveIdInt);
                        }
                    }, true, null);

                    isSkip = true;
                }catch (Exception e){
                    NLog.e(e);
                }
            }

        }
        return isSkip;
    }
    /**
     * Static, so the Runnable above can call it. It uses whatever activity is on top when it
     * actually runs.
     */
    public static void openLiveDetail(long liveId){
        LiveRouter.buildLivePlay(liveId).navigation(ActivityStackUtils.getTopActivity());
    }

    /**
     * Order matters: mathbox links are tried before the webgame-host and web-host checks, and
     * mathgame details come last.
     */
    public final boolean handleMiscLinks(String url) {
        return handleMathboxLink(url) ||
                handleModeSelectionLink(url) ||
                handleWebHostLink(url) ||
                handleMathGameLink(url);
    }

    /**
     * Both the member center and VIP detail links open the black card route, with every field null
     * except the full URL.
     */
    public final boolean handleMemberLink(String url) {
        if (url.contains("/pay/memberCenter") || url.contains("vip/vipDetail")) {
            PostcardRouter
                    .buildBlackCardRoute(null, null, null, null, url)
                    .navigation(ActivityStackUtils.getTopActivity());
            return true;
        }
        return false;
    }

    /**
     * 育儿知识列表、详情
     */
    public final boolean handleChildCareLink(String url){
        // The detail branch needs both relaId and sourceId as numbers; a missing one throws, is
        // logged, and leaves false.
        boolean isSkip = false;
        try{
            if(url.contains("childCareKnowledge/list")){
                RouterPostcards.navigateChildcare().navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }else if(url.contains("childCareKnowledge/detail")){
                // childCareKnowledge/detail?relaId=xx&sourceId=xx
                Uri uri = Uri.parse(url);
                String relaId = uri.getQueryParameter("relaId");
                String sourceId = uri.getQueryParameter("sourceId");
                long relaIdInt = Long.parseLong(relaId);
                long sourceIdInt = Long.parseLong(sourceId);
                RouterPostcards.navigateFreeKnowledgeDetailType1(relaIdInt,sourceIdInt)
                        .navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
        }catch (Exception e){
            NLog.e(e);
        }
        return isSkip;
    }

    /**
     * Holds the shared instance. Under Java class initialisation it is created once, on the first
     * access to this holder, such as through getInstance.
     */
    public static final class InstanceHolder {
        public static final H5LinkSkipper INSTANCE = new H5LinkSkipper();

        public static H5LinkSkipper getInstance() {
            return INSTANCE;
        }
    }

    public static H5LinkSkipper getInstance() {
        return InstanceHolder.getInstance();
    }
    public H5LinkSkipper() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Returns a separate instance with its own injection. The handlers keep no per-call state, so
     * it routes the same way as the shared one.
     */
    public static H5LinkSkipper newInstance() {
        return new H5LinkSkipper();
    }

    /** Same as {@link #dispatchUrl(String)}. */
    public boolean skip(String url) {
        return dispatchUrl(url);
    }

    /** Same as {@link #handleUrl(String, Activity)}. */
    public boolean skip(String url, Activity fromActivity) {
        return handleUrl(url, fromActivity);
    }

    /**
     * Whether the url is a micro page on the app's own host, "page/{id}" with a positive id, the
     * links handleProductPageLink opens as a SyneTro page.
     */
    public static boolean isSyneTro(String url) {
        // Applies the same test as handleProductPageLink without navigating. TextUtils.equals
        // accepts a null host, and an id past the int range, such as page/99999999999, throws in
        // parseInt and gives false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            List<String> pathElements = uri.getPathSegments();
            return TextUtils.equals(uri.getHost(), Uri.parse(ApiUrls.baseUrl()).getHost())
                    && pathElements.size() == 2 && "page".equals(pathElements.get(0))
                    && Integer.parseInt(pathElements.get(1)) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the text is a link this skipper can open: a URL with a host. */
    public static boolean isValidUrl(String url) {
        // Goes through the shared instance, so the first call creates it and runs its ARouter
        // injection.
        return getInstance().hasHost(url);
    }

    /**
     * Empty input returns false at once. Otherwise TextReplaceUtils restores the URL's keys before
     * anything else; the decoded form is only logged, and the restored, still-encoded URL is what
     * gets tracked and dispatched.
     */
    public boolean dispatchUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        NLog.info("H5LinkSkipper", "param url = " + url);
        url = TextReplaceUtils.restoreKeys(url);

        try {
            NLog.info("H5LinkSkipper", "url = " + URLDecoder.decode(url, StandardCharsets.UTF_8.name()));
        }
        catch (UnsupportedEncodingException e) {
            NLog.e(e);
        }

        // Channel codes are recorded before dispatch, so they are captured even for links that end
        // in the default web page.
        trackChannelCode(url);
        dispatchLink(url);
        return false;
    }

    /**
     * The cell detail check runs first with the caller's activity so that it can start that page
     * for a result. If it does not match, the URL takes the normal path, where the cell check runs
     * again with a null activity.
     */
    public boolean handleUrl(String url, Activity fromActivity) {
        if (handleCellDetailLink(url, fromActivity))
            return true;

        return dispatchUrl(url);
    }

    /**
     * The first handler that returns true ends dispatch, so the order decides overlaps. The lore
     * launcher, mini programs and tab-parameter links come before every content handler. If no
     * handler claims the URL, it opens as a web page only when it has a host; host-less text opens
     * nothing.
     */
    public final void dispatchLink(String url) {
        if (loreLauncher != null && loreLauncher.launch(url)) {
            return;
        }
        if (handleMiniProgramLink(url)) {
            return;
        }
        // Because this runs before handleProductPageLink, /page/{id}?tab=x opens a main tab
        // instead of a product page.
        if (handleTabParamLink(url)) {
            return;
        }
        if (handleBlackCardLink(url)) {
            return;
        }
        if (handleProductPageLink(url)) {
            return;
        }

        if(handleEducationLink(url)){
            return;
        }

        if(handleMiscLinks(url)) {
            return;
        }

        if(handleKnowledgeLinks(url)){
            return;
        }
        if (handleAlneFenLink(url)) {
            return;
        }

        if (handleEarlyEducationLink(url)) {
            return;
        }
        // 宝宝模式：app_children_index；音乐盒模式：app_nicobox_index
        if (handleTabIndexLink(url)) {
            return;
        }

        if(handleMineLink(url)) {
            return;
        }

        if(handleMallLink(url)) {
            return;
        }

        if (handleCommunityLink(url)) {
            return;
        }

        if (handleLiveLink(url)) {
            return;
        }

        if(handleParentingChannelLink(url)) {
            return;
        }

        if (handleBaikeLink(url)) {
            return;
        }

        if (handleWeekBookLink(url)) {
            return;
        }

        if (handleChildCareLink(url)) {
            return;
        }

        if(handleGm60SecondLink(url)){
            return;
        }

        //广播电台跳转
        if (handleMomRadioLink(url)){
            return ;
        }

        if (handleParentChildLink(url)) {
            return ;
        }

        //会员页-黑卡页跳转
        if (handleMemberLink(url)) {
            return;
        }

        if (handleClassifyLink(url)) {
           return;
        }

        if(hasHost(url)) {
            openDefaultPage(url);
        }
    }

    /**
     * List and detail open the same list route. The only difference is the sixth argument, 1 for
     * list and 0 for detail, and no detail id is passed.
     */
    public final boolean handleGm60SecondLink(String url) {
        boolean isSkip = false;
        try{
            if(url.contains("gm60Second/list")) {
                RouterPostcards.navigateNico60List(true,true,null,0,"",1,null).navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
            else if(url.contains("/gm60Second/detail") || url.contains("gm60SecondPortrait/detail")){
                RouterPostcards.navigateNico60List(true,true,null,0,"",0,null).navigation(ActivityStackUtils.getTopActivity());
                isSkip = true;
            }
        }catch (Exception ex){
            NLog.e(ex);
        }
        return isSkip;
    }

    /**
     * Returns the second segment of a base-host page/{id} URL as text without checking that it is
     * numeric, e.g. /page/abc gives abc. Anything else gives an empty string; comparing with
     * hostApp.equals(host) keeps a null host from throwing.
     */
    public String getPageId(String url) {
        try {
            Uri baseuri = Uri.parse(ApiUrls.baseUrl());
            String hostApp = baseuri.getHost();
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if(hostApp.equals(host)) {
                List<String> pathElements = uri.getPathSegments();
                if (!CollectionUtils.isCollectionEmpty(pathElements)) {
                    if (pathElements.size() == 2) {
                        if ("page".equals(pathElements.get(0))) {
                            return pathElements.get(1);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            NLog.e(e);
        }

        return "";
    }

    /**
     * Order matters because parentingChannel/baike/detailV2/ also contains
     * parentingChannel/baike/detail, so detailV2 must be tested first. Each id comes from the last
     * path segment.
     */
    public final boolean handleBaikeLink(String url) {
        boolean isSkip = false;
        if (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
            try {
                Uri uri = Uri.parse(url);
                String lastPathValue = uri.getLastPathSegment();
                // An empty last segment ends the method early, before any pattern test, so none of
                // the baike branches can match.
                if (TextUtils.isEmpty(lastPathValue)) {
                    return false;
                }

                if (url.contains("parentingChannel/newBaike/subpage/")) {
                    BaikeRouter.instance.buildCourseDetail(Long.parseLong(lastPathValue))
                            .navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }
                else if (url.contains("parentingChannel/baike/detailV2/")) {
                    BaikeRouter.instance.buildWebUrl(Long.parseLong(lastPathValue))
                            .navigation(ActivityStackUtils.getTopActivity());
                    isSkip = true;
                }
                // parentingChannel/baike/subpage/{levelId}?level3Id=xx
                else if(url.contains("parentingChannel/baike/subpage")){
                    Uri subPageUri = Uri.parse(url);
                    String levelValues = subPageUri.getLastPathSegment();
                    // level3Id is optional and becomes 0 when absent. For example,
                    // subpage/12?level3Id=4 opens channel list 12 with tab 4. This branch returns
                    // true directly.
                    String tab = subPageUri.getQueryParameter("level3Id");
                    if (!TextUtils.isEmpty(levelValues)) {
                        long levelValue = Long.parseLong(levelValues);//levelId
                        int level3 =0;
                        if (!TextUtils.isEmpty(tab)) {
                            level3 = Integer.parseInt(tab);
                        }
                        ParentingRouter.channelListRoute(levelValue,level3).navigation(ActivityStackUtils.getTopActivity());
                    }
                    return true;
                }
                else if (url.contains("parentingChannel/baike/detail")) {
                    String levelValue;
                    Uri detailUri = Uri.parse(url);
                    levelValue = detailUri.getLastPathSegment();
                    if (!TextUtils.isEmpty(levelValue)) {
                        long id = Long.parseLong(levelValue);
                        ParentingRouter.channelDetailRoute(id).navigation(ActivityStackUtils.getTopActivity());
                        isSkip = true;
                    }
                }
            }
            catch (Exception e) {
                NLog.e(e);
            }
        }
        return isSkip;
    }



    /**
     * Any URL with a non-empty tab query value is handled. The whole URL goes to
     * DeepLinkManager.setChannelCode, and the value is used as the main-home tab name, e.g.
     * ?tab=shop opens the tab named shop. A missing or empty tab, or a parse failure, returns
     * false.
     */
    public final boolean handleTabParamLink(String url){
        String targetTab = "";
        try {
            // 如：#/home?tab=shop
            Uri uri = Uri.parse(url);
            targetTab = uri.getQueryParameter("tab");
            if(targetTab != null && !targetTab.isEmpty()){
                DeepLinkManager.getInstance().setChannelCode(url);
            }else {
                return false;
            }
        }catch (Exception e){
            NLog.e(e);
            return false;
        }

        RouteNavigator.buildMainHomeForTab(targetTab)
                .navigation(ActivityStackUtils.getTopActivity());
        return true;
    }

    /**
     * Boolean form of the page/{id} check used by handleProductPageLink: base host, exactly two
     * segments, first segment page, second a positive int. A null host throws into the catch and
     * gives false.
     */
    public boolean isPageLink(String url) {
        boolean isSkip = false;

        try{
            // page/{id}
            Uri baseuri = Uri.parse(ApiUrls.baseUrl());
            String hostApp = baseuri.getHost();
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if(host.equals(hostApp)) {
                List<String> pathElements = uri.getPathSegments();
                if (CollectionUtils.isCollectionEmpty(pathElements)) {
                    return false;
                }
                if (pathElements.size() != 2)
                {
                    return false;
                }
                if (pathElements.get(0).equals("page") ==  false)
                {
                    return false;
                }
                String productId = pathElements.get(1);
                if (TextUtils.isEmpty(productId))
                {
                    return false;
                }

                int intTest = -1;
                try {
                    intTest = Integer.parseInt(productId);
                }
                catch (Exception e) {
                    NLog.e(e);
                }
                if (intTest <= 0) {
                    return false;
                }

            }
            else {
                return false;
            }

            isSkip = true;
        }
        catch (Exception e){
            NLog.e(e);
        }

        return isSkip;
    }

    public boolean hasHost(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            return Uri.parse(url).getHost() != null;
        }
        catch (Exception e) {
            NLog.e(e);
        }
        return false;
    }

    /**
     * channelCodeMall, possibly null, is handed to the education tracker as pending, and the whole
     * Uri goes to SessionTracker for campaign parameters. Failures are only logged, so dispatch
     * continues.
     */
    public final void trackChannelCode(String url) {
        try {
            Uri uri = Uri.parse(url);
            EducationSyneTroTracker.INSTANCE.setPendingChannelCode(uri.getQueryParameter("channelCodeMall"));
            //记录商品渠道号码
            SessionTracker.INSTANCE.captureCampaignParams(uri);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 获取 directPosition 值
     */
    private static int getDirectPositionValueFromUri(Uri uri) {
        // Defaults to 0, not -1, when directPosition is missing or non-numeric; directPosition=3
        // gives 3.
        int directPosition = 0;
        try {
            String directPositionValue = uri.getQueryParameter("directPosition");
            directPosition = Integer.parseInt(directPositionValue);
        }
        catch (Exception e){
            NLog.e(e);
        }
        return directPosition;
    }

}

/*
 * Builds ARouter Postcards for shared pages: the web-view activities, baby editing and listing,
 * knowledge feedback, micro pages, one-step sharing, posters, image preview and special-route
 * handling. Each builder sets a path and the extra keys the target page reads, and callers
 * navigate with the returned Postcard. Some builders work out their input first. The baby routes
 * pick a path with an app check, and buildTradeCheckRoute assembles a URL from the business type.
 * buildEncodedWebRoute and buildGreenChannelWebRoute pass their URL through
 * TextReplaceUtils.restoreKeys before storing it.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.ShareDistTaskParams;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.net.myBean.BabyInfo;

import java.util.ArrayList;

/**
 * ARouter 路由构建辅助类
 * 封装带参数的 ARouter 路由调用
 */
public class PostcardRouter {

    /**
     * 构建普通WebView路由（带协议标题）
     */
    public static Postcard buildWebRoute(String url, String title) {
        // The title goes under the extra key agreeTitle, not title.
        return ARouter.getInstance()
                .build("/base/normalWebViewActivity")
                .withString("url", url)
                .withString("agreeTitle", title);
    }

    /**
     * 构建宝宝编辑路由
     * 根据应用类型选择不同的页面：
     * - Nicobox 应用: /nicobox/baby_edit
     * - 其他: /person/BirthStatusEditActivity
     *
     * @param babyInfo 宝宝信息
     * @param isSelected 是否选中
     */
    public static Postcard buildBabyEditRoute(BabyInfo babyInfo, boolean isSelected) {
        String activityPath;
        // The check runs on the application context and is the same one buildBabyListRoute uses.
        if (AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
            activityPath = "/nicobox/baby_edit";
        } else {
            activityPath = "/person/BirthStatusEditActivity";
        }

        Postcard postcard = ARouter.getInstance().build(activityPath);
        // Without a BabyInfo neither extra is added, so isSelected is dropped as well.
        if (babyInfo != null) {
            postcard.withSerializable("followBaby", babyInfo);
            postcard.withBoolean("isSelected", isSelected);
        }
        return postcard;
    }

    /**
     * 构建黑卡中心页路由
     */
    public static Postcard buildBlackCardRoute(String pageId, String title, String linkDesc,
                                               String channelCodeMall, String wholeUrl) {
        // Uses the same five extra keys as buildSyneTroWithUrlRoute, but targets the black card
        // center page.
        return ARouter.getInstance()
                .build("/black_card/center/activity")
                .withString("pageId", pageId)
                .withString("title", title)
                .withString("linkDesc", linkDesc)
                .withString("channelCodeMall", channelCodeMall)
                .withString("wholeUrl", wholeUrl);
    }

    /**
     * 构建资质证书信息页路由
     */
    public static Postcard buildCertificateRoute() {
        // Only a url extra is set, built from the base API URL plus a fixed path; no title is
        // passed.
        return ARouter.getInstance()
                .build("/base/normalWebViewActivity")
                .withString("url", UrlConfig.ApiUrls.baseUrl() + "app/certificateInformation");
    }

    /**
     * 构建知识反馈路由
     */
    public static Postcard buildFeedbackRoute(long serverId, int serverType, int bizType, String title) {
        return ARouter.getInstance()
                .build("/base/KnowledgeFeedbackActivity")
                .withLong("serverId", serverId)
                .withInt("serverType", serverType)
                .withInt("bizType", bizType)
                .withString("title", title);
    }

    /**
     * 构建交易校验路由
     */
    public static Postcard buildTradeCheckRoute(long goodsId, int bizType, String channelCode) {
        // Stays empty for any bizType other than 1, 4, 8 and 10, so the route then carries an
        // empty URL or only the channel-code suffix.
        String tradeCheckUrl = "";

        // 根据 bizType 构建不同的交易校验 URL
        if (bizType == 1) {
            tradeCheckUrl = UrlConfig.ApiUrls.baseUrl() + "knowledge/detail/tradeCheck?goodsId=" + goodsId;
        } else if (bizType == 8 && AppPreferences.isMemberConfig()) {
            // 附带 AB 测试用户标记
            tradeCheckUrl = UrlConfig.ApiUrls.mathboxUrl() + "mathbox/detail/tradeCheck?courseId=" + goodsId + "&bizType=" + bizType + "&isAbtestUser=" + AppPreferences.isMemberConfig();
        } else if (bizType == 4 || bizType == 8) {
            // bizType 8 reaches this branch only when the member config is off, because the branch
            // above takes it when the config is on. For example, goodsId 12 and bizType 4 give the
            // mathbox base URL plus mathbox/detail/tradeCheck?courseId=12&bizType=4.
            tradeCheckUrl = UrlConfig.ApiUrls.mathboxUrl() + "mathbox/detail/tradeCheck?courseId=" + goodsId + "&bizType=" + bizType;
        } else if (bizType == 10) {
            tradeCheckUrl = UrlConfig.ApiUrls.baseUrl() + "knowledge/detail/checkPayment?goodsId=" + goodsId + "&bizType=" + bizType;
        }

        // 添加渠道码
        if (!TextUtils.isEmpty(channelCode)) {
            // Joined with &, which relies on each built URL already having a query string.
            tradeCheckUrl = tradeCheckUrl + "&channelCode=" + channelCode;
        }

        // The assembled URL then goes through the same restoreKeys step as buildEncodedWebRoute.
        return buildEncodedWebRoute(tradeCheckUrl);
    }

    /**
     * 构建宝宝列表路由
     */
    public static Postcard buildBabyListRoute() {
        String activityPath;
        // Chooses the list page with the same app check as buildBabyEditRoute.
        if (AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
            activityPath = "/nicobox/baby_list";
        } else {
            activityPath = "/person/MyBirthStatusActivity";
        }
        return ARouter.getInstance()
                .build(activityPath);
    }

    /**
     * 构建原生H5路由（带标题）
     */
    public static Postcard buildNativeWebRoute(String url, String title) {
        // Same extras as buildWebRoute, but for the native web-view path.
        return ARouter.getInstance()
                .build("/base/nativeWebViewActivity")
                .withString("url", url)
                .withString("agreeTitle", title);
    }

    /**
     * 构建H5横屏路由（带标题和刷新）
     */
    public static Postcard buildLandscapeWebRoute(String url, boolean hasTitle, boolean enableRefresh) {
        return ARouter.getInstance()
                .build("/base/webView/landscape")
                .withString("url", url)
                .withBoolean("hasTitle", hasTitle)
                .withBoolean("enableRefresh", enableRefresh);
    }

    /**
     * 构建普通微页路由
     */
    public static Postcard buildSyneTroRoute(String pageId, String title, String linkDesc, String channelCodeMall) {
        // Delegates with an empty wholeUrl, so that extra is always present.
        return buildSyneTroWithUrlRoute(pageId, title, linkDesc, channelCodeMall, "");
    }

    /**
     * 构建普通微页路由（带wholeUrl）
     */
    public static Postcard buildSyneTroWithUrlRoute(String pageId, String title, String linkDesc, String channelCodeMall, String wholeUrl) {
        return ARouter.getInstance()
                .build("/library/normalmicropage")
                .withString("pageId", pageId)
                .withString("title", title)
                .withString("linkDesc", linkDesc)
                .withString("channelCodeMall", channelCodeMall)
                .withString("wholeUrl", wholeUrl);
    }

    /**
     * 构建WebView路由（URL 先经 TextReplaceUtils 处理）
     */
    public static Postcard buildEncodedWebRoute(String categoryUrl) {
        // The restored URL, not the argument, is what gets stored as the url extra.
        String dWebUrl = TextReplaceUtils.restoreKeys(categoryUrl);
        return ARouter.getInstance()
                .build("/base/normalWebViewActivity")
                .withString("url", dWebUrl);
    }

    /**
     * 构建WebView路由（带标题和刷新选项）
     */
    public static Postcard buildWebRouteWithOptions(String url, boolean hasTitle, boolean enableRefresh) {
        // Unlike buildWebRoute, no agreeTitle is set; only the two flags and the URL are passed.
        return ARouter.getInstance()
                .build("/base/normalWebViewActivity")
                .withBoolean("hasTitle", hasTitle)
                .withBoolean("enableRefresh", enableRefresh)
                .withString("url", url);
    }

    /**
     * 构建WebView路由（绿色通道）
     */
    public static Postcard buildGreenChannelWebRoute(String webUrl) {
        String dWebUrl = TextReplaceUtils.restoreKeys(webUrl);
        // greenChannel makes ARouter skip its interceptors for this navigation.
        return ARouter.getInstance()
                .build("/base/normalWebViewActivity")
                .withString("url", dWebUrl)
                .greenChannel();
    }

    /**
     * 构建一步分享路由
     */
    public static Postcard buildOneStepShareRoute(long activityId, OneStepShareParams shareParams) {
        // The activity id is stored under the key itemId.
        return ARouter.getInstance()
                .build("/dist/oneStepShare")
                .withLong("itemId", activityId)
                .withSerializable("shareParams", shareParams);
    }

    /**
     * 构建一步分享视频播放路由
     */
    public static Postcard buildOneStepPlayRoute(String videoUrl) {
        // Only the video URL is passed; the route belongs to the ngmmplayer group.
        return ARouter.getInstance()
                .build("/ngmmplayer/onestep/play")
                .withString("videoUrl", videoUrl);
    }

    /**
     * 图片预览路由
     */
    public static Postcard buildPreviewRoute(int position, ArrayList<String> previewList) {
        Postcard postcard = ARouter.getInstance()
                .build("/base/preview")
                .withInt("position", position);
        // A null or empty list is not attached, so the page then receives only the position.
        if (!CollectionUtils.isCollectionEmpty(previewList)) {
            postcard.withStringArrayList("previewList", previewList);
        }
        return postcard;
    }

    /**
     * 构建助力裂变海报路由
     */
    public static Postcard buildAssistedPosterRoute(SharePosterParams sharePosterParams) {
        // Same sharePosterParams key as buildPosterRouteWithStyle, but a different path and no
        // style flag.
        return ARouter.getInstance()
                .build("/share/assistedFissionPoster")
                .withSerializable("sharePosterParams", sharePosterParams);
    }

    /**
     * 构建分销任务海报路由
     */
    public static Postcard buildDistTaskPosterRoute(ShareDistTaskParams distTaskParams) {
        return ARouter.getInstance()
                .build("/share/shareDistTaskPoster")
                .withSerializable("distTaskParams", distTaskParams);
    }

    /**
     * 构建分享海报路由
     */
    public static Postcard buildPosterRoute(SharePosterParams sharePosterParams) {
        // Defaults to the new style.
        return buildPosterRouteWithStyle(sharePosterParams, true);
    }

    /**
     * 构建分享海报路由（支持自定义样式）
     */
    public static Postcard buildPosterRouteWithStyle(SharePosterParams sharePosterParams, boolean isNewStyle) {
        // The style flag is stored under compactIsNewStyle.
        return ARouter.getInstance()
                .build("/share/poster")
                .withSerializable("sharePosterParams", sharePosterParams)
                .withBoolean("compactIsNewStyle", isNewStyle);
    }

    /**
     * 构建特殊路由处理
     */
    public static Postcard buildSpecialRoute(String jumpUrlByClientType) {
        // The URL is passed unchanged under the key url.
        return ARouter.getInstance()
                .build("/base/specialRouteHandle")
                .withString("url", jumpUrlByClientType);
    }
}

/*
 * Builds the H5 and service addresses the app opens. Most page addresses start from getAppHostUrl,
 * which checks a system property first and then the env setting. Query values are joined by plain
 * string concatenation, and only two methods pass a value through Uri.encode. Other hosts are
 * fixed constants. A game key and an IM app id also switch on the same test check.
 */
package com.dorrotor.base_lib.constant;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.utils.UserPrefs;

import app.config.ApiUrls;

/**
 * H5 页面与各业务域名的地址；环境（0 正式，其余为测试）取自 UserPrefs 的环境设置。
 */
public class AppUrlAddress {

    public static final int ENV_RELEASE = 0;

    private static final String APP_HOST = "https://m.app.example/";
    private static final String APP_HOST_TEST = "http://m.testserver.example/";
    private static final String WEB_GAME_HOST = "https://webgame.app.example/";
    private static final String STATIC_COOKIE_HOST = "https://static.app.example/";
    private static final String NGMM_51_HOST = "https://51.app.example/";
    private static final String NICO_SCHOOL_HOST = "https://school.app.example/";
    private static final String REPLACE_HOST = "https://m.mainsite.example/";
    private static final String MATH_BOX_HOST = "https://mathbox.app.example/";
    private static final String CELL_HOST = "https://cell.app.example/";
    private static final String SA_SERVER = "https://sa.app.example/sa?project=default";

    /**
     * Reads the env from UserPrefs, passing ENV_RELEASE as the fallback argument. The setting is
     * read on every call, so a change affects the next address built, not ones already returned.
     */
    public static int getEnv() {
        return UserPrefs.getEnvInt(ENV_RELEASE);
    }

    public static boolean isTestServer() {
        return getEnv() != ENV_RELEASE;
    }

    /**
     * A non-empty property wins over the env, so with it set even the release env gets
     * ApiUrls.baseUrl(). TextUtils.isEmpty treats null and empty alike, so only then does the env
     * pick a host.
     */
    public static String getAppHostUrl() {
        // The setting that points ApiUrls at one server (api.base.url) points the H5 pages there too.
        if (!TextUtils.isEmpty(System.getProperty(ApiUrls.BASE_URL_PROPERTY))) {
            return ApiUrls.baseUrl();
        }
        // For example, env 0 gives APP_HOST and env 3 gives APP_HOST_TEST. Both end in a slash,
        // which the builders below rely on, since they append paths without one.
        return isTestServer() ? APP_HOST_TEST : APP_HOST;
    }

    /**
     * The fixed hosts from here on ignore both the env and the property.
     */
    public static String getWebGameHosUrl() {
        return WEB_GAME_HOST;
    }

    public static String getStaticCookieHosUrl() {
        return STATIC_COOKIE_HOST;
    }

    public static String get51NgmmHosUrl() {
        return NGMM_51_HOST;
    }

    public static String getNicoSchoolCookieHosUrl() {
        return NICO_SCHOOL_HOST;
    }

    public static String getRalvavanReplaceHosUrl() {
        return REPLACE_HOST;
    }

    public static String getMathBoxHosUrl() {
        return MATH_BOX_HOST;
    }

    public static String getCellHost() {
        return CELL_HOST;
    }

    /**
     * Unlike the other hosts, this one already contains a query, so a path appended to it would
     * land inside the query.
     */
    public static String getApiSAServer() {
        return SA_SERVER;
    }

    /**
     * This key and the IM app id follow isTestServer only, so setting api.base.url changes the
     * host but not these values.
     */
    public static String getMathGameAppKey() {
        return isTestServer() ? "ngmm_math_test" : "ngmm_math";
    }

    public static int getIMAppId() {
        return isTestServer() ? 1400000001 : 1400000000;
    }

    public static String getUserPrivacy() {
        return getAppHostUrl() + "app/agreement";
    }

    public static String getDLNAGuideUrl() {
        return getAppHostUrl() + "page/dlnaGuide";
    }

    public static String getStudyReportListUrl() {
        return getAppHostUrl() + "learn/report/list";
    }

    public static String getMemberCouponUrl1() {
        return getAppHostUrl() + "coupons-list?type=member";
    }

    public static String goLogisticsH5Url() {
        return getAppHostUrl() + "trade/logistics";
    }

    /**
     * Built on the fixed math box host, not getAppHostUrl, so the env does not change it.
     */
    public static String getMathBoxIndexUrl() {
        return getMathBoxHosUrl() + "mathbox/index";
    }

    /**
     * String.valueOf turns null into the text null before Uri.encode, so a null detail becomes
     * detail=null.
     */
    public static String getLearnCourseDetail(Object detail) {
        return getAppHostUrl() + "learn/course/detail?detail=" + Uri.encode(String.valueOf(detail));
    }

    /**
     * Object parameters are concatenated as they are: a null id yields detailId=null, and
     * characters such as & or spaces are not escaped.
     */
    public static String getKnowledgeDetailUrl(Object detailId) {
        return getAppHostUrl() + "knowledge/detail/item?detailId=" + detailId;
    }

    public static String getKnowledgeH5Url(Object courseId) {
        return getAppHostUrl() + "knowledge/detail?courseId=" + courseId;
    }

    public static String getChildEducationStudyUrl(Object courseId) {
        return getAppHostUrl() + "childEducation/study?courseId=" + courseId;
    }

    public static String getSharePostH5Url(Object postId) {
        return getAppHostUrl() + "post/detail?postId=" + postId;
    }

    public static String getLiveRoomUrl(Object liveId) {
        return getAppHostUrl() + "live/room?liveId=" + liveId;
    }

    public static String getLearnIndexSale(Object experienceType) {
        return getAppHostUrl() + "learn/index/sale?experienceType=" + experienceType;
    }

    /**
     * For example, goodsId 12 and activityId 5 give the host plus
     * goods/detail?goodsId=12&activityId=5.
     */
    public static String getMallGoodsUrl(Object goodsId, Object activityId) {
        return getAppHostUrl() + "goods/detail?goodsId=" + goodsId + "&activityId=" + activityId;
    }

    public static String getMathGameUrl(Object courseId, Object channelCode) {
        return getWebGameHosUrl() + "math/game?courseId=" + courseId + "&channelCode=" + channelCode;
    }

    public static String getRedPacketUrl(Object detailId, Object defineId) {
        return getAppHostUrl() + "fission/redPacket?detailId=" + detailId + "&defineId=" + defineId;
    }

    public static String getBlackCardRightDetailUrl(Object value, Object cardType, Object rightsType) {
        return getAppHostUrl() + "member/rights/detail?value=" + value + "&cardType=" + cardType
                + "&rightsType=" + rightsType;
    }

    public static String getChildCareShareLink(Object relaId, Object sourceId) {
        return getAppHostUrl() + "knowledge/childcare/detail?relaId=" + relaId + "&sourceId=" + sourceId;
    }

    public static String getNicoRadioShareLink(Object relaId, Object sourceId) {
        return getAppHostUrl() + "knowledge/momRadio/detail?relaId=" + relaId + "&sourceId=" + sourceId;
    }

    public static String getColumnH5Url(Object courseId, Object relaId) {
        return getAppHostUrl() + "knowledge/column/detail?courseId=" + courseId + "&relaId=" + relaId;
    }

    /**
     * categoryId comes first in the parameters but third in the query. Only categoryName is
     * encoded, and Uri.encode(null) returns null, which concatenation writes as null.
     */
    public static String getWeekbookShareLink(Object categoryId, Object relaId, Object courseId, String categoryName) {
        return getAppHostUrl() + "weekBook/detail?relaId=" + relaId + "&courseId=" + courseId
                + "&categoryId=" + categoryId + "&categoryName=" + Uri.encode(categoryName);
    }

    public static class Gendu {
        public static String getShareUrl(Object recordId) {
            return getAppHostUrl() + "gendu/share?recordId=" + recordId;
        }

        public static String getReadAfterDetailShareUrl(Object courseId) {
            return getAppHostUrl() + "gendu/detail?courseId=" + courseId;
        }
    }

    public static class Nicobox {
        public static String getUserAgreementUrl() {
            return getAppHostUrl() + "nicobox/agreement";
        }

        public static String getUserPrivacyUrl() {
            return getAppHostUrl() + "nicobox/privacy";
        }
    }

    /**
     * Both builders take the same five values in the same query order and differ only in the path.
     */
    public static class Series {
        public static String getPresale(Object seriesId, int bizType, Object bizSymbol, Object channelCode, Object scChannelCode) {
            return getAppHostUrl() + "series/presale?id=" + seriesId + "&bizType=" + bizType + "&bizSymbol=" + bizSymbol
                    + "&channelCode=" + channelCode + "&scChannelCode=" + scChannelCode;
        }

        public static String getPay(Object seriesId, int bizType, Object bizSymbol, Object channelCode, Object scChannelCode) {
            return getAppHostUrl() + "series/pay?id=" + seriesId + "&bizType=" + bizType + "&bizSymbol=" + bizSymbol
                    + "&channelCode=" + channelCode + "&scChannelCode=" + scChannelCode;
        }
    }
}

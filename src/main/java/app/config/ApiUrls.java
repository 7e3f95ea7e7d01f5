/*
 * Builds every server address and H5 page link the app opens, all from two bases: apiHost() for
 * Retrofit services and baseUrl() for web pages. Each base first checks override(), then falls
 * back to the arrays indexed by index(), which clamps the shared serverEnv field. serverEnv and
 * baseUrl are mutable statics: the methods recompute their result on each call, but the public
 * baseUrl field only changes when setEnvIndex runs. Page builders join the H5 base, a path and a
 * query. Query values are appended as they are, except the few passed through Uri.encode. The
 * nested AlneFenUrls and KnowledgeFollowUrls group page links on the same base.
 */
package app.config;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.constant.AppUrlAddress;

/**
 * Server addresses of the app, per environment: index 0 is dev, 1 is test, 2 is online (the
 * order of the debug tools' environment list). setEnvIndex picks the environment.
 * <p>
 * When the system property {@value #BASE_URL_PROPERTY} is set, its value stands for every server
 * of every environment (API, H5 pages, statistics, cookie domains), so a run can point the whole
 * app at one address, e.g. a local stand-in. It is read on each call; the public {@link #baseUrl}
 * field is refreshed from it by setEnvIndex.
 * <p>
 * Every address below is built from {@link #apiHost()} or {@link #baseUrl()}, never from a fixed
 * address elsewhere. Ids are taken as Object (callers pass int, long, boxed or string ids) and
 * written with their string form.
 */
public class ApiUrls {

    /**
     * Any non-empty value turns the override on; an empty value counts as unset because override()
     * tests it with TextUtils.isEmpty.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * These are indexes into API_HOSTS, H5_HOSTS and APP_IDS. One index reads all three arrays, so
     * the arrays must keep the same length and order.
     */
    public static final int ENV_DEV = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_ONLINE = 2;

    /**
     * Its length bounds both setEnvIndex and index(). Adding an environment means adding an entry
     * here and in H5_HOSTS and APP_IDS at the same position.
     */
    private static final String[] API_HOSTS = {
            "https://api-dev.app.example/",
            "https://api-test.app.example/",
            "https://api.app.example/"
    };

    private static final String[] H5_HOSTS = {
            "http://m-dev.testserver.example/",
            "http://m.testserver.example/",
            "https://m.mainsite.example/"
    };

    /**
     * Read by appId() through index() alone. override() is never consulted here, so the override
     * leaves the app id tied to the chosen environment.
     */
    private static final String[] APP_IDS = {"ngmm_app_dev", "ngmm_app_test", "ngmm_app"};

    /** Current environment index, as set by setEnvIndex. */
    public static int serverEnv = ENV_ONLINE;

    /** H5 base of the current environment, ending in "/"; refreshed by setEnvIndex. */
    public static String baseUrl = baseUrl();

    /**
     * Public so that AdConstants and its nested ApiUrls can extend this class. Every member is
     * static, so instances hold no state.
     */
    public ApiUrls() {
    }

    /**
     * An out-of-range index falls back to online: setEnvIndex(5) or setEnvIndex(-1) both store 2.
     */
    public static void setEnvIndex(int index) {
        serverEnv = index >= 0 && index < API_HOSTS.length ? index : ENV_ONLINE;
        // Recomputed after serverEnv changes so the public field matches the new environment.
        // While the override property is set, the field takes the override whatever the index.
        baseUrl = baseUrl();
    }

    public static int getEnvIndex() {
        return serverEnv;
    }

    /**
     * Returns the same value as getEnvIndex.
     */
    public static int envValue() {
        return serverEnv;
    }

    public static boolean isProductionEnv() {
        return serverEnv == ENV_ONLINE;
    }

    /** Dev and test both count as test: they share the test data. */
    public static boolean isTestEnv() {
        return serverEnv != ENV_ONLINE;
    }

    /** The address set from outside, ending in "/", or null when none is set. */
    private static String override() {
        // Read on every call, so setting the property at run time changes every method's result at
        // once. The public baseUrl field changes only on the next setEnvIndex.
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A trailing slash is added when missing, so appending a path such as "page/" never joins
        // two segments without a separator.
        return url.endsWith("/") ? url : url + "/";
    }

    private static int index() {
        // serverEnv is public and can be written without going through setEnvIndex. Clamping it
        // here keeps array reads in range: a stored 7 reads the online entries instead of
        // throwing.
        return serverEnv >= 0 && serverEnv < API_HOSTS.length ? serverEnv : ENV_ONLINE;
    }

    /** Base of the Retrofit services, ending in "/"; the interfaces' paths name the service. */
    public static String apiHost() {
        // The override wins over the environment, so API calls go to the override server in every
        // environment.
        String url = override();
        return url != null ? url : API_HOSTS[index()];
    }

    // ---- H5 bases ----

    public static String baseUrl() {
        String url = override();
        // The override replaces the H5 base too, so under an override pages and services share one
        // server.
        return url != null ? url : H5_HOSTS[index()];
    }

    /**
     * getBaseUrl, getH5BaseUrl and getBaseH5Url are aliases and return the same value as
     * baseUrl().
     */
    public static String getBaseUrl() {
        return baseUrl();
    }

    public static String getH5BaseUrl() {
        return baseUrl();
    }

    public static String getBaseH5Url() {
        return baseUrl();
    }

    private static String host() {
        // Uri.getHost drops the scheme, port and path. It returns null for a base it cannot read a
        // host from; that case becomes "", so callers never get null.
        String host = Uri.parse(baseUrl()).getHost();
        return host == null ? "" : host;
    }

    /** The parent domain of the H5 host with a leading dot, for cookies; an IP host is used as it is. */
    private static String parentDomain() {
        String host = host();
        // A host of only digits and dots (IPv4) or one containing a colon (IPv6) is returned
        // unchanged. The empty string does not match "[0-9.]+", because + needs at least one
        // character.
        if (host.matches("[0-9.]+") || host.indexOf(':') >= 0) {
            return host;
        }
        int last = host.lastIndexOf('.');
        // dot is the second-to-last dot, or -1 when the host has fewer than two dots.
        int dot = last > 0 ? host.lastIndexOf('.', last - 1) : -1;
        // Only the last two labels are kept: "a.b.c" gives ".b.c" and "a.b.c.d" gives ".c.d".
        // "b.c" has one dot, so it gives ".b.c"; a host with no dot gives "." plus the host, and
        // an empty host gives ".".
        return dot >= 0 ? host.substring(dot) : "." + host;
    }

    public static String cookieDomain() {
        // cookieDomain, ralvavanDomain, ngmmDomain and nicoschoolDomain all return this same
        // parent domain.
        return parentDomain();
    }

    public static String ralvavanDomain() {
        return parentDomain();
    }

    public static String ngmmDomain() {
        return parentDomain();
    }

    public static String nicoschoolDomain() {
        return parentDomain();
    }

    public static String getStaticCookieHosUrl() {
        // These four getters return the bare host, without the leading dot that the domain getters
        // add.
        return host();
    }

    public static String getRalvavanReplaceHosUrl() {
        return host();
    }

    public static String get51NgmmHosUrl() {
        return host();
    }

    public static String getNicoSchoolCookieHosUrl() {
        return host();
    }

    // ---- services (Retrofit bases) ----

    public static String contentApiUrl() {
        // Every service getter in this group returns the same apiHost(). Its trailing slash comes
        // from override() or the array entry, and a Retrofit base URL needs it.
        return apiHost();
    }

    public static String knowledgeApiUrl() {
        return apiHost();
    }

    public static String learningApiUrl() {
        return apiHost();
    }

    public static String accountApiUrl() {
        return apiHost();
    }

    public static String buyerShowUrl() {
        return apiHost();
    }

    public static String cardApiUrl() {
        return apiHost();
    }

    public static String cartApiUrl() {
        return apiHost();
    }

    public static String distUrl() {
        return apiHost();
    }

    public static String goodsApiUrl() {
        return apiHost();
    }

    public static String liveApiUrl() {
        return apiHost();
    }

    public static String memberApiUrl() {
        return apiHost();
    }

    public static String nodeWebApiUrl() {
        return apiHost();
    }

    public static String payApiUrl() {
        return apiHost();
    }

    public static String portalFeedUrl() {
        return apiHost();
    }

    public static String protectUrl() {
        return apiHost();
    }

    public static String scoreApiUrl() {
        return apiHost();
    }

    public static String searchApiUrl() {
        return apiHost();
    }

    public static String shortUrl() {
        return apiHost();
    }

    public static String tradeApiUrl() {
        return apiHost();
    }

    /** Statistics (Sensors) server of the current environment. */
    public static String shenceUrl() {
        // The project query value follows isProductionEnv. Under an override the statistics path
        // is appended to the override server.
        return apiHost() + "sa?project=" + (isProductionEnv() ? "production" : "default");
    }

    // ---- app settings per environment ----

    public static String appId() {
        // index() keeps this in range even when serverEnv was written directly.
        return APP_IDS[index()];
    }

    /** WeChat mini program type: 0 release, 2 preview. */
    public static int getMiniProgramType() {
        // Dev and test both get the preview value.
        return isProductionEnv() ? 0 : 2;
    }

    /** Prefix that replaces "pages/" in a mini program path to give its H5 page. */
    public static String getMiniProgramPagePrefix() {
        // Built from the current base, so under an override mini program pages also resolve
        // against the override server.
        return baseUrl() + "pages/";
    }

    /** 2 selects the online page ids, 1 the test ones. */
    public static int getPageIdMode() {
        // Dev and test both take the test mode.
        return isProductionEnv() ? 2 : 1;
    }

    public static String getBuriedPointId() {
        // Chooses between two fixed ids by isProductionEnv alone; dev uses the same id as test.
        return isProductionEnv() ? "10211" : "1560";
    }

    // ---- H5 pages ----

    public static String pageUrl(String pageId) {
        // pageId is appended without encoding. Java string concatenation writes a null id as
        // "null", giving "page/null".
        return baseUrl() + "page/" + pageId;
    }

    public static String syneTroUrl(String pageId) {
        return pageUrl(pageId);
    }

    public static String getSyneTroH5Url(Object pageId) {
        // Builds the same link as pageUrl but accepts any id type through its string form.
        return baseUrl() + "page/" + pageId;
    }

    public static String appIndexUrl() {
        return baseUrl() + "index";
    }

    public static String appCollegeIndexTimestampUrl() {
        // The current time in milliseconds goes into the query, so calls made in different
        // milliseconds return different links.
        return baseUrl() + "college/index?timestamp=" + System.currentTimeMillis();
    }

    public static String appPostShareUrl(Object postId) {
        return baseUrl() + "app/postshare/" + postId;
    }

    public static String privacyUrl() {
        return baseUrl() + "agreement/private";
    }

    public static String loginPrivacyUrl() {
        return baseUrl() + "agreement/private/login";
    }

    public static String personalizedPrivacyUrl(boolean mainApp) {
        // The boolean is written as "true" or "false"; accountDestroyUrl, couponsListUrl and
        // memberCenterPayUrl write theirs the same way.
        return baseUrl() + "agreement/private/personalized?mainApp=" + mainApp;
    }

    public static String mediaAgreementUrl(String type) {
        // type goes into the query raw, so a value containing & or = would add query parameters.
        return baseUrl() + "agreement/private/permission?type=" + type;
    }

    public static String vipAgreementUrl() {
        return baseUrl() + "agreement/vip";
    }

    public static String accountDestroyUrl(boolean nicoBox) {
        return baseUrl() + "agreement/accountDestroy?nicoBox=" + nicoBox;
    }

    public static String goodsUrl(Object goodsId, Object activityId) {
        // A null activityId still writes the parameter, as "activityId=null".
        return baseUrl() + "goods/" + goodsId + "?activityId=" + activityId;
    }

    public static String getGoodsDetailUrl(Object goodsId, Object activityId) {
        // getGoodsDetailUrl and getMallGoodsUrl are aliases that take the same two ids in the same
        // order.
        return goodsUrl(goodsId, activityId);
    }

    public static String getMallGoodsUrl(Object goodsId, Object activityId) {
        return goodsUrl(goodsId, activityId);
    }

    public static String cartUrl() {
        return baseUrl() + "cart";
    }

    public static String couponsListUrl(boolean fromPay) {
        return baseUrl() + "coupons-list?fromPay=" + fromPay;
    }

    public static String tradeDetailUrl(Object tradeId) {
        return baseUrl() + "trade/detail/" + tradeId;
    }

    public static String logisticsUrl() {
        return baseUrl() + "trade/logistics";
    }

    public static String threeOrdersActivityUrl() {
        return baseUrl() + "activity/threeOrders";
    }

    public static String pintuanNewUrl(Object groupDetailId) {
        return baseUrl() + "pintuan/detail?groupDetailId=" + groupDetailId;
    }

    public static String pintuanTradeCheckUrl(Object groupBuyId, Object itemId) {
        // Both ids go into the query by their string form: ids 7 and 9 give
        // "tradeCheck?groupBuyId=7&itemId=9".
        return baseUrl() + "pintuan/tradeCheck?groupBuyId=" + groupBuyId + "&itemId=" + itemId;
    }

    public static String lbhbIndexUrl(Object detailId, Object defineId) {
        return baseUrl() + "lbhb/index?detailId=" + detailId + "&defineId=" + defineId;
    }

    public static String zjboxListUrl(Object tradeId) {
        return baseUrl() + "education/zjbox/list?tradeId=" + tradeId;
    }

    public static String liveDetailUrl(Object liveId) {
        return baseUrl() + "live/detail?liveId=" + liveId;
    }

    // member

    public static String memberCenterUrl() {
        return baseUrl() + "member/center";
    }

    public static String memberCenterPayUrl(boolean renew) {
        return baseUrl() + "member/center/pay?renew=" + renew;
    }

    public static String memberRenewUrl() {
        return baseUrl() + "member/renew";
    }

    public static String getMemberSaveBill() {
        return baseUrl() + "member/saveBill";
    }

    public static String vipSaveAmountByActiveUrl(int activeIndex) {
        // activeIndex is an int, so it is always written as digits.
        return baseUrl() + "member/saveAmount?activeIndex=" + activeIndex;
    }

    public static String vipRightsDetailUrl(Object value, Object cardType, Object rightsType) {
        // Same query shape as getBlackCardRightDetailUrl; only the path differs.
        return baseUrl() + "member/rights/detail?value=" + value + "&cardType=" + cardType
                + "&rightsType=" + rightsType;
    }

    public static String blackCardIndexUrl() {
        return baseUrl() + "blackCard/index";
    }

    public static String getBlackCardHomeH5Url() {
        return baseUrl() + "blackCard/home";
    }

    public static String getBlackCardRightDetailUrl(Object value, Object cardType, Object rightsType) {
        return baseUrl() + "blackCard/rights/detail?value=" + value + "&cardType=" + cardType
                + "&rightsType=" + rightsType;
    }

    public static String cellUrl() {
        return baseUrl() + "cell";
    }

    // knowledge

    public static String knowledgeDetailUrl(Object goodsId) {
        return baseUrl() + "knowledge/detail/" + goodsId;
    }

    public static String knowledgeDetailItemUrl(Object goodsId, Object relationId) {
        // goodsId and relationId share the "knowledge/detail" path with knowledgeDetailUrl but go
        // in the query instead of a path segment.
        return baseUrl() + "knowledge/detail/item?goodsId=" + goodsId + "&relationId=" + relationId;
    }

    public static String knowledgeAppDetailUrl(Object detailId) {
        return baseUrl() + "knowledge/app/detail?detailId=" + detailId;
    }

    /**
     * Capitalized alias of knowledgeAppDetailUrl.
     */
    public static String KnowledgeAppDetailUrl(Object detailId) {
        return knowledgeAppDetailUrl(detailId);
    }

    public static String getKnowledgeH5Url(Object courseId) {
        // The course id goes into the goodsId path slot of knowledgeDetailUrl.
        return knowledgeDetailUrl(courseId);
    }

    public static String knowledgeShareIndexUrl(Object userId, Object goodsId, Object relationId) {
        // Three raw ids in the query, in the order userId, goodsId, relationId.
        return baseUrl() + "knowledge/share/index?userId=" + userId + "&goodsId=" + goodsId
                + "&relationId=" + relationId;
    }

    public static String childCareKnowledgeListUrl() {
        return baseUrl() + "knowledge/childCare/list";
    }

    public static String childCareKnowledgeDetailUrl(Object relaId, Object sourceId) {
        return baseUrl() + "knowledge/childCare/detail?relaId=" + relaId + "&sourceId=" + sourceId;
    }

    public static String childCareDetailUrl(Object relaId, Object sourceId) {
        // childCareDetailUrl, momRadioDetailLinkUrl, sixtySecondDetailUrl and getNico60ShareUrl
        // each return the detail link they call, unchanged.
        return childCareKnowledgeDetailUrl(relaId, sourceId);
    }

    public static String momRadioListUrl() {
        return baseUrl() + "knowledge/momRadio/list";
    }

    public static String momRadioDetailUrl(Object relaId, Object sourceId) {
        return baseUrl() + "knowledge/momRadio/detail?relaId=" + relaId + "&sourceId=" + sourceId;
    }

    public static String momRadioDetailLinkUrl(Object relaId, Object sourceId) {
        return momRadioDetailUrl(relaId, sourceId);
    }

    public static String weekBookUrl() {
        return baseUrl() + "weekBook";
    }

    public static String weekBookIndexUrl() {
        return baseUrl() + "weekBook/index";
    }

    public static String weekBookListUrl(Object categoryId, Object courseId) {
        return baseUrl() + "weekBook/list?categoryId=" + categoryId + "&courseId=" + courseId;
    }

    public static String weekBookCourseDetailUrl(Object categoryId, Object relaId, Object courseId) {
        // Parameters come in the order categoryId, relaId, courseId, but the query writes relaId,
        // courseId, categoryId. Callers must pass by position, not by query order.
        return baseUrl() + "weekBook/detail?relaId=" + relaId + "&courseId=" + courseId
                + "&categoryId=" + categoryId;
    }

    public static String weekBookDetailUrl(Object categoryId, Object relaId, Object courseId, String categoryName) {
        // Adds categoryName with &, which works because the called method's result already has a
        // query. Only the name is encoded, so spaces or & in it stay inside the one value.
        return weekBookCourseDetailUrl(categoryId, relaId, courseId) + "&categoryName=" + Uri.encode(categoryName);
    }

    public static String gm60SecondListUrl() {
        return baseUrl() + "gm60Second/list";
    }

    public static String gm60SecondDetailUrl(Object relaId, Object sourceId) {
        return baseUrl() + "gm60Second/detail?relaId=" + relaId + "&sourceId=" + sourceId;
    }

    public static String sixtySecondDetailUrl(Object relaId, Object sourceId) {
        return gm60SecondDetailUrl(relaId, sourceId);
    }

    public static String getNico60ShareUrl(Object relaId, Object sourceId) {
        return gm60SecondDetailUrl(relaId, sourceId);
    }

    public static String studyReportListUrl() {
        return baseUrl() + "studyReport/list";
    }

    // parenting

    public static String getParentingH5Url() {
        return baseUrl() + "parentingChannel/index";
    }

    public static String parentingFushiIndexUrl() {
        return baseUrl() + "parentingChannel/fushi/index";
    }

    public static String fushiDetailUrl(Object recipeId) {
        // The id becomes a path segment without encoding. Ids holding "/" or "?" would change the
        // path.
        return baseUrl() + "parentingChannel/fushi/detail/" + recipeId;
    }

    public static String fushiCategoryDetailUrl(Object tagId) {
        return baseUrl() + "parentingChannel/fushi/category/" + tagId;
    }

    public static String parentingFushiDetailUrl(String articleId) {
        // Takes a String where the other fushi builders take Object.
        return baseUrl() + "parentingChannel/fushi/article/" + articleId;
    }

    public static String parentingBaikeDetailUrl(Object nodeId) {
        return baseUrl() + "parentingChannel/baike/detail/" + nodeId;
    }

    public static String parentingBaikeDetailV2Url(Object nodeId) {
        return baseUrl() + "parentingChannel/baike/detailV2/" + nodeId;
    }

    public static String yuerbaikeDetailUrl(Object nodeId) {
        // The yuerbaike link is the V2 baike detail page.
        return parentingBaikeDetailV2Url(nodeId);
    }

    public static String parentingChannelSubpageUrl(Object nodeCourseId) {
        return baseUrl() + "parentingChannel/newBaike/subpage/" + nodeCourseId;
    }

    public static String parentChildIndexUrl() {
        return baseUrl() + "parentChild/index";
    }

    // education

    public static String earlyUrl() {
        return baseUrl() + "education/early";
    }

    public static String zaojiaoIndexUrl(String type) {
        // type is written without encoding.
        return baseUrl() + "education/zaojiaoindex?type=" + type;
    }

    public static String educationGamUrl() {
        return baseUrl() + "education/gam";
    }

    public static String educationTpInfoUrl() {
        return baseUrl() + "education/tpInfo";
    }

    public static String educationIntroUrl(Object detailId) {
        // Like most builders here, the detail id is written with its string form and no encoding.
        return baseUrl() + "education/introduce?detailId=" + detailId;
    }

    public static String educationAppRichUrl(Object detailId) {
        return baseUrl() + "education/app/rich?detailId=" + detailId;
    }

    public static String educationAppRichIntroUrl(Object detailId) {
        return baseUrl() + "education/app/richIntro?detailId=" + detailId;
    }

    public static String getLearnCourseDetail(Object detailId) {
        // getLearnCourseDetail returns the rich detail page, not the introduce page.
        return educationAppRichUrl(detailId);
    }

    public static String educationDydetailUrl(Object loreId) {
        return baseUrl() + "education/dydetail?loreId=" + loreId;
    }

    public static String educationDydetailShareUrl(Object loreId, String courseSymbol) {
        // Adds to a link that already carries "?loreId=", so the extra parameter starts with &.
        return educationDydetailUrl(loreId) + "&courseSymbol=" + courseSymbol;
    }

    public static String educationZjdyUrl(Object detailId) {
        return baseUrl() + "education/zjdy?detailId=" + detailId;
    }

    public static String educationShareIndexUrl(Object userId, Object courseId, Object subjectId) {
        return baseUrl() + "education/share/index?userId=" + userId + "&courseId=" + courseId
                + "&subjectId=" + subjectId;
    }

    public static String educationSjActiveUrl(Object groupBuyId, Object groupBuyDefineId) {
        return baseUrl() + "education/sjActive?groupBuyId=" + groupBuyId + "&groupBuyDefineId="
                + groupBuyDefineId;
    }

    public static String earlyEducationAuditionListUrl(Object babyId) {
        return baseUrl() + "education/audition/list?babyId=" + babyId;
    }

    public static String earlyEducationPayUrl(Object courseId, String channelCode) {
        // Pay pages sit under "pay/", not "education/". channelCode goes in raw.
        return baseUrl() + "pay/education-activity?courseId=" + courseId + "&channelCode=" + channelCode;
    }

    public static String earlyEducationRenewPayUrl(Object courseId, String channelCode) {
        return baseUrl() + "pay/education-renew?courseId=" + courseId + "&channelCode=" + channelCode;
    }

    public static String getChildEducationBuyUrl(Object courseId, String channelCode) {
        // getChildEducationBuyUrl and getChildEducationRenew are aliases of the two pay builders
        // above.
        return earlyEducationPayUrl(courseId, channelCode);
    }

    public static String getChildEducationRenew(Object courseId, String channelCode) {
        return earlyEducationRenewPayUrl(courseId, channelCode);
    }

    public static String getMyChildEducation(Object courseId) {
        // The courseId is the only parameter.
        return baseUrl() + "education/mine?courseId=" + courseId;
    }

    public static String getChildEducationStudyUrl(Object courseId) {
        return baseUrl() + "education/study?courseId=" + courseId;
    }

    // math

    public static String mathUrl() {
        // The base comes from AppUrlAddress, not from baseUrl(), so this method does not consult
        // override() or serverEnv. The four math and sudoku game links use that base.
        return AppUrlAddress.getWebGameHosUrl() + "math";
    }

    public static String staticMathUrl() {
        return AppUrlAddress.getWebGameHosUrl() + "static/math";
    }

    public static String sudokuUrl() {
        return AppUrlAddress.getWebGameHosUrl() + "sudoku";
    }

    public static String staticSudokuUrl() {
        return AppUrlAddress.getWebGameHosUrl() + "static/sudoku";
    }

    public static String webgameUrl() {
        // webgame and the mathbox pages, unlike the four links above, use the H5 base.
        return baseUrl() + "webgame";
    }

    public static String mathboxUrl() {
        return baseUrl() + "mathbox";
    }

    public static String mathboxIndexUrl() {
        return baseUrl() + "mathbox/index";
    }

    public static String mathboxDetailUrl() {
        return baseUrl() + "mathbox/detail";
    }

    public static String mathgameDetailUrl(Object courseId) {
        return baseUrl() + "mathgame/detail?courseId=" + courseId;
    }

    public static String modeSelectionSceneUrl(Object courseId, String webUrl) {
        // webUrl is encoded so that its own ?, & and = stay inside the url parameter instead of
        // splitting the outer query.
        return baseUrl() + "mathgame/modeSelection?courseId=" + courseId + "&url=" + Uri.encode(webUrl);
    }

    // series (AlneFen)

    public static String seriesParentCenterUrl(Object courseId, Object bizType, String bizSymbol) {
        return baseUrl() + "series/parentCenter?courseId=" + courseId + "&bizType=" + bizType
                + "&bizSymbol=" + bizSymbol;
    }

    public static String seriesHorizontalAddressListUrl(Object bizType, String bizSymbol, Object courseId) {
        // The arguments are bizType, bizSymbol, courseId, but the query starts with courseId. Mind
        // the order when calling.
        return baseUrl() + "series/horizontal/addressList?courseId=" + courseId + "&bizType=" + bizType
                + "&bizSymbol=" + bizSymbol;
    }

    public static String seriesPayUrl(Object courseId, Object bizType, String bizSymbol, String traceCode, String traceName) {
        // Forwards to AlneFenUrls.seriesPayUrl with the arguments in the same order.
        return AlneFenUrls.seriesPayUrl(courseId, bizType, bizSymbol, traceCode, traceName);
    }

    /** Series (AlneFen) course pages: id, biz type and symbol, then the trace code and name. */
    public static class AlneFenUrls {

        private static String series(String path, Object courseId, Object bizType, String bizSymbol,
                                     String traceCode, String traceName) {
            // Only traceName is encoded. courseId, bizType, bizSymbol and traceCode are written
            // raw, so they must not hold & or =.
            return baseUrl() + "series/" + path + "?courseId=" + courseId + "&bizType=" + bizType
                    + "&bizSymbol=" + bizSymbol + "&traceCode=" + traceCode
                    + "&traceName=" + Uri.encode(traceName);
        }

        public static String seriesPayUrl(Object courseId, Object bizType, String bizSymbol, String traceCode, String traceName) {
            // The pay, presale, givingBuy and audition links differ only in the path passed to
            // series.
            return series("pay", courseId, bizType, bizSymbol, traceCode, traceName);
        }

        public static String seriesPresaleUrl(Object courseId, Object bizType, String bizSymbol, String traceCode, String traceName) {
            return series("presale", courseId, bizType, bizSymbol, traceCode, traceName);
        }

        public static String seriesGivingBuyUrl(Object courseId, Object bizType, String bizSymbol, String traceCode, String traceName) {
            return series("givingBuy", courseId, bizType, bizSymbol, traceCode, traceName);
        }

        public static String seriesAuditionUrl(Object courseId, Object bizType, String bizSymbol, String traceCode, String traceName) {
            return series("audition", courseId, bizType, bizSymbol, traceCode, traceName);
        }

        public static String seriesKnowledgeAppDetailUrl(Object detailId) {
            // Forwards to the outer knowledgeAppDetailUrl, so series detail and knowledge detail
            // links are identical.
            return knowledgeAppDetailUrl(detailId);
        }
    }

    /** Read-after (follow reading) pages. Static; INSTANCE is kept for callers that use it. */
    public static class KnowledgeFollowUrls {

        /**
         * The instance has no fields, so a call through INSTANCE reaches the same static methods
         * as a call through the class.
         */
        public static final KnowledgeFollowUrls INSTANCE = new KnowledgeFollowUrls();

        public static String knowledgeFollowFirstUrl(Object courseId) {
            // These read-after links all use the current H5 base.
            return baseUrl() + "knowledge/follow/index?courseId=" + courseId;
        }

        public static String knowledgeFollowSecondUrl(Object courseId, Object categoryId) {
            // Both ids are written raw, courseId first.
            return baseUrl() + "knowledge/follow/list?courseId=" + courseId + "&categoryId=" + categoryId;
        }

        public static String knowledgeFollowDetailUrl(Object relaId) {
            return baseUrl() + "knowledge/follow/detail?relaId=" + relaId;
        }

        public static String getReadAfterDetailShareUrl(Object courseId) {
            // The share link takes the course id, not a rela id like the detail link above.
            return baseUrl() + "knowledge/follow/share?courseId=" + courseId;
        }
    }
}

/*
 * Builds ARouter Postcards for the learning, course, home and web pages, each with its extras
 * already set, and leaves navigation to the caller. Several overloads fill default arguments and
 * pass them to one general builder. Web destinations build their URL from ApiUrls and all open the
 * same web view route. The course detail and preview builders choose their route from
 * ModeSwitch.isModeOn() and a type code. The home builders start with a default tab extra that a
 * later put may overwrite.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import app.config.ApiUrls;
import app.settings.ModeSwitch;

public class LearnRouter {
    /**
     * 通用展示h5页面
     */
    public static Postcard buildLandWebPage(String url) {
        return ARouter.getInstance().build("/learn/landWeb/common")
                .withString("url", url);
    }

    /**
     * 胎教音乐收藏
     *
     * @return
     */
    public static Postcard buildMusicLikes() {
        return ARouter.getInstance().build("/learn/music/likes");
    }

    /**
     * 胎教音乐列表页
     *
     * @return
     */
    public static Postcard buildMusicList() {
        return ARouter.getInstance().build("/learn/music/list");
    }

    /**
     * 胎教音乐播放页
     * @return
     */
    public static Postcard buildMusicPlayingDefault(){
        // Defaults are tab id 0, an empty content token and no course expansion.
        return buildMusicPlaying(0,"",false);
    }

    public static Postcard buildMusicPlayingWithContent(long tabId,String token){
        return buildMusicPlaying(tabId,token,false);
    }

    /**
     * 胎教音乐播放页
     *
     * @return
     */
    public static Postcard buildMusicPlaying(long tabId,String token, boolean is) {
        // The tab id goes under "relaId" and the token under "contentId", so the target page reads
        // these keys, not the parameter names.
        return ARouter.getInstance().build("/learn/music/playing")
                .withLong("relaId", tabId)
                .withString("contentId",token)
                .withBoolean("expandCourse",is);
    }

    /**
     * 活动管理列表
     *
     * @return
     */
    public static Postcard buildActivityList() {
        return ARouter.getInstance().build("/learn/activityList");
    }



    /**
     * 拼接URL后跳转网页
     */
    public static Postcard buildWebUrlWithPath(String path, String departCode) {
        // The path and depart code are joined with slashes after the logistics base, e.g. path "a"
        // and code "b" give "<logisticsUrl>/a/b".
        String url = ApiUrls.logisticsUrl() + "/" + path + "/" + departCode;
        return ARouter.getInstance().build("/base/normalWebViewActivity")
                .withString("url", url);
    }

    /**
     * 跳转到教室列表
     */
    public static Postcard buildEducationAddress() {
        String url = ApiUrls.baseUrl() + "education/education-address";
        return ARouter.getInstance().build("/base/normalWebViewActivity")
                .withString("url", url);
    }

    /**
     * 分享页面
     */
    public static Postcard buildShare(int fromType, String relationName, long relationId) {
        return ARouter.getInstance().build("/learn/share")
                .withInt("fromType", fromType)
                .withString("relationName", relationName)
                .withLong("relationId", relationId);
    }


    /**
     * 打卡
     */
    public static Postcard buildSignPromotion(int promotionType, boolean isBuy) {
        return ARouter.getInstance().build("/learn/signPromotion")
                .withInt("promotionType", promotionType)
                .withBoolean("isBuy", isBuy);
    }

    /**
     * 打卡活动列表
     * @return
     */
    public static Postcard buildSocialActivityList() {
        return ARouter.getInstance().build("/learn/SocialActivityListActivity");
    }


    /**
     * 交易页面
     */
    public static Postcard buildTrade(int tabIndex) {
        return ARouter.getInstance().build("/learn/trade")
                .withInt("tabIndex", tabIndex);
    }

    /**
     * 打卡活动详情
     */
    public static Postcard buildSignActivityDetail(boolean isOwner, long subscriptionId) {
        return ARouter.getInstance().build("/learn/signActivityDetail")
                .withBoolean("isOwner", isOwner)
                .withLong("subscriptionId", subscriptionId);
    }


    /**
     * 支付确认h5页面
     *
     * @return
     */
    public static Postcard buildPaymentConfirmation(String params) {
        String url = ApiUrls.baseUrl() + "education/paymentConfirmation";
        // The channel query parameter is appended as given, and only when params is non-empty.
        // Otherwise the URL has no query string.
        if (!TextUtils.isEmpty(params)) {
            url += "?zjChannelCode=" + params;
        }
        return ARouter.getInstance().build("/base/normalWebViewActivity")
                .withString("url", url);
    }

    /**
     * 提现专用h5页面
     *
     * @return
     */
    public static Postcard buildCrashBackWebPage(String url) {
        String realUrl = ApiUrls.baseUrl() + "pay/education-activity";
        // A non-empty url replaces the default pay page entirely. It is not joined to the base
        // URL.
        if (!TextUtils.isEmpty(url)) {
            realUrl = url;
        }
        return ARouter.getInstance().build("/learn/CrashBackWebViewActivity")
                .withString("url", realUrl);
    }


    /**
     * 音频的loreId
     *
     * @param loreId
     * @param isAddLibrary  是否跳转是从音频框跳转进去
     */
    public static Postcard buildAskDetail(long loreId, boolean isAddLibrary) {
        // The isAddLibrary flag is stored under the key "isPlaying".
        return ARouter.getInstance().build("/learn/askDetailActivity")
                .withBoolean("isPlaying", isAddLibrary)
                .withLong("loreId", loreId);
    }

    /**
     * 获取证书Fragment
     */
    public static Postcard buildCertificate(int bgresId, String baoyuCertPrefix, String babyNickname, String endAge) {
        return ARouter.getInstance().build("/learnSign/certificate")
                .withInt("bgresId", bgresId)
                .withString("iconUrl", baoyuCertPrefix)
                .withString("name", babyNickname)
                .withString("desc", endAge);
    }

    /**
     * 获取证书Fragment
     */
    public static Postcard buildCertificateWithType(int bgresId, String baoyuCertPrefix, String babyNickname, String endAge, int fromType, boolean isSuccess) {
        // Reuses the certificate postcard and adds two more extras to that same object before
        // returning it.
        Postcard postcard = buildCertificate(bgresId, baoyuCertPrefix, babyNickname, endAge);
        postcard.withInt("fromType", fromType)
                .withBoolean("isSuccess", isSuccess);
        return postcard;
    }

    /**
     * 跳转到教室列表
     */
    public static Postcard buildEducationAddressByTrade(long tradeId) {
        // The trade id is written straight into the query string, e.g. tradeId 12 gives
        // "...education-address?tradeId=12".
        String url = ApiUrls.baseUrl() + "education/education-address?tradeId=" + tradeId;
        return ARouter.getInstance().build("/base/normalWebViewActivity")
                .withString("url", url);
    }

    /**
     * 音频的loreId
     *
     * @param loreId
     * @param isAddLibrary  是否跳转是从音频框跳转进去
     */
    public static Postcard buildAskDetailWithCourse(long loreId, boolean isAddLibrary,String courseTitle) {
        // Same route and keys as buildAskDetail, plus a fixed course symbol and the given course
        // title.
        return ARouter.getInstance().build("/learn/askDetailActivity")
                .withBoolean("isPlaying", isAddLibrary)
                .withLong("loreId", loreId)
                .withString("courseSymbol", "early_gam")
                .withString("courseTitle",courseTitle);
    }

    /**
     * 打开邀请家人界面
     *
     * @param roleType
     * @param introduce
     * @return
     */
    public static Postcard buildInviteFamily(int roleType, String introduce) {
        return ARouter.getInstance().build("/learn/invite_family")
                .withString("introduction", introduce)
                .withInt("identity", roleType);
    }

    /**
     * 跳转到早教 5月学习包
     *
     * @return
     */
    public static Postcard buildMonth05Course(long babyId) {
        // The babyId argument is sent under the key "subjectId".
        return ARouter.getInstance().build("/learn/course/month05").withLong("subjectId", babyId);
    }

    /**
     * 跳转到早教
     *
     * @return
     */
    public static Postcard buildCourseDetail(long babyId) {
        // Passing -1 for subjectId, courseId and type takes the default branch, which gives the
        // course detail page when the mode is on and the combine page when it is off.
        return buildCourseDetailByType(babyId, -1, -1, -1);
    }


    /**
     * 跳转早教课程详情页
     *
     * @param babyId
     * @param subjectId
     * @return
     */
    public static Postcard buildCourseDetailWithCourse(long babyId, long subjectId) {
        return buildCourseDetailByType(babyId, subjectId, -1, -1);
    }

    // 根据模式开关与type决定进入新详情页还是旧详情页
    public static Postcard buildCourseDetailByType(long babyId, long subjectId, long courseId, int type) {
        // When ModeSwitch.isModeOn() is true, every type goes to the new detail page. Only the
        // extras and the view_type extra change with the type.
        if (ModeSwitch.isModeOn()) {
            Postcard postcard = ARouter.getInstance().build("/learn/LearnCourseDetailActivity");
            // With type 2, the "babyId" key receives courseId and the "courseId" key receives
            // subjectId. The babyId argument is not sent.
            if (type == 2) {
                postcard.withLong("babyId", courseId);
                postcard.withLong("courseId", subjectId);
                postcard.withInt("view_type", 2);
            } else if (type == 3) {
                postcard.withLong("subjectId", babyId);
                postcard.withLong("courseId", subjectId);
                postcard.withInt("view_type", 3);
            } else {
                // Any other type adds no view_type extra.
                postcard.withLong("subjectId", babyId);
                postcard.withLong("courseId", subjectId);
            }
            return postcard;
        } else {
            // With the mode off, types 2 and 3 still open the new detail page with the same extras
            // as above. Only other types fall through to the combine route.
            if (type == 3 || type == 2) {
                Postcard postcard = ARouter.getInstance().build("/learn/LearnCourseDetailActivity");
                if (type == 2) {
                    postcard.withLong("babyId", courseId);
                    postcard.withLong("courseId", subjectId);
                    postcard.withInt("view_type", 2);
                } else {
                    postcard.withLong("subjectId", babyId);
                    postcard.withLong("courseId", subjectId);
                    postcard.withInt("view_type", 3);
                }
                return postcard;
            }
            return ARouter.getInstance().build("/learn/course/combine")
                    .withLong("subjectId", babyId)
                    .withLong("courseId", subjectId);
        }
    }

    public static Postcard buildBabyCourseDetail(long courseId, long babyId) {
        // Traced: courseId 7 and babyId 9 become buildCourseDetailByType(-1, 9, 7, 2), which sends
        // "babyId" = 7, "courseId" = 9 and view_type 2, whatever the mode.
        return buildCourseDetailByType(-1, babyId, courseId, 2);
    }

    public static Postcard buildSubjectCourseDetail(long babyId, long subjectId) {
        // Type 3 always yields "subjectId" = babyId, "courseId" = subjectId and view_type 3,
        // whatever the mode.
        return buildCourseDetailByType(babyId, subjectId, -1, 3);
    }

    /**
     * 跳转到新生儿
     */
    public static Postcard buildNewbornCourse(long babyId, long subjectId, long sourceId) {
        // The parameters are renamed as extras: babyId goes to "courseId" and subjectId goes to
        // "nodeId".
        return ARouter.getInstance().build("/learn/course/newborn")
                .withLong("courseId", babyId)
                .withLong("nodeId", subjectId)
                .withLong("sourceId", sourceId);
    }

    /**
     * 跳转到课程预览
     *
     * @param subjectId
     * @return
     */
    public static Postcard buildCoursePreview(long subjectId) {
        // Course id 0 is sent when none is given.
        return buildCoursePreviewWithCourse(subjectId, 0);
    }

    public static Postcard buildCoursePreviewWithCourse(long subjectId, long courseId) {
        // Both routes get the same two extras. Only the destination depends on the mode switch.
        if (ModeSwitch.isModeOn()) {
            return ARouter.getInstance().build("/learn/CoursePreviewActivity")
                    .withLong("subjectId", subjectId)
                    .withLong("courseId", courseId);
        } else {
            return ARouter.getInstance().build("/learn/course/combine")
                    .withLong("subjectId", subjectId)
                    .withLong("courseId", courseId);
        }
    }

    /**
     * 跳转到课程首页
     *
     * @return
     */
    public static Postcard buildFirstCourse() {
        return ARouter.getInstance().build("/learn/course/first");
    }


    public static Postcard buildHomeTransit(String fromType,
                                            int tabIndex,
                                            long evaluationBabyId) {
        // The tab defaults to 2. A later withInt on the same key replaces it in the Bundle, so
        // tabIndex -1 or 0 leaves 2, and tabIndex 4 sends 4.
        Postcard postcard = ARouter.getInstance().build("/learn/home/transit")
                .withInt("tabIndex", 2);
        if (!TextUtils.isEmpty(fromType)) {
            postcard.withString("fromType", fromType);
        }
        // The baby id is added only when it is positive, so the -1 sent by the overloads below
        // never reaches the page.
        if (evaluationBabyId > 0) {
            postcard.withLong("evaluationBabyId", evaluationBabyId);
        }
        if (tabIndex > 0) {
            postcard.withInt("tabIndex", tabIndex);
        }
        return postcard;
    }

    /**
     * Follows the same rules as buildHomeTransit, and adds experienceType only when it is
     * non-empty.
     */
    public static Postcard buildHomeTransitWithExperience(String fromType, int tabIndex, long evaluationBabyId, String experienceType) {
        Postcard postcard = ARouter.getInstance().build("/learn/home/transit")
                .withInt("tabIndex", 2);
        if (!TextUtils.isEmpty(fromType)) {
            postcard.withString("fromType", fromType);
        }
        if (!TextUtils.isEmpty(experienceType)) {
            postcard.withString("experienceType", experienceType);
        }
        if (evaluationBabyId > 0) {
            postcard.withLong("evaluationBabyId", evaluationBabyId);
        }
        if (tabIndex > 0) {
            postcard.withInt("tabIndex", tabIndex);
        }
        return postcard;
    }

    public static Postcard buildHomeTransitTab2(String fromType,
                                                long evaluationBabyId) {
        // Passing 2 gives the same tab as the default.
        return buildHomeTransit(fromType, 2, evaluationBabyId);
    }

    public static Postcard buildHomeTransitFromOffline(int tabIndex, boolean isFromFlineClass) {
        // Offline entry sets a fixed fromType text. Otherwise null is passed, so no fromType extra
        // is added.
        if (isFromFlineClass) {
            return buildHomeTransit("从早教线下社交课进入", tabIndex, -1);
        } else {
            return buildHomeTransit(null, tabIndex, -1);
        }
    }

    /**
     * 跳转首页
     *
     * @param tabIndex
     * @param isFromFlineClass
     **/
    public static Postcard buildHomeTransitFromOfflineWithExperience(int tabIndex, boolean isFromFlineClass, String experienceType) {
        if (isFromFlineClass) {
            return buildHomeTransitWithExperience("从早教线下社交课进入", tabIndex, -1, experienceType);
        } else {
            return buildHomeTransitWithExperience(null, tabIndex, -1, experienceType);
        }
    }

    /**
     * 跳转到早教首页
     *
     * @param onTrail
     * @return
     */
    public static Postcard buildHomeGame(int onTrail) {
        return ARouter.getInstance().build("/learn/homeGame")
                .withInt("onTrail", onTrail);
    }

    /**
     * 跳转到transit页面,默认不修改tab跳转
     *
     * @param fromType
     * @return
     */
    public static Postcard buildHomeTransitFrom(String fromType) {
        // With tabIndex -1 the tab extra stays at its default of 2.
        return buildHomeTransit(fromType, -1, -1);
    }

    public static Postcard buildEceHome(String fromType,
                                        int tabIndex,
                                        long evaluationBabyId) {
        // Same extra rules as buildHomeTransit, on a different route.
        Postcard postcard = ARouter.getInstance().build("/learn/ECEHomeActivityV2")
                .withInt("tabIndex", 2);
        if (!TextUtils.isEmpty(fromType)) {
            postcard.withString("fromType", fromType);
        }
        if (evaluationBabyId > 0) {
            postcard.withLong("evaluationBabyId", evaluationBabyId);
        }
        if (tabIndex > 0) {
            postcard.withInt("tabIndex", tabIndex);
        }
        return postcard;
    }

    public static Postcard buildWebUrlByEnv(String type) {
        // The URL comes from ApiUrls.zaojiaoIndexUrl for the given type and opens in the shared
        // web view route.
        String url = ApiUrls.zaojiaoIndexUrl(type);
        return ARouter.getInstance().build("/base/normalWebViewActivity")
                .withString("url", url);
    }
}

/*
 * Builds ARouter postcards for the math course screens and for web pages opened in the shared
 * web-view route, filling in the extras each destination reads. Nothing navigates here; callers
 * call navigation on the returned postcard. Several methods store values under keys with different
 * names, and optional long arguments default to -1.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import app.config.ApiUrls;
import app.exposure2.Tracker.ElementTracker;

public class MathRouter {

    //领取奖品页面
    public static Postcard buildGiftPostcard(long cardId, long courseId, boolean isDetailType){
        // E.g. cardId 5, courseId 7 and isDetailType true give the base URL plus
        // get-gift/5?courseId=7&from=mathbox_detail; false ends in mathbox_game.
        String url = ApiUrls.baseUrl() + "get-gift/" + cardId + "?courseId=" + courseId + "&from=mathbox" + (isDetailType ? "_detail" : "_game");
        return ARouter.getInstance().build("/base/normalWebViewActivity").withString("url", url);
    }

    //领取奖品页面
    public static Postcard buildGiftPostcardByCourseName(String cardId, long courseId, boolean isDetailType){
        // Same URL as buildGiftPostcard, with the card id given as text and inserted without
        // encoding.
        String url = ApiUrls.baseUrl() + "get-gift/" + cardId + "?courseId=" + courseId + "&from=mathbox" + (isDetailType ? "_detail" : "_game");
        return ARouter.getInstance().build("/base/normalWebViewActivity").withString("url", url);
    }

    //mathbox
    public static Postcard buildMathBoxPostcard() {
        // The page view is recorded when the postcard is built, whether or not it is ever
        // navigated.
        ElementTracker.trackPageViewWithTitle("数学盒子", "数学盒子介绍页");
        return ARouter.getInstance().build("/base/normalWebViewActivity").withString("url", ApiUrls.mathboxIndexUrl());
    }

    public static Postcard buildLoadingPostcard(boolean isBuy, long courseId, long... args) {
        long courseNodeId = -1;
        long reminderTimeId = -1;

        // Varargs fill optional ids in order: buildLoadingPostcard(true, 7, 9) sends courseNodeId
        // 9 and topicId -1, and no extra args leave both at -1.
        if (null != args && args.length >= 1) {
            courseNodeId = args[0];
        }
        if (null != args && args.length >= 2) {
            reminderTimeId = args[1];
        }

        return ARouter.getInstance().build("/math/loading")
                .withBoolean("isBuy", isBuy)
                .withLong("courseId", courseId)
                .withLong("courseNodeId", courseNodeId)
                .withLong("topicId", reminderTimeId);
    }

    //关卡
    public static Postcard buildCategoryPostcard(long courseId, long courseNodeId, int position, long reminderTimeId){
        // courseNodeId travels under categoryId, and reminderTimeId under topicId.
        return ARouter.getInstance().build("/math/category")
                .withLong("courseId", courseId)
                .withLong("categoryId" , courseNodeId)
                .withInt("position", position)
                .withLong("topicId", reminderTimeId);
    }
    //详情
    public static Postcard buildCourseDetailPostcard(long courseId){
        return ARouter.getInstance().build("/math/courseDetail")
                .withLong("courseId", courseId);
    }
    //数学游戏
    public static Postcard buildMathGamePostcard(long courseId){
        return ARouter.getInstance().build("/math/mathGame")
                .withLong("courseId", courseId);
    }

    public static Postcard buildMathGameWebPostcard(long courseId, String webUrl) {
        // isBuy is always true on this route; use the next method to choose it.
        return ARouter.getInstance().build("/math/mathGameWeb")
                .withLong("courseId", courseId)
                .withString("url", webUrl)
                .withBoolean("isBuy", true);
    }

    public static Postcard buildMathGameWebPostcardWithBuyFlag(long courseId, String webUrl, boolean isBuy){
        // The url extra is the result of ApiUrls.modeSelectionSceneUrl for this course and web
        // URL, not webUrl itself.
        return ARouter.getInstance().build("/math/mathGameWeb")
                .withLong("courseId", courseId)
                .withString("url", ApiUrls.modeSelectionSceneUrl(courseId,webUrl))
                .withBoolean("isBuy", isBuy);
    }

    //主页
    public static Postcard buildHomePostcard(long courseId, long... args){
        long reminderTimeId = -1;
        if(args != null && args.length >= 1){
            reminderTimeId = args[0];
        }
        // The optional first argument is sent as courseNodeId, defaulting to -1.
        return ARouter.getInstance().build("/math/home")
                .withLong("courseId", courseId)
                .withLong("courseNodeId",reminderTimeId);
    }

    public static Postcard buildLearnPostcard(long courseId, long reminderTimeId, long categoryId, int position, int categorySize, String categoryName){
        // Keys differ from parameter names: reminderTimeId goes as relaId, categorySize as
        // bgPosition and position as levelPosition.
        return ARouter.getInstance().build("/math/learn")
                .withLong("courseId", courseId)
                .withLong("relaId",reminderTimeId)
                .withLong("categoryId", categoryId)
                .withInt("bgPosition", categorySize)
                .withInt("levelPosition", position)
                .withString("categoryName", categoryName);
    }

    public static Postcard buildReceiveGiftPostcard(long prizeId){
        return ARouter.getInstance().build("/base/normalWebViewActivity")
                .withString("url", ApiUrls.mathboxUrl() + "mathbox/receive/" + prizeId);
    }
}

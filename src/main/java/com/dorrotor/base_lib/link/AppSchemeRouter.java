/*
 * Turns an in-app scheme link into an ARouter navigation and reports whether it handled the link.
 * The link must use the scheme that matches the current build flavor from AppUtils.isNicobox. The
 * query parameter to then picks one target, and the other parameters supply its ids. Any parse or
 * navigation failure is caught, so callers only ever see false. One shared instance is reached
 * through getInstance.
 */
package com.dorrotor.base_lib.link;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.MessageRouter;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.TopicRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.EvaluationRouter;

public class AppSchemeRouter {
    /**
     * Returns true only after a navigation was started. It returns false for an empty link, a
     * wrong scheme, an unknown to value or any exception. For example, to=postdetail with
     * postid=42 opens article 42, while a missing or non-numeric postid makes Long.parseLong throw
     * and the method returns false.
     */
    public boolean handleNicoLink(String link) {
        try {
            if (TextUtils.isEmpty(link)) {
                return false;
            }
            Uri uri = Uri.parse(link);
            String scheme = uri.getScheme();
            // Each build flavor accepts only its own scheme; a link carrying the other flavor's
            // scheme is rejected.
            if ((AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext()) && !"nicobox".equals(scheme)) || (!AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext()) && !"ralvavan".equals(scheme))) {
                return false;
            }
            String to = uri.getQueryParameter("to");
            if ("message".equals(to)) {
                MessageRouter.buildCenterPostcard().navigation();
                return true;
            }
            if ("mallHomepage".equals(to)) {
                RouteNavigator.buildMainHomeForTab("tab_mall").navigation();
                return true;
            }
            if ("postdetail".equals(to)) {
                ArticleRouter.articleDetailPostcard(Long.parseLong(uri.getQueryParameter("postid"))).navigation();
                return true;
            }
            if ("userindex".equals(to)) {
                PersonRouter.personInfoRoute(Long.parseLong(uri.getQueryParameter("userid"))).navigation();
                return true;
            }
            if ("topicdetail".equals(to)) {
                TopicRouter.buildTopicDetailRoute(Long.parseLong(uri.getQueryParameter("topicid"))).navigation();
                return true;
            }
            if ("payContentDetail".equals(to)) {
                String type = uri.getQueryParameter("type");
                String goodsId = uri.getQueryParameter("goodsId");
                // sourceCode is optional: when it is missing or not a number, the inner catch
                // keeps -1 and navigation still goes ahead. type and goodsId must parse, or the
                // outer catch returns false.
                int sourceCode = -1;
                try {
                    sourceCode = Integer.parseInt(uri.getQueryParameter("sourceCode"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String channelCode = uri.getQueryParameter("channelCode");
                RouterPostcards.navigateKnowledgeByType(Integer.parseInt(type), sourceCode, Long.parseLong(goodsId), 0L, channelCode).navigation();
                return true;
            }
            if ("goodsDetail".equals(to)) {
                RouteHelper.buildGoodsPage(Long.parseLong((uri.getQueryParameter("goodsId")))).navigation();
                return true;
            }
            if ("learnHome".equals(to)) {
                String subjectId = uri.getQueryParameter("subjectId");
                // A non-empty subjectId opens that course directly; otherwise the learning home
                // transit page is opened with an empty string argument.
                if (!TextUtils.isEmpty(subjectId)) {
                    LearnRouter.buildCourseDetail(Long.parseLong(subjectId)).navigation();
                } else {
                    LearnRouter.buildHomeTransitFrom("").navigation();
                }
                return true;
            }
            if ("learnTrade".equals(to)) {
                LearnRouter.buildTrade(0).navigation();
                return true;
            }
            if ("assessmentIntro".equals(to)) {
                // babyID is required and must be numeric. url may be absent, in which case
                // getQueryParameter passes null through.
                EvaluationRouter.buildIntroduction(uri.getQueryParameter("url"), Long.parseLong(uri.getQueryParameter("babyID")), null).navigation();
                return true;
            }
            if ("assessmentProcess".equals(to)) {
                EvaluationRouter.buildStep(uri.getQueryParameter("url")).navigation();
                return true;
            }
            if ("early300Index".equals(to)) {
                LearnRouter.buildSignPromotion(-1, true).navigation();
                return true;
            }
            // No target matched, so the caller gets false.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The static field is created when this holder class is first initialised, which gives
     * getInstance one shared router.
     */
    public static class InstanceHolder {
        public static final AppSchemeRouter INSTANCE = new AppSchemeRouter();

        public static AppSchemeRouter getInstance() {
            return INSTANCE;
        }
    }

    public static AppSchemeRouter getInstance() {
        return AppSchemeRouter.InstanceHolder.getInstance();
    }
}

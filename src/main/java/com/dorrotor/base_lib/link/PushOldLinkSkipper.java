/*
 * Routes push links to native screens through ARouterEx. skip first checks that the link's scheme
 * matches the running app (nicobox in the Nicobox app, ralvavan otherwise), then branches on the
 * "to" query parameter and reads the ids it needs from other parameters. It returns true once a
 * route is launched, and false for an empty link, a wrong scheme, an unknown target, or any
 * exception, since the whole body sits in one try.
 */
package com.dorrotor.base_lib.link;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AppUtils;

public class PushOldLinkSkipper implements ILinkSkipper {

    /**
     * Holder idiom: the instance is created lazily and once, when the nested class is first loaded
     * by the JVM.
     */
    public static PushOldLinkSkipper getInstance() {
        return PushOldLinkSkipperHolder.ourInstance;
    }

    private static class PushOldLinkSkipperHolder {
        public static final PushOldLinkSkipper ourInstance = new PushOldLinkSkipper();
    }

    private PushOldLinkSkipper() {

    }

    @Override
    public boolean skip(String link) {
        try {
            if (TextUtils.isEmpty(link)) {
                return false;
            }
            Uri linkUri = Uri.parse(link);
            String scheme = linkUri.getScheme();
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())
                    && !"nicobox".equals(scheme)) {
                return false;
            }
            if (!AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())
                    && !"ralvavan".equals(scheme)) {
                return false;
            }
            // An absent "to" parameter is null, matches no branch below and ends in false.
            String to = linkUri.getQueryParameter("to");
            //消息中心
            if ("message".equals(to)) {
                ARouterEx.Messages.skipToMessagesCenterActivity().navigation();
                return true;
            }
            //商城首页
            if ("mallHomepage".equals(to)) {
                ARouterEx.App.skipToMainHomeActivity("tab_mall").navigation();
                return true;
            }
            //帖子详情
            if ("postdetail".equals(to)) {
                String postid = linkUri.getQueryParameter("postid");
                // A missing or non-numeric postid makes Long.parseLong throw; the outer catch then
                // turns this into a false return, as with the other required ids below.
                ARouterEx.Home.skipToArticlePage(Long.parseLong(postid)).navigation();
                return true;
            }
            //个人主页
            if ("userindex".equals(to)) {
                String userid = linkUri.getQueryParameter("userid");
                ARouterEx.Person.skipToPersonPage(Long.parseLong(userid)).navigation();
                return true;
            }
            //话题详情
            if ("topicdetail".equals(to)) {
                String topicid = linkUri.getQueryParameter("topicid");
                ARouterEx.Topic.skipToTopicPage(Long.parseLong(topicid)).navigation();
                return true;
            }
            //课程详情
            if ("payContentDetail".equals(to)) {
                String type = linkUri.getQueryParameter("type");
                String goodsId = linkUri.getQueryParameter("goodsId");
                // sourceCode is optional: -1 is kept when the parameter is missing or not a
                // number, because the inner catch stops that failure from aborting the route,
                // while type and goodsId must still parse.
                int sourceCode = -1;
                try {
                    sourceCode = Integer.parseInt(linkUri.getQueryParameter("sourceCode"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String channelCode = linkUri.getQueryParameter("channelCode");
                ARouterEx.Content.skipToCoursePage(Integer.parseInt(type), sourceCode,
                        Long.parseLong(goodsId), 0L, channelCode).navigation();
                return true;
            }
            //商品详情
            if ("goodsDetail".equals(to)) {
                String goodsId = linkUri.getQueryParameter("goodsId");
                ARouterEx.Mall.skipToMallPageById(Long.parseLong(goodsId)).navigation();
                return true;
            }
            //学习主页
            if ("learnHome".equals(to)) {
                String subjectId = linkUri.getQueryParameter("subjectId");
                // With no subjectId the link opens the learning transit page with an empty
                // argument instead of a specific course.
                if (!TextUtils.isEmpty(subjectId)) {
                    ARouterEx.Learn.skipToLearnCourseCombine(Long.parseLong(subjectId)).navigation();
                } else {
                    ARouterEx.Learn.skipToLearnHomeTransit("").navigation();
                }
                return true;
            }
            //学习交易页
            if ("learnTrade".equals(to)) {
                ARouterEx.Learn.skipToTradeActivity(0).navigation();
                return true;
            }
            //专家评估-评估引导
            if ("assessmentIntro".equals(to)) {
                String url = linkUri.getQueryParameter("url");
                String babyID = linkUri.getQueryParameter("babyID");
                // babyID must parse as a long, while url is passed through as is and may be null.
                ARouterEx.Evaluation.skipToEvaluateIntroduction(url,
                        Long.parseLong(babyID), null)
                        .navigation();
                return true;
            }
            //专家评估-开始评估页
            if ("assessmentProcess".equals(to)) {
                String url = linkUri.getQueryParameter("url");
                ARouterEx.Evaluation.skipToEvaluateStepPage(url).navigation();
                return true;
            }
            //early300 活动页
            if ("early300Index".equals(to)) {
                ARouterEx.Learn.skipToSignPromotionActivity(-1, true).navigation();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

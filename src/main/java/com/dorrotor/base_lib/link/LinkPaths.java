/*
 * Collects the relative paths and format patterns used to build in-app links. Each helper only
 * formats strings and does no navigation.
 */
package com.dorrotor.base_lib.link;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import app.config.ApiUrls;

/**
 * 统一管理app内部下所有跳转链接
 */
public class LinkPaths {

    /**
     * Read once when the class is initialised, so later changes in ApiUrls are not picked up.
     */
    public static String baseUrl = ApiUrls.baseUrl();

    //动态
    public static class PostShareLinks {
        @SuppressLint("DefaultLocale")
        public static String buildPostShareUrl(long postid) {
            // For example, 42 gives app/postshare/42.
            return String.format("app/postshare/%1$d", postid);
        }
    }

    public static class WeekBookLinks {
        @SuppressLint("DefaultLocale")
        public static String buildWeekBookUrl(long categoryId, long courseId) {
            // categoryId 3 and courseId 9 give weekBook/list?categoryId=3&courseId=9.
            return String.format("weekBook/list?categoryId=%1$d&courseId=%2$d", categoryId, courseId);
        }
    }

    //跟读
    public static class FollowLinks {
        // first: H5中跳转
        // second: 原生中跳转（完整路由中包含参数）
        public static Pair<String, String> followRoute = new Pair<>("knowledge/follow/first/%s", "content/gendu/albumdetail");
    }

    //数学盒
    public static class MathLinks {
        /**
         * The H5 pattern takes string arguments: the id and the channel code, and for
         * mathGameRoute also a type.
         */
        public static Pair<String, String> courseDetailRoute = new Pair<>("/mathbox/detail/%s?channelCode=%s", "math/courseDetail");

        public static Pair<String, String> mathGameRoute = new Pair<>("/mathbox/detail/%s?channelCode=%s&type=%s", "math/mathGame");
    }

    //早教
    public static class ZaojiaoLinks {
        public static Pair<String, String> zaojiaoRoute = new Pair<>("education/zaojiaoindex", "learn/home/transit");
    }

    //知识详情
    public static class KnowledgeLinks {
        @SuppressLint("DefaultLocale")
        public static String buildKnowledgeDetailUrl(long knowledgeId, int type, int directPosition, String sourceType) {
            // sourceCode comes from sourceType: audio gives 2, video gives 3, any other non-empty
            // value gives 1, and null or empty gives 0. For example, (7, 1, 0, video) formats
            // knowledge/detail/7?type=1&sourceCode=3&directPosition=0&sourceType=video. A null
            // sourceType is printed as the text null.
            int sourceCode;
            if (!TextUtils.isEmpty(sourceType)) {
                if (sourceType.equals("audio")) {
                    sourceCode = 2;
                } else if (sourceType.equals("video")) {
                    sourceCode = 3;
                } else {
                    sourceCode = 1;
                }
            } else {
                sourceCode = 0;
            }
            return String.format("knowledge/detail/%1$d?type=%2$d&sourceCode=%3$d&directPosition=%4$d&sourceType=%5$s", knowledgeId, type, sourceCode, directPosition, sourceType);
        }
    }
}

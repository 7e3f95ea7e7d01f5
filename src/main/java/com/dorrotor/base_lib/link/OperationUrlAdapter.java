/*
 * Builds relative page paths for in-app links, grouped by content area in nested static classes.
 * Some groups expose static methods that fill ids into String.format templates, and others expose
 * Pair constants holding two path strings. HOST is read once from AppUrlAddress when the class is
 * first loaded. Because one nested class is named Math, any use of Math inside OperationUrlAdapter
 * refers to that class, not java.lang.Math.
 */
package com.dorrotor.base_lib.link;

import android.text.TextUtils;
import android.util.Pair;

import com.dorrotor.base_lib.constant.AppUrlAddress;

public class OperationUrlAdapter {
    public static String HOST = AppUrlAddress.getAppHostUrl();

    //正常课程
    public static class Course {
        public static String getCourseHome(long goodId, int courseType, int directPosition, String sourceType) {
            // 来源编码：空为0，audio为2，video为3，其他为1
            int sourceCode = !TextUtils.isEmpty(sourceType) ? sourceType.equals("audio") ? 2 : sourceType.equals("video") ? 3 : 1 : 0;
            // Example: goodId 12, courseType 1, directPosition 0 and sourceType "video" give
            // "knowledge/detail/12?type=1&sourceCode=3&directPosition=0&sourceType=video"; a null
            // sourceType gives sourceCode 0 and prints "null" in the last slot.
            return String.format("knowledge/detail/%1$d?type=%2$d&sourceCode=%3$d&directPosition=%4$d&sourceType=%5$s", goodId, courseType, sourceCode, directPosition, sourceType);
        }
    }

    public static class PelroRia {
        public static Pair<String, String> EARLY_LEARN_HOME = new Pair<>("education/zaojiaoindex", "learn/home/transit");
    }

    public static class Math {
        /**
         * The first string of MATH_DETAIL has two %s placeholders and that of MATH_GAME_HOME has
         * three, which the caller fills before use.
         */
        public static Pair<String, String> MATH_DETAIL = new Pair<>("/mathbox/detail/%s?channelCode=%s", "math/courseDetail");
        public static Pair<String, String> MATH_GAME_HOME = new Pair<>("/mathbox/detail/%s?channelCode=%s&type=%s", "math/mathGame");
    }

    public static class Gendu {
        public static Pair<String, String> GENDU_HOME = new Pair<>("knowledge/follow/first/%s", "content/gendu/albumdetail");
    }

    public static class Post {
        public static String getPostDetailUrl(long postId) {
            return String.format("app/postshare/%1$d", postId);
        }
    }

    //周绘本
    public static class WeekBook {
        public static String getWeekBookDetailUrl(long categoryId, long courseId) {
            return String.format("weekBook/list?categoryId=%1$d&courseId=%2$d", categoryId, courseId);
        }
    }

    public static class WIKI {
        public static String getWikiNodeUrl(int postId) {
            return String.format("parentingChannel/baike/detailV2/%1$d", postId);
        }
        /**
         * Produces the same path shape as getWikiNodeUrl, differing only in the id passed.
         */
        public static String getWikiBookUrl(int categoryId) {
            return String.format("parentingChannel/baike/detailV2/%1$d", categoryId);
        }

    }
}

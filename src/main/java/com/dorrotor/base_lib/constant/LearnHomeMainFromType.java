/*
 * Lists the Chinese source labels that record which entry point led the user into an
 * early-learning course, and sorts them into two source types.
 */
package com.dorrotor.base_lib.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LearnHomeMainFromType {

    public static final String App_Main_home_early_learn_micro_component  = "APP端首页在家早教模块";
    public static final String App_parentchild_early_learn_component      = "APP亲子游戏在家早教模块";
    public static final String App_micro_page_link                        = "APP微页面链接";

    public static final String APP_micro_knowledgeListDist = "知识和课程分销";
    public static final String APP_Purchased_Knowledge_Purchased = "已购知识已购位";
    public static final String App_Purchased_Knowledge_Recommend = "已购知识推荐位";
    public static final String H5_SOCAIL_ACTIVITY_FROM = "从早教线下社交课进入";
    public static final String App_Community_Posts_Early_Learning = "APP社区帖子——早教打卡";
    public static final String App_My_early_learn_course = "APP我的早教课";
    public static final String App_Course_Detail_Guide = "从评测详情页引导进入";
    public static final String App_evaluation_recommond_video = "APP端成长测评推荐视频";
    public static final String App_Search_Early_Learning = "课程搜索早教课";


    //区分早教和测评
    public static String parse2SourceType(String type) {
        // Only the evaluation-video source yields "测评"; every other value, including null or an
        // unknown string, falls through to "早教". The null check comes first, so equals is never
        // called on null.
        if(type != null && type.equals(App_evaluation_recommond_video)) {
            return "测评";
        }
        return "早教";
    }

    /**
     * Lint accepts only the first three constants for a parameter marked with this annotation;
     * with SOURCE retention it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            App_Main_home_early_learn_micro_component,
            App_parentchild_early_learn_component,
            App_micro_page_link,
    })
    public @interface Type {
    }

}

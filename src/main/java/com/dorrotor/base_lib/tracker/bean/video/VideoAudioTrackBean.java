package com.dorrotor.base_lib.tracker.bean.video;

import androidx.annotation.Keep;

/**
 * Fields are static and not final, so each is one process-wide value that any code can overwrite;
 * title and businessType hold the current state. Some values repeat: Video_LEARN equals
 * BUSINESS_LEARN and AUDIO_CHILD equals BUSINESS_PATEN_CHILD, so the value alone cannot tell them
 * apart.
 */
@Keep
public class VideoAudioTrackBean {


    /**
     * 课程形式   视频
     */
    public static String COURSE_FORM_VIDEO = "视频";
    /**
     * 课程形式   音频
     */
    public static String COURSE_FORM_AUDIO = "音频";


    /**
     * 事业部 早教
     */
    public static String BUSINESS_LEARN = "早教";
    /**
     * 事业部 早教答疑
     */
    public static String BUSINESS_LEARN_ASK = "早教答疑";
    /**
     * 事业部 亲子
     */
    public static String BUSINESS_PATEN_CHILD = "亲子";
    /**
     * 事业部   免费知识
     */
    public static String BUSINESS_FREE_KNOW = "免费知识";
    /**
     * 事业部   知识付费
     */
    public static String BUSINESS_KNOWLEDGE = "知识付费";
    /**
     * 事业部   育儿百科
     */
    public static String BUSINESS_PARENT_CHANNEL = "育儿百科";
    /**
     * 事业部   体系课
     */
    public static String BUSINESS_alnefen = "体系课";
    /**
     * 事业部   数学盒子
     */
    public static String BUSINESS_MATH = "数学盒子";
    /**
     * 事业部   新细胞
     */
    public static String BUSINESS_NEW_CELL = "新细胞";


    /**
     * 当前标题
     */
    public static String title;


    /**
     * 当前事业部
     */
    public static String businessType;

    /**
     * 60秒栏目
     */
    public static String VIDEO_60S = "示例六十秒";


    /**
     * 60秒栏目  早教
     */
    public static String Video_LEARN = "早教";


    /*
     * 精品音频  每周听本书
     */
    public static String AUDIO_WEEK = "每周听本书";


    /*
     * 精品音频  亲子
     */
    public static String AUDIO_CHILD = "亲子";
    /*
     * 育儿知识
     */
    public static String AUDIO_PARENTING = "育儿知识";


}

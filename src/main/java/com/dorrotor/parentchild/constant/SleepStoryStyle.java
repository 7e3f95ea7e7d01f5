package com.dorrotor.parentchild.constant;

/**
 * @des : 微睡眠首页样式
 **/

public class SleepStoryStyle {
    //微睡眠story样式
    public static final int SLEEPSTORY = 1;
    //获取专辑样式
    public static final int ALBUMSTORY = 2;
}

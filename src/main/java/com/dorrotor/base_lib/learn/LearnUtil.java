/*
 * version1() always returns false, so any branch gated on it takes its other path.
 */
package com.dorrotor.base_lib.learn;

/**
 * 早教课程页的版本开关。
 */
public class LearnUtil {

    /** 旧版课程详情（所有课程类型都进 LearnCourseDetailActivity）；当前使用新版 */
    public static boolean version1() {
        return false;
    }
}

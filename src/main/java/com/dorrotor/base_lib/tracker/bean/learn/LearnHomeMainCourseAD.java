/*
 * Holds one ad click type as a string, null until set.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

/**
 * 早教首页主课广告点击埋点。
 */
public class LearnHomeMainCourseAD {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

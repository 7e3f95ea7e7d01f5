/*
 * Holds the clicked position as a string, null until set.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

/**
 * 早教预告课点击埋点。
 */
public class PreviewCourseClickBean {

    private String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}

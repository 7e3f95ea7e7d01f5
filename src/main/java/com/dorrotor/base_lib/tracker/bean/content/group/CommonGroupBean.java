/*
 * Holds two string fields for a group-buy tracking event, the source and the course title, each
 * null until set.
 */
package com.dorrotor.base_lib.tracker.bean.content.group;

/**
 * 拼团埋点。
 */
public class CommonGroupBean {

    private String from;
    private String course_title;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }
}

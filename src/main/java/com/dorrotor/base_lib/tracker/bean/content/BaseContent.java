/*
 * Holds the course id, title and channel code that course tracking events share, as plain strings
 * that stay null until set; ViewLessonDetail extends it.
 */
package com.dorrotor.base_lib.tracker.bean.content;

/**
 * 课程类埋点的公共字段。
 */
public class BaseContent {

    private String course_id;
    private String course_title;
    /**
     * Set separately from the course id and title.
     */
    private String channel_code;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }
}

/*
 * Holds the course id, type, name, stage and page type for one course-detail view event, all as
 * strings that stay null until set.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

/**
 * 早教课程详情浏览埋点。
 */
public class CourseDetailReadBean {

    /**
     * A string, like the other ids in the tracking beans.
     */
    private String course_id;
    private String course_type;
    private String course_name;
    /**
     * course_stage and page_type are free strings; no values are checked.
     */
    private String course_stage;
    private String page_type;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_stage() {
        return course_stage;
    }

    public void setCourse_stage(String course_stage) {
        this.course_stage = course_stage;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }
}

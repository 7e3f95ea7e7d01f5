/*
 * Holds the project and course the user checked in on, with ids and names as strings, each null
 * until set.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

/**
 * 早教打卡埋点。
 */
public class CourseSignBean {

    /**
     * The project and course pairs are set separately, so either can be filled without the other.
     */
    private String project_id;
    private String project_name;
    private String course_id;
    private String course_name;

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }
}

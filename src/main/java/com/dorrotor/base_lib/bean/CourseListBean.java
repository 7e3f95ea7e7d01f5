/*
 * Pairs a course id with its title.
 */
package com.dorrotor.base_lib.bean;

/**
 * 课程（切换级别用）。
 */
public class CourseListBean {

    /**
     * courseId defaults to 0 when unset.
     */
    private long courseId;
    private String title;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Plain serializable holder of a course's id and name, so it can go through Java serialization
 * with a post; the fields start as 0 and null.
 */
package com.dorrotor.base_lib.constant;

import java.io.Serializable;

/**
 * 帖子关联的早教课程。
 */
public class PostCourseBean implements Serializable {

    private long courseId;
    private String courseName;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}

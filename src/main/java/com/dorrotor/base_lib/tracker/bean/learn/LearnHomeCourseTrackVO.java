/*
 * Holds one course click from the learning home page: page type, project and course ids and names,
 * and source type, filled through setters.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

/**
 * 早教首页课程点击埋点。
 */
public class LearnHomeCourseTrackVO {

    /**
     * pageType is an int that reads 0 until set, while sourceType is a string that reads null
     * until set.
     */
    private int pageType;
    /**
     * Field names here are camelCase, unlike the snake_case fields of most other tracking beans in
     * this package.
     */
    private String projectId;
    private String projectName;
    private String courseId;
    private String courseName;
    private String sourceType;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}

package com.dorrotor.lib.base.component.coursedesc;

/**
 * What a course description page shows: its page URL, the course it belongs to and where it is
 * shown (location, -1 when unknown).
 */
public class CourseDescInstanceBean {

    private String url;
    private long courseId;
    private int location = -1;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}

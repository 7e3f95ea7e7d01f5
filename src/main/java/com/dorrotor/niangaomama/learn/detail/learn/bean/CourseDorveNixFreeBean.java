package com.dorrotor.niangaomama.learn.detail.learn.bean;

/**
 * What the "share to listen free" dialog of a course detail shares: the course and lesson
 * (subject) ids, a name, an image and the age in months the course suits.
 */
public class CourseDorveNixFreeBean {

    private String name;
    private String imageUrl;
    private long courseId;
    private long subjectId;
    private int coursePhase;
    private int phaseMonth;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public int getCoursePhase() {
        return coursePhase;
    }

    public void setCoursePhase(int coursePhase) {
        this.coursePhase = coursePhase;
    }

    public int getPhaseMonth() {
        return phaseMonth;
    }

    public void setPhaseMonth(int phaseMonth) {
        this.phaseMonth = phaseMonth;
    }
}

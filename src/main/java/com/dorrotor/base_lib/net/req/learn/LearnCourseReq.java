/*
 * Carries a subject id and a course id fixed at construction, plus a bizSymbol string and an int
 * onTrail value that are set afterwards through setters.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class LearnCourseReq {
    /**
     * These two have setters but no constructor argument, so bizSymbol is null and onTrail is 0
     * until set.
     */
    private String bizSymbol;
    private int onTrail;

    /**
     * Only the two-argument constructor sets these, since they have no setters.
     */
    private long subjectId;
    private long courseId;

    public LearnCourseReq() {
    }

    public LearnCourseReq(long subjectId, long courseId) {
        this.subjectId = subjectId;
        this.courseId = courseId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public int getOnTrail() {
        return onTrail;
    }

    public void setOnTrail(int onTrail) {
        this.onTrail = onTrail;
    }
}

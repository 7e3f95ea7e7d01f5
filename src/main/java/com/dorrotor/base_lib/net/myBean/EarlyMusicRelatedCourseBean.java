/*
 * Read-only description of a course: its tag, status, phaseMonth, titles and the subject and
 * course ids, plus a trialInAndroid flag.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class EarlyMusicRelatedCourseBean {
    private String courseTag;
    /**
     * courseStatus is an int code that this class leaves uninterpreted.
     */
    private int courseStatus;
    private boolean trialInAndroid;
    private int phaseMonth;
    private String courseTitle;
    private String subjectTitle;
    private long subjectId;
    private long courseId;

    public String getCourseTag() {
        return courseTag;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public boolean isTrialInAndroid() {
        return trialInAndroid;
    }

    /**
     * The only setter here, so trialInAndroid is the one value that can be changed after the bean
     * is filled.
     */
    public void setTrialInAndroid(boolean trialInAndroid) {
        this.trialInAndroid = trialInAndroid;
    }

    public int getPhaseMonth() {
        return phaseMonth;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public long getCourseId() {
        return courseId;
    }
}

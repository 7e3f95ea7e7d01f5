/*
 * Holds a course's detail as private fields read through getters, and rateStatus is the only one
 * with a setter. Fields the source leaves out keep Java defaults: null for the strings and the
 * list, 0 for the numbers and false for buy.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CourseDetailResponse {

    private String courseName;
    private String frontCover;
    private long subjectId;
    private String subjectName;
    private long courseId;
    /**
     * isBuy (an int) and buy (a boolean) are separate fields with separate getters, so one can be
     * set while the other stays at its default.
     */
    private int isBuy;
    private int containsVideo;
    private int phase;
    private int phaseMonth;
    private String detail;
    /**
     * Null when absent, so callers that loop over it need a null check first.
     */
    private List<RelatedCoursesBean> relatedCourses;
    private int rateSwitch;
    private int rateStatus;
    private boolean buy;

    public String getCourseName() {
        return courseName;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getContainsVideo() {
        return containsVideo;
    }

    public int getPhase() {
        return phase;
    }

    public int getPhaseMonth() {
        return phaseMonth;
    }

    public String getDetail() {
        return detail;
    }

    public List<RelatedCoursesBean> getRelatedCourses() {
        return relatedCourses;
    }

    public int getRateSwitch() {
        return rateSwitch;
    }

    public int getRateStatus() {
        return rateStatus;
    }

    public boolean isBuy() {
        return buy;
    }

    @Keep
    public static class RelatedCoursesBean {
        private String courseName;
        private String frontCover;
        private long courseId;
        private int containsVideo;

        public String getCourseName() {
            return courseName;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public long getCourseId() {
            return courseId;
        }

        public int getContainsVideo() {
            return containsVideo;
        }
    }

    /**
     * The only mutator, so rateStatus is the one value that can differ from what was first loaded.
     */
    public void setRateStatus(int rateStatus) {
        this.rateStatus = rateStatus;
    }
}

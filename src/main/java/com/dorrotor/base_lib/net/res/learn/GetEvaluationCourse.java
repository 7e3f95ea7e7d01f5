/*
 * Describes one course in GetEvaluationSubject's courseList. duration is a String and
 * containsVideo an int, and neither is parsed or converted here.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class GetEvaluationCourse {
    private String frontCover;
    private String duration;
    private int containsVideo;
    private String courseName;
    private long courseId;

    public String getFrontCover() {
        return frontCover;
    }

    public String getDuration() {
        return duration;
    }

    public int getContainsVideo() {
        return containsVideo;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getCourseId() {
        return courseId;
    }
}

/*
 * Pairs a subject id with a course id, both fixed at construction with no setters; the no-arg
 * constructor leaves both 0.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class BabyCareCourseDetailReq {
    private long subjectId;
    private long courseId;

    public BabyCareCourseDetailReq() {
    }

    public BabyCareCourseDetailReq(long subjectId, long courseId) {
        this.subjectId = subjectId;
        this.courseId = courseId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public long getCourseId() {
        return courseId;
    }
}

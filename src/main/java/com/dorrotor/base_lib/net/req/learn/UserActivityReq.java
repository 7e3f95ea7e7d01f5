/*
 * Pairs a subject id with a course id, both fixed by the two-argument constructor with no setters;
 * the no-arg form leaves both 0.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class UserActivityReq {
    private long subjectId;
    private long courseId;

    public UserActivityReq() {
    }

    public UserActivityReq(long subjectId, long courseId) {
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

/*
 * Pairs a course id with a subject id, both set through setters after the no-arg constructor and
 * reading 0 until set.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class AuthorityAuditionReq {
    private long courseId;
    private long subjectId;

    public AuthorityAuditionReq() {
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
}

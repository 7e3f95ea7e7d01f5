/*
 * Holds the course id for a teacher request; the only constructor requires it, so there is no
 * empty instance.
 */
package com.dorrotor.base_lib.net.req.educationnew;

import androidx.annotation.Keep;

@Keep
public final class TeacherReq {
    /**
     * Final class with final accessors, so neither the class nor its accessors can be overridden.
     */
    private long courseId;

    public TeacherReq(long courseId) {
        this.courseId = courseId;
    }

    public final long getCourseId() {
        return this.courseId;
    }

    public final void setCourseId(long courseId) {
        this.courseId = courseId;
    }
}

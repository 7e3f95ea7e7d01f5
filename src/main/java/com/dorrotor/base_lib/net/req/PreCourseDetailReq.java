/*
 * Immutable course id and relaId pair set by the two-argument constructor; both are longs, so
 * passing them in swapped order still compiles.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PreCourseDetailReq {
    private long courseId;
    private long relaId;

    public PreCourseDetailReq() {
    }

    public PreCourseDetailReq(long courseId, long relaId) {
        this.courseId = courseId;
        this.relaId = relaId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getRelaId() {
        return relaId;
    }
}

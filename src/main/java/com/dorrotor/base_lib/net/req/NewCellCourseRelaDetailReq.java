/*
 * Pairs a course id with a related id, both primitive longs that the only constructor takes
 * together.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class NewCellCourseRelaDetailReq {
    private long courseId;
    private long relaId;

    /**
     * Both arguments are long and courseId comes first, so passing them in the wrong order still
     * compiles.
     */
    public NewCellCourseRelaDetailReq(long courseId, long relaId) {
        this.courseId = courseId;
        this.relaId = relaId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getRelaId() {
        return relaId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }
}

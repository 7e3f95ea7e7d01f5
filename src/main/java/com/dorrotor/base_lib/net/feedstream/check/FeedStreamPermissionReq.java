/*
 * Request holder for a courseId and relaId pair. The only constructor takes both values, so there
 * is no no-argument constructor, and either value can later be replaced through its setter.
 */
package com.dorrotor.base_lib.net.feedstream.check;

import androidx.annotation.Keep;

@Keep
public class FeedStreamPermissionReq {

    private long courseId;
    private long relaId;

    public FeedStreamPermissionReq(long courseId, long relaId) {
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

/*
 * Request holding one courseId, which is set only through the one-argument constructor and is 0
 * otherwise.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class EarlyCourseRelatedMusicReq {
    private long courseId;

    public EarlyCourseRelatedMusicReq() {
    }

    public EarlyCourseRelatedMusicReq(long courseId) {
        this.courseId = courseId;
    }

    public long getCourseId() {
        return courseId;
    }
}

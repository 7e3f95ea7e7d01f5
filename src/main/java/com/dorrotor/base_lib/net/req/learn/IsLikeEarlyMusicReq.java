/*
 * Request body pairing a course ID with a resource ID, both boxed so either may be null; the
 * constructor sets both, and the setters can replace them.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class IsLikeEarlyMusicReq {

    private Long courseId;
    private Long relaId;

    public IsLikeEarlyMusicReq(Long courseId, Long relaId) {
        this.courseId = courseId;
        this.relaId = relaId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public Long getRelaId() {
        return relaId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setRelaId(Long relaId) {
        this.relaId = relaId;
    }
}

/*
 * Carries a subject id, a course id and an int likeType code, all fixed by the three-argument
 * constructor; there are no setters, so the no-arg form leaves all three 0.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class LikeEarlyBabyCareCourseReq {
    private long subjectId;
    private long courseId;
    private int likeType;

    public LikeEarlyBabyCareCourseReq() {
    }

    public LikeEarlyBabyCareCourseReq(long subjectId, long courseId, int likeType) {
        this.subjectId = subjectId;
        this.courseId = courseId;
        this.likeType = likeType;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getLikeType() {
        return likeType;
    }
}

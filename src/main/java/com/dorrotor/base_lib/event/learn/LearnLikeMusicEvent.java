/*
 * Event value holding a course id, a related id and a like flag, all set together by the
 * constructor.
 */
package com.dorrotor.base_lib.event.learn;

public class LearnLikeMusicEvent {

    public LearnLikeMusicEvent(long courseId, long relaId, boolean isLike) {

        this.courseId = courseId;
        this.relaId = relaId;
        this.isLike = isLike;
    }

    /**
     * These fields are package-private, so classes in the same package can read or change them
     * without the accessors.
     */
    long courseId;
    long relaId;
    boolean isLike;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getRelaId() {
        return relaId;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }
}

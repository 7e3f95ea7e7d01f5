/*
 * Identifies a follow-read poetry item by a related id, a course id, a category id and a business
 * symbol. They are filled either all at once by the four-argument constructor or one by one
 * through setters after the empty constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FollowReadPoetryDetailReq {
    /**
     * All three ids are primitive longs, so any id left unset reads as 0 rather than null.
     */
    private long relaId;

    private long courseId;

    private long categoryId;

    private String bizSymbol;

    public FollowReadPoetryDetailReq() {
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getRelaId() {
        return relaId;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public FollowReadPoetryDetailReq(long relaId, long courseId, long categoryId, String bizSymbol) {
        this.relaId = relaId;
        this.courseId = courseId;
        this.categoryId = categoryId;
        this.bizSymbol = bizSymbol;
    }
}

/*
 * Mutable holder of course, category and related ids plus an int type code, filled through setters
 * after the no-arg constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CourseUnLockReq {
    private long courseId;
    private long categoryId;
    /**
     * type has no named values in this class; like every id here it reads 0 until its setter runs.
     */
    private int type;
    private long relaId;

    public CourseUnLockReq() {
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRelaId() {
        return relaId;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }
}

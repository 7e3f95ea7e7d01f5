/*
 * Mutable pair of a category id and a course id, both long, set through setters and returned
 * unchanged; either reads 0 until its setter runs.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CategoryCourseReq {
    private long categoryId;
    private long courseId;

    public CategoryCourseReq() {
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
}

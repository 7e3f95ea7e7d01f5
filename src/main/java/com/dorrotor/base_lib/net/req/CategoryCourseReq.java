package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CategoryCourseReq {
    private long categoryId;
    private long courseId;

    public CategoryCourseReq() {
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
}

package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CourseUnLockReq {
    private long courseId;
    private long categoryId;
    private int type;
    private long relaId;

    public CourseUnLockReq() {
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }
}

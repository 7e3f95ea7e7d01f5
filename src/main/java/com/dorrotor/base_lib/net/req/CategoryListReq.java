/*
 * Holds a single course id, set through its setter and 0 until then.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CategoryListReq {
    private long courseId;

    public CategoryListReq() {
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
}

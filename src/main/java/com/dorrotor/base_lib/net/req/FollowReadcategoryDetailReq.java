/*
 * Identifies a follow-read category within a course by a course id, a category id and a business
 * symbol; it has the same fields as the poetry detail request, minus relaId.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FollowReadcategoryDetailReq {
    /**
     * Both ids are primitive, so each one reads 0 until it is set.
     */
    private long courseId;

    private long categoryId;

    private String bizSymbol;

    public FollowReadcategoryDetailReq() {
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

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public FollowReadcategoryDetailReq(long courseId, long categoryId, String bizSymbol) {
        this.courseId = courseId;
        this.categoryId = categoryId;
        this.bizSymbol = bizSymbol;
    }
}

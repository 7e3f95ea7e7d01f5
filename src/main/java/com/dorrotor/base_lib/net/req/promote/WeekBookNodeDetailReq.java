/*
 * Holds relaId and categoryId, both set by the only constructor, alongside a courseSymbol preset
 * to "weekBook".
 */
package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

/**
 * {
 * "courseSymbol": "weekBook",
 * "relaId": "4513",
 * "categoryId": ""
 * }
 */
@Keep
public class WeekBookNodeDetailReq {
    private String courseSymbol = "weekBook";
    private long relaId;
    private long categoryId;

    public WeekBookNodeDetailReq(long relaId, long categoryId) {
        this.relaId = relaId;
        this.categoryId = categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getRelaId() {
        return relaId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    /**
     * Unboxes into the primitive long field, so passing null throws NullPointerException.
     */
    public void setRelaId(Long relaId) {
        this.relaId = relaId;
    }
}

/*
 * Request body with the same four identifiers as the poetry detail request, here labelled inline,
 * used to fetch a follow-read source; each field stays at 0 or null until its setter runs.
 */
package com.dorrotor.base_lib.net.req.gendu;

import androidx.annotation.Keep;

@Keep
public class GetFollowReadSourceReq {
    private long relaId;  //资源ID
    private long courseId;  //课程ID
    private long categoryId;  //课程分类
    /**
     * Null until setBizSymbol is called, unlike the numeric IDs, which default to 0.
     */
    private String bizSymbol;  //合作方身份标识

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
}

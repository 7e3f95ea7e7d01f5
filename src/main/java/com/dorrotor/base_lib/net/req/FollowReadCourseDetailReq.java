/*
 * Identifies a follow-read course by its id and a business symbol.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FollowReadCourseDetailReq {
    private long courseId;

    private String bizSymbol;

    public FollowReadCourseDetailReq() {
    }

    public long getCourseId() {
        return courseId;
    }

    /**
     * getCourseSymbol and setCourseSymbol read and write the bizSymbol field, so the symbol is
     * accessed under the courseSymbol name.
     */
    public String getCourseSymbol() {
        return bizSymbol;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public FollowReadCourseDetailReq(long courseId, String bizSymbol) {
        this.courseId = courseId;
        this.bizSymbol = bizSymbol;
    }
}

/*
 * Immutable request with a course id, relaId and bizSymbol string, all set by the three-argument
 * constructor; no setters exist.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PreMathGameCourseDetailReq {
    private long courseId;
    private long relaId;
    /**
     * Stays null, and both ids stay 0, when the object is built with the no-argument constructor.
     */
    private String bizSymbol;

    public PreMathGameCourseDetailReq() {
    }

    public PreMathGameCourseDetailReq(long courseId, long relaId, String bizSymbol) {
        this.courseId = courseId;
        this.relaId = relaId;
        this.bizSymbol = bizSymbol;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getRelaId() {
        return relaId;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }
}

/*
 * Carries a single course symbol string for an early-education course request; after the empty
 * constructor it is null until setCourseSymbol fills it.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class EarlyCourseSymbolReq {
    private String courseSymbol;

    public EarlyCourseSymbolReq() {
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public EarlyCourseSymbolReq(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }
}

/*
 * Holds one courseSymbol, preset to "weekBook", which keeps that value unless setCourseSymbol
 * replaces it.
 */
package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

/**
 * 周书列表查询
 */

@Keep
public class WeekBookListReq {

    private String courseSymbol = "weekBook";

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

}

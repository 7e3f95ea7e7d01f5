/*
 * Request body with a single course symbol string, which stays null until setCourseSymbol is
 * called.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class LearnGamListReq {
    private String courseSymbol;

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }
}

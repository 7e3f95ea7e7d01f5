/*
 * Request body carrying a single phase-month filter for a course list; the boxed Integer can be
 * null, unlike an int.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class CoursesReq {

    private Integer phaseMonth;

    public CoursesReq(Integer phaseMonth) {
        this.phaseMonth = phaseMonth;
    }

    public Integer getPhaseMonth() {
        return phaseMonth;
    }

    public void setPhaseMonth(Integer phaseMonth) {
        this.phaseMonth = phaseMonth;
    }
}

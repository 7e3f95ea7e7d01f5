/*
 * Holds a course id as a String, unlike the long course ids elsewhere in these classes, and it is
 * null until set.
 */
package com.dorrotor.base_lib.net.req.evalucation;

import androidx.annotation.Keep;

@Keep
public class EvaluationPlayReq {
    private String courseId;

    public EvaluationPlayReq() {
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}

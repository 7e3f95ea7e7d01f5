/*
 * Extends BaseContent with a course's original and current price for a course-detail view. As
 * primitive doubles, both default to 0.0 when never set, and the setters store values without
 * checks.
 */
package com.dorrotor.base_lib.tracker.bean.content;

import androidx.annotation.Keep;

@Keep
public class ViewCourseDetail extends BaseContent {
    private double course_original_price;
    private double course_price;

    public double getCourse_original_price() {
        return course_original_price;
    }

    public void setCourse_original_price(double course_original_price) {
        this.course_original_price = course_original_price;
    }

    public double getCourse_price() {
        return course_price;
    }

    public void setCourse_price(double course_price) {
        this.course_price = course_price;
    }
}

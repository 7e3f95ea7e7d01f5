/*
 * Extends BaseContent with the prices, share method, share URL and position of a shared course,
 * exposed through plain getters and setters that store values without checks. The two prices are
 * primitive doubles, so an unset price reads as 0.0 rather than null. That default cannot be told
 * apart from a real zero price.
 */
package com.dorrotor.base_lib.tracker.bean.content;

import androidx.annotation.Keep;

@Keep
public class ShareCourse extends BaseContent {
    private double course_original_price;
    private double course_price;
    private String share_method;
    private String share_url;
    private String position;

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

    public String getShare_method() {
        return share_method;
    }

    public void setShare_method(String share_method) {
        this.share_method = share_method;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}

/*
 * Holds the source page type and the current page type of a course tracking event as two strings
 * with plain setters and getters; neither field is checked or defaulted, so an unset one stays
 * null.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

import androidx.annotation.Keep;

@Keep
public class PredictionCourseTrackVO {
    /**
     * 来源页面类型
     */
    private String source_type;

    /**
     * 页面类型
     */
    private String page_type;

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getSource_type() {
        return source_type;
    }
}

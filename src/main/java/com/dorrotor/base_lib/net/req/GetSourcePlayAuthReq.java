/*
 * Holds the parameters of a play-authorization request for one piece of content: a content id plus
 * an optional business type, course symbol and related id, each read and written through plain
 * accessors.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetSourcePlayAuthReq {

    /**
     * bizType and relaId are boxed, so they stay null when unset instead of reading 0.
     */
    private Integer bizType;
    private String contentId;
    private String courseSymbol;
    private Long relaId;

    public GetSourcePlayAuthReq() {
    }

    /**
     * Sets only contentId; the other three fields stay null.
     */
    public GetSourcePlayAuthReq(String contentId) {
        this.contentId = contentId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public Long getRelaId() {
        return relaId;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public void setRelaId(Long relaId) {
        this.relaId = relaId;
    }
}

/*
 * Collects the identifiers for a play-authorization request: business type, content, course,
 * relation, subject and user ids, course symbol and a trial flag, each with its own getter and
 * setter.
 */
package com.dorrotor.base_lib.net.req.common;

import androidx.annotation.Keep;

@Keep
public class CommonGetPlayAuthReq {

    /**
     * The boxed fields stay null until set, while onTrail is a primitive and always has a value.
     */
    private Integer bizType;
    private String contentId;
    // 课程id
    private Long courseId;
    private String courseSymbol;
    /**
     * Starts at 0 explicitly; the other values it may take are not defined in this class.
     */
    private int onTrail = 0;
    // 课程关系id
    private Long relaId;
    private Long subjectId;
    // 用户id
    private Long userId;

    public Integer getBizType() {
        return bizType;
    }

    public String getContentId() {
        return contentId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public int getOnTrail() {
        return onTrail;
    }

    public Long getRelaId() {
        return relaId;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public void setOnTrail(int onTrail) {
        this.onTrail = onTrail;
    }

    public void setRelaId(Long relaId) {
        this.relaId = relaId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

/*
 * Holds three ids (relaId, sourceId and courseId), a bizType and bizSymbol, and a float
 * playPercent. It can be filled field by field after the empty constructor, or mostly in one step
 * with the five-argument one.
 */
package com.dorrotor.base_lib.net.req.promote;

import androidx.annotation.Keep;

@Keep
public class PlayBehaviorReq {
    private Long relaId;
    private Long sourceId;
    private Long courseId;
    /**
     * This is a primitive float, so it reads 0.0 rather than null when never set; every other
     * field here is null until assigned.
     */
    private float playPercent;
    private Integer bizType;
    private String bizSymbol;

    public PlayBehaviorReq() {}

    public String getBizSymbol() {
        return bizSymbol;
    }

    public Integer getBizType() {
        return bizType;
    }

    public Long getCourseId() {
        return courseId;
    }

    public float getPlayPercent() {
        return playPercent;
    }

    public Long getRelaId() {
        return relaId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setPlayPercent(float playPercent) {
        this.playPercent = playPercent;
    }

    public void setRelaId(Long relaId) {
        this.relaId = relaId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Takes bizType before playPercent in its parameter list but never sets bizSymbol, which stays
     * null unless setBizSymbol is called.
     */
    public PlayBehaviorReq(Long relaId, Long sourceId, Long courseId, Integer bizType, float playPercent) {
        this.relaId = relaId;
        this.sourceId = sourceId;
        this.playPercent = playPercent;
        this.courseId = courseId;
        this.bizType = bizType;
    }
}

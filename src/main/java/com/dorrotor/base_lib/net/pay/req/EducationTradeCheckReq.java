/*
 * Mutable holder of three int codes and a course id, filled through setters after the no-arg
 * constructor and returned unchanged by the getters.
 */
package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class EducationTradeCheckReq {
    /**
     * No named constants for the int codes exist in this class, so callers must supply the values
     * themselves; an unset code reads 0.
     */
    private int tradeType;
    private int tradeStatus;
    private long courseId;
    private int bizType;

    public EducationTradeCheckReq() {
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}

/*
 * Mutable holder of one certificate's values, with plain getters and setters and no logic. It
 * implements Serializable, so every field must stay serializable; the current five are primitives
 * or String, and any new field of another type must be serializable or transient.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import java.io.Serializable;

/**
 * H5 传来的早教证书/勋章信息（宝宝、获得时间、类型、月龄）。
 */
public class EarlyCertificateBean implements Serializable {

    /**
     * achieveType and monthPhase are primitive ints that read 0 when absent; nothing here limits
     * their range.
     */
    private int achieveType;
    private long achieveTime;
    private String babyName;
    private String babyHead;
    private int monthPhase;

    public int getAchieveType() {
        return achieveType;
    }

    public void setAchieveType(int achieveType) {
        this.achieveType = achieveType;
    }

    public long getAchieveTime() {
        return achieveTime;
    }

    public void setAchieveTime(long achieveTime) {
        this.achieveTime = achieveTime;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBabyHead() {
        return babyHead;
    }

    public void setBabyHead(String babyHead) {
        this.babyHead = babyHead;
    }

    public int getMonthPhase() {
        return monthPhase;
    }

    public void setMonthPhase(int monthPhase) {
        this.monthPhase = monthPhase;
    }
}

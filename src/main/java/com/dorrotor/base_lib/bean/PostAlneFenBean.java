/*
 * Holds one course record with its related item, business type and symbol, cover images,
 * subscription count, play day, medal count and a phase description, each as a plain field with
 * its own getter and setter. It is Serializable, so Java serialization writes every field and an
 * instance can be passed whole. No method checks or derives a value.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;

public class PostAlneFenBean implements Serializable {

    /**
     * Identifiers here are longs, while subscriptions, playDay and medalNums are ints, so those
     * counts cannot go above Integer.MAX_VALUE.
     */
    private long phaseCourseId;
    private long relaId;
    private String relaName;
    private String relaFrontCover;
    /**
     * bizType is a raw int code and bizSymbol is a separate string, and neither setter checks that
     * the two agree.
     */
    private int bizType;
    private String bizSymbol;
    private long courseId;
    private String courseName;
    private String frontCover;
    private int subscriptions;
    private int playDay;
    private int medalNums;
    private String phaseDesc;

    /**
     * Setting subscriptions to 0 matches the default value of an int field, so a new instance
     * starts at zero with or without this line. The other fields stay null or zero until they are
     * set.
     */
    public PostAlneFenBean() {
        this.subscriptions = 0;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public int getBizType() {
        return bizType;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public int getMedalNums() {
        return medalNums;
    }

    public long getPhaseCourseId() {
        return phaseCourseId;
    }

    public String getPhaseDesc() {
        return phaseDesc;
    }

    public int getPlayDay() {
        return playDay;
    }

    public String getRelaFrontCover() {
        return relaFrontCover;
    }

    public long getRelaId() {
        return relaId;
    }

    public String getRelaName() {
        return relaName;
    }

    public int getSubscriptions() {
        return subscriptions;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setMedalNums(int medalNums) {
        this.medalNums = medalNums;
    }

    public void setPhaseCourseId(long phaseCourseId) {
        this.phaseCourseId = phaseCourseId;
    }

    public void setPhaseDesc(String phaseDesc) {
        this.phaseDesc = phaseDesc;
    }

    public void setPlayDay(int playDay) {
        this.playDay = playDay;
    }

    public void setRelaFrontCover(String relaFrontCover) {
        this.relaFrontCover = relaFrontCover;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public void setRelaName(String relaName) {
        this.relaName = relaName;
    }

    public void setSubscriptions(int subscriptions) {
        this.subscriptions = subscriptions;
    }

}

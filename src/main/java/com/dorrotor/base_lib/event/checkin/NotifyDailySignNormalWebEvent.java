/*
 * Event carrying four identifiers, all filled by the constructor; setters allow later edits, and
 * no method checks or combines the values.
 */
package com.dorrotor.base_lib.event.checkin;

/**
 * 音频开始播放，通知每日签到网页（课程、关联、业务类型、来源）。
 */
public class NotifyDailySignNormalWebEvent {

    private long courseId;
    private long relationId;
    private int bizType;
    private int sourceCode;

    /**
     * All four values are required here, and there is no empty constructor, so every instance
     * carries the course, relation, business type and source code the sender gave.
     */
    public NotifyDailySignNormalWebEvent(long courseId, long relationId, int bizType, int sourceCode) {

    this.courseId = courseId;

    this.relationId = relationId;

    this.bizType = bizType;

    this.sourceCode = sourceCode;

    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
    }
}

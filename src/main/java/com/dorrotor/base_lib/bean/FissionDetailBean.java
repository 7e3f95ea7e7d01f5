/*
 * Fission activity record of plain fields.
 */
package com.dorrotor.base_lib.bean;

/**
 * 裂变活动详情。
 */
public class FissionDetailBean {

    /**
     * activityId is boxed and may be null, while fissionPrice is an int and remainTime a long.
     */
    private Long activityId;
    private String activityName;
    private int fissionPrice;
    private long remainTime;

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getFissionPrice() {
        return fissionPrice;
    }

    public void setFissionPrice(int fissionPrice) {
        this.fissionPrice = fissionPrice;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    /**
     * finish defaults to false and is not derived from remainTime.
     */
    private boolean finish;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}

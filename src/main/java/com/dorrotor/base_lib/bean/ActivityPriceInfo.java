/*
 * Price-activity record held as plain fields with no derived values. A time left, a start time and
 * an end time are each stored separately, and nothing in the class keeps them consistent with one
 * another.
 */
package com.dorrotor.base_lib.bean;

/**
 * 商品活动价信息（type 活动类型，hasStart 2 进行中）。
 */
public class ActivityPriceInfo {

    /**
     * All numeric fields are primitives, so a missing value reads as 0 and cannot be told apart
     * from a real 0.
     */
    private long activityPriceId;
    private int type;
    private int hasStart;
    private long activityPrice;
    /**
     * Stored as given. It is not computed from startTime or endTime here.
     */
    private long remainTime;
    private long startTime;
    private long endTime;
    private String activityUrl;
    private String backgroundImage;

    public long getActivityPriceId() {
        return activityPriceId;
    }

    public void setActivityPriceId(long activityPriceId) {
        this.activityPriceId = activityPriceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHasStart() {
        return hasStart;
    }

    public void setHasStart(int hasStart) {
        this.hasStart = hasStart;
    }

    public long getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(long activityPrice) {
        this.activityPrice = activityPrice;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}

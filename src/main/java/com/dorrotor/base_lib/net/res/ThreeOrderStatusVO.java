/*
 * Holds the status of one order activity for a user: amounts, counts, task number and a time
 * window, filled in through setters and read back through getters. Two methods derive answers from
 * these fields: isCompleted checks the task number, and isTimeValid checks whether the window is
 * still open. isTimeValid measures against the stored currentTime rather than the device clock.
 * The @Keep annotation stops code shrinking from removing or renaming the class.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.UserPrefs;

@Keep
public class ThreeOrderStatusVO {

    private String activityId;
    private String activityType;

    /**
     * isTimeValid compares endTime against this value, so it must be set together with endTime;
     * left at 0, any positive endTime counts as still valid.
     */
    private long currentTime;

    private long confirmPrice;
    //优惠订单确认收货数量
    private int confirmCount;


    private long endTime;

    //优惠订单实际支付金额
    private long payPrice;
    //新用户，订单支付数量
    private int payCount;

    private long refundPrice;
    /**
     * isCompleted reads this field alone; none of the counts or prices affect it.
     */
    private int taskNo;


    private long startTime;
    private int statusId;
    private long taskFinishTime;
    private long userId;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public int getConfirmCount() {
        return confirmCount;
    }

    public long getConfirmPrice() {
        return confirmPrice;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPayCount() {
        return payCount;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public long getRefundPrice() {
        return refundPrice;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatusId() {
        return statusId;
    }

    public long getTaskFinishTime() {
        return taskFinishTime;
    }

    public int getTaskNo() {
        return taskNo;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * A task number of 2 or more counts as completed: 0 (the default) or 1 gives false, while 2 or
     * 3 gives true.
     */
    public boolean isCompleted() {
        return this.taskNo >= 2;
    }

    /**
     * 是否在有效的新手时间内
     * true 在时间内；false 超过时间
     */
    public boolean isTimeValid() {
        // When UserPrefs reports a mall new user (called with true), the window is skipped and the
        // result is true whatever endTime holds.
        if (UserPrefs.isMallNewUser(true)) {
            return true;
        }
        // Equal times count as expired: endTime 1000 with currentTime 1000 gives false, and
        // endTime 1001 gives true. If neither field was ever set, 0 <= 0 also gives false.
        if (endTime <= this.currentTime) {
            return false;
        }
        return true;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setConfirmCount(int confirmCount) {
        this.confirmCount = confirmCount;
    }

    public void setConfirmPrice(long confirmPrice) {
        this.confirmPrice = confirmPrice;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public void setPayPrice(long payPrice) {
        this.payPrice = payPrice;
    }

    public void setRefundPrice(long refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setTaskFinishTime(long taskFinishTime) {
        this.taskFinishTime = taskFinishTime;
    }

    public void setTaskNo(int taskNo) {
        this.taskNo = taskNo;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

/*
 * Represents one calendar day's task state with int flags and turns them into booleans by testing
 * for exactly 1.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class MissionCalendarBean {

    private int day; // 哪一天

    private int isSign; // 是否签到

    private int isShare; // 是否分享

    private int isComplete; // 是否完成任务  1就是完成，  0就是还没完成

    private int isCompensate; // 是否补签 1是  0否

    /**
     * Any value other than 1, such as 2 or -1, reads as false.
     */
    public boolean isSign() {
        return isSign == 1;
    }

    public boolean isShare() {
        return isShare == 1;
    }

    public boolean isComplete() {
        return isComplete == 1;
    }

    /**
     * True only when the day isn't complete but has a sign or a share. For example, isSign=1,
     * isShare=0, isComplete=0 gives true, while isComplete=1 gives false whatever the others are.
     * A stray isComplete=2 makes both isComplete() and this method false.
     */
    public boolean isPartComplete(){
        return isComplete == 0 && (isShare==1|| isSign ==1);
    }


    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getIsCompensate() {
        return isCompensate;
    }

    public void setIsCompensate(int isCompensate) {
        this.isCompensate = isCompensate;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    /**
     * Leaves isCompensate at 0.
     */
    public MissionCalendarBean(int day, int isSign, int isShare, int isComplete) {
        this.day = day;
        this.isSign = isSign;
        this.isShare = isShare;
        this.isComplete = isComplete;
    }

    /**
     * Needed because declaring the four-argument constructor removes Java's implicit no-argument
     * one.
     */
    public MissionCalendarBean(){}
}

/*
 * Stores seven primitive values: three int flags, two long ids and two int day counters, each 0
 * until its setter runs.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so changing the fields breaks reading earlier
 * serialized copies. Carries the isSign, isShare and isComplete flags of DorveNixSuccessResponse
 * plus day counters.
 */
@Keep
public class LearnSignResponse implements Serializable {

    /**
     * consecutiveDays and totalDays are independent ints; nothing here checks that the streak
     * stays at or below the total.
     */
    private int consecutiveDays;
    private int isComplete;
    private int isShare;
    private int isSign;
    /**
     * A long here, while LearnTradeBean keeps its postId as a String, so moving a value between
     * them needs a conversion.
     */
    private long postId;
    private long signLogId;
    private int totalDays;

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public int getIsShare() {
        return isShare;
    }

    public int getIsSign() {
        return isSign;
    }

    public long getPostId() {
        return postId;
    }

    public long getSignLogId() {
        return signLogId;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setSignLogId(long signLogId) {
        this.signLogId = signLogId;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

}

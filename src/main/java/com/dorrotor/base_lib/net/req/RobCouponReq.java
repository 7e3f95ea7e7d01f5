/*
 * Mutable request with user, group and live coupon record ids plus a key string, each set through
 * its own setter after the no-argument constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class RobCouponReq {
    private long userId;
    private long groupId;
    /**
     * Null until setKey runs, while the three long ids default to 0.
     */
    private String key;
    private long liveCouponRecordId;

    public RobCouponReq() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getLiveCouponRecordId() {
        return liveCouponRecordId;
    }

    public void setLiveCouponRecordId(long liveCouponRecordId) {
        this.liveCouponRecordId = liveCouponRecordId;
    }
}

/*
 * Holds a popup coupon: an amount, a description, an expiry string, a countdown and three use
 * links. isEmpty treats the record as absent when both the amount and the countdown are zero,
 * which is what a fresh instance with neither set holds.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class FetchGroupBuyPopupCouponRes {
    private long denomination;
    private String description;
    private String useUrl;
    private String useUrlApp;
    private String useUrlWx;
    private String expireTime;
    //倒计时
    private long timeLeft;

    public long getDenomination() {
        return denomination;
    }

    public String getDescription() {
        return description;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public String getUseUrl() {
        return useUrl;
    }

    public String getUseUrlApp() {
        return useUrlApp;
    }

    public String getUseUrlWx() {
        return useUrlWx;
    }

    /**
     * Both values must be 0. An amount of 0 with a countdown of 30 gives false, and a negative
     * countdown also counts as not empty. The description and links play no part in the check.
     */
    public boolean isEmpty() {
        return denomination == 0 && timeLeft == 0;
    }

    public void setDenomination(long denomination) {
        this.denomination = denomination;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setUseUrl(String useUrl) {
        this.useUrl = useUrl;
    }

    public void setUseUrlApp(String useUrlApp) {
        this.useUrlApp = useUrlApp;
    }

    public void setUseUrlWx(String useUrlWx) {
        this.useUrlWx = useUrlWx;
    }
}

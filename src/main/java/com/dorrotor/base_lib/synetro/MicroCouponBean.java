/*
 * Adds a coupon id, a coupon key and a post-fetch prompt mode to MicroImageBean, with one check
 * for each prompt mode.
 */
package com.dorrotor.base_lib.synetro;

import androidx.annotation.Keep;

@Keep
public class MicroCouponBean extends MicroImageBean {

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponKey(String couponKey) {
        this.couponKey = couponKey;
    }

    public long getCouponId() {
        return couponId;
    }

    public String getCouponKey() {
        return couponKey;
    }

    /**
     * 领券后弹窗提示字段：
     * 0 不弹框
     * 1 飘窗提示
     * 2 弹窗提示
     * 3 直接跳转
     */
    private int fetchResultPrompt;

    public int getFetchResultPrompt() {
        return fetchResultPrompt;
    }

    public void setFetchResultPrompt(int fetchResultPrompt) {
        this.fetchResultPrompt = fetchResultPrompt;
    }

    /**
     * Each check matches one value: 3 for auto-skip, 2 for a pop-up and 1 for a floating tip. A
     * value of 0, the default, or any other number makes all three checks false.
     */
    public boolean autoSkipResult(){
        return fetchResultPrompt == 3;
    }

    public boolean popResult(){
        return fetchResultPrompt == 2;
    }

    public boolean tostResult(){
        return fetchResultPrompt == 1;
    }

    private long couponId;
    private String couponKey;
}

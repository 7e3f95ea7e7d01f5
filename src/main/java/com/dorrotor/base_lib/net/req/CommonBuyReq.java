/*
 * Describes the purchase of a course under a business type, with optional coupon, distributor,
 * deduction, origin and channel data. A caller uses either the two-argument constructor plus
 * setters, or the seven-argument constructor, which fills every field except channelCodeMall and
 * bizSymbol. bizType and courseId are primitive; the other fields are references that stay null
 * until set.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommonBuyReq {
    private long bizType;
    private long courseId;

    private String couponId;

    /**
     * Stored as a boxed Long, while the getter and setter use a primitive long, so the value is
     * boxed when set and unboxed when read.
     */
    private Long distUserId;

    /**
     * Boxed in the same way as distUserId: setDeductionPrice boxes its long and getDeductionPrice
     * unboxes it.
     */
    private Long deductionPrice;

    private String requestFrom;

    private String channelCode;

    private String channelCodeMall;

    private String bizSymbol;

    public CommonBuyReq() {
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public long getBizType() {
        return bizType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelCodeMall() {
        return channelCodeMall;
    }

    public String getCouponId() {
        return couponId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getDeductionPrice() {
        return deductionPrice;
    }

    public long getDistUserId() {
        return distUserId;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setBizType(long bizType) {
        this.bizType = bizType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelCodeMall(String channelCodeMall) {
        this.channelCodeMall = channelCodeMall;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setDeductionPrice(long deductionPrice) {
        this.deductionPrice = deductionPrice;
    }

    public void setDistUserId(long distUserId) {
        this.distUserId = distUserId;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }

    /**
     * Leaves couponId, distUserId, deductionPrice and all the string fields null.
     */
    public CommonBuyReq(long bizType, long courseId) {
        this.bizType = bizType;
        this.courseId = courseId;
    }

    /**
     * distUserId and deductionPrice arrive as primitive longs and are boxed on assignment, so
     * neither is null after this constructor; channelCodeMall and bizSymbol stay null.
     */
    public CommonBuyReq(long bizType, long courseId, String couponId, long distUserId, long deductionPrice, String requestFrom, String channelCode) {
        this.bizType = bizType;
        this.courseId = courseId;
        this.couponId = couponId;
        this.distUserId = distUserId;
        this.deductionPrice = deductionPrice;
        this.requestFrom = requestFrom;
        this.channelCode = channelCode;
    }
}

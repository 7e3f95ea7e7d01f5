/*
 * Maps only the inner data object of the purchase response shown above, not its code or message.
 * It holds a course ID, an order number and two int flags.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

/**
 * {
 * "code": 200,
 * "message": "string",
 * "data": {
 * "courseId": 0,
 * "isFree": 0,
 * "isGive": 0,
 * "orderNo": 0
 * }
 * }
 */
@Keep
public class CommonBuyRes {
    private long courseId;

    /**
     * 是否免费 0：不免费 1：免费
     */
    private int isFree;

    /**
     * 是否已赠送
     */
    private int isGive;
    /**
     * Stored as long, like courseId, so order numbers beyond int range still fit.
     */
    private long orderNo;

    public long getCourseId() {
        return courseId;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsGive() {
        return isGive;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }
}

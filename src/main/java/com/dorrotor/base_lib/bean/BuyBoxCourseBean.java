/*
 * Holds a long course id, a long order number and two int flags, isFree and isGive, all 0 on a new
 * instance. Its getters and setters pass values through unchanged, with no range checks.
 */
package com.dorrotor.base_lib.bean;

public class BuyBoxCourseBean {

    private long courseId;
    private long orderNo;
    /**
     * 是否免费课
     */
    private int isFree;

    private int isGive;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsGive() {
        return isGive;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }
}

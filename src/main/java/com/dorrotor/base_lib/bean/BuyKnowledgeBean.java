/*
 * Holds a goods id and an order number as longs, two window strings, and the same two int flags as
 * BuyBoxCourseBean. Its plain accessors neither check nor convert, and a new instance reads 0 for
 * the numbers.
 */
package com.dorrotor.base_lib.bean;

public class BuyKnowledgeBean {
    private long goodsId;
    private long orderNo;
    /**
     * Both window strings are kept exactly as received and stay null until set; this class neither
     * parses nor validates them.
     */
    private String afterBuyWindow;
    private String afterBuyFlowWindow;
    /**
     * 是否免费课
     */
    private int isFree;

    private int isGive;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public String getAfterBuyWindow() {
        return afterBuyWindow;
    }

    public void setAfterBuyWindow(String afterBuyWindow) {
        this.afterBuyWindow = afterBuyWindow;
    }

    public String getAfterBuyFlowWindow() {
        return afterBuyFlowWindow;
    }

    public void setAfterBuyFlowWindow(String afterBuyFlowWindow) {
        this.afterBuyFlowWindow = afterBuyFlowWindow;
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

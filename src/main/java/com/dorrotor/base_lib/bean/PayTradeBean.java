/*
 * Serializable holder for the details of a trade to be paid: its id, payment amount and type,
 * group-buy data and earlyTradeSubType. Its trade-type checks each match fixed codes. Types 3 and
 * 4 each have a check of their own, and types 0, 1, 11 and 13 count as mall trades.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;

public class PayTradeBean implements Serializable {


    private long tradeId;

    /**
     * 支付金额
     */
    private long payment;
    /**
     * 订单类型
     */
    private int tradeType;

    /**
     * 团购id
     */
    private long groupBuyId;
    /**
     * 团购类型
     */
    private int groupBuyType;
    /**
     * 是否发起的是商城团购还是幼教团购，如果是true表示是商城团购
     */
    private boolean isMallGroupBy;

    /**
     * 是否是团购早柑订单
     */
    private boolean isGroupBuyEarlyGam;

    /**
     * 团购定义id
     */
    private int groupBuyDefineId;

    /**
     * 早教的子订单类型
     */
    public int earlyTradeSubType;


    /**
     * 团购详情地址
     */
    private String groupByDetailUrl;


    /**
     * earlyTradeSubType is public, unlike the other fields, so code can also read or write it
     * without these accessors.
     */
    public int getEarlyTradeSubType() {
        return earlyTradeSubType;
    }

    public int getGroupBuyDefineId() {
        return groupBuyDefineId;
    }

    public long getGroupBuyId() {
        return groupBuyId;
    }

    public int getGroupBuyType() {
        return groupBuyType;
    }

    public String getGroupByDetailUrl() {
        return groupByDetailUrl;
    }

    public long getPayment() {
        // Returned as stored; no unit or scale is applied in this class.
        return payment;
    }

    public long getTradeId() {
        return tradeId;
    }

    public int getTradeType() {
        return tradeType;
    }

    /**
     * 早柑私教
     */
    public boolean isPelroRiaTrade(){
        // Matches type 3 only; the codes of the three type checks do not overlap, so at most one
        // of them is true.
        return this.tradeType == 3;
    }

    public boolean isGroupBuyEarlyGam() {
        return isGroupBuyEarlyGam;
    }

    public boolean isMallGroupBy() {
        return isMallGroupBy;
    }

    public boolean isMallTrade() {
        // Counts type 11 besides 0, 1 and 13, which the mall check in PayPageTransferVO leaves
        // out.
        return this.tradeType == 0 || this.tradeType == 1 || this.tradeType == 11 || this.tradeType == 13;
    }

    /**
     * 数学盒子
     */
    public boolean isMathBoxTrade(){
        return this.tradeType == 4;
    }

    public void setEarlyTradeSubType(int earlyTradeSubType) {
        this.earlyTradeSubType = earlyTradeSubType;
    }

    public void setGroupBuyDefineId(int groupBuyDefineId) {
        this.groupBuyDefineId = groupBuyDefineId;
    }

    /**
     * The setter names drop the is prefix: this one writes isGroupBuyEarlyGam and setMallGroupBy
     * writes isMallGroupBy.
     */
    public void setGroupBuyEarlyGam(boolean groupBuyEarlyGam) {
        isGroupBuyEarlyGam = groupBuyEarlyGam;
    }

    public void setGroupBuyId(long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public void setGroupBuyType(int groupBuyType) {
        this.groupBuyType = groupBuyType;
    }

    public void setGroupByDetailUrl(String groupByDetailUrl) {
        this.groupByDetailUrl = groupByDetailUrl;
    }

    public void setMallGroupBy(boolean mallGroupBy) {
        isMallGroupBy = mallGroupBy;
    }

    public void setPayment(long payment) {
        this.payment = payment;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

}

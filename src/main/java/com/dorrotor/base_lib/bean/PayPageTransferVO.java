/*
 * Serializable value object that carries a payment outcome, a member flag, a countdown remainder,
 * a trade id and type, and a payment channel. Beyond plain accessors it derives three answers from
 * that state: a channel description, a mall-trade check and a member check.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;

public class PayPageTransferVO implements Serializable {


    /**
     * 是否支付成功
     */
    private boolean paySuccess;

    /**
     * 会员标识
     */
    private int vip_member_flag;

    /**
     * 倒计时剩余毫秒数
     */
    private long millisUntilFinished;

    /**
     * 订单号
     */
    private long tradeId;

    /**
     * 订单类型
     */
    private int tradeType;

    /**
     * 支付渠道
     */
    private PaymentChannelEnum paymentChannelEnum;

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public PaymentChannelEnum getPaymentChannelEnum() {
        return paymentChannelEnum;
    }

    public String getPaywayDesc(){
        // Returns an empty string when no channel is set, otherwise the constant's description,
        // which every PaymentChannelEnum constant sets to a non-empty literal.
        return paymentChannelEnum != null ? paymentChannelEnum.getDesc() : "";
    }

    public long getTradeId() {
        return tradeId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public boolean isMallTrade(){
        // Counts trade types 0, 1 and 13; PayTradeBean.isMallTrade() also counts 11, so the two
        // can answer differently for that type.
        return this.tradeType == 0 || this.tradeType == 1 || this.tradeType == 13;
    }

    public boolean isMember() {
        // Only the exact value 1 counts as member; 0, 2 or any other flag does not.
        return vip_member_flag == 1;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public void setPaymentChannelEnum(PaymentChannelEnum paymentChannelEnum) {
        this.paymentChannelEnum = paymentChannelEnum;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public void setVip_member_flag(int vip_member_flag) {
        this.vip_member_flag = vip_member_flag;
    }

}

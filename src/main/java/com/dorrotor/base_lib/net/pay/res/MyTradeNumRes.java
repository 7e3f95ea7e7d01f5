/*
 * Holds five int counts of trades split by stage, set and read through plain accessors with no
 * logic between them. The fields are primitive ints, so a count that was never set reads as 0
 * rather than null, and nothing in this class stops a negative value.
 */
package com.dorrotor.base_lib.net.pay.res;

import androidx.annotation.Keep;

@Keep
public class MyTradeNumRes {

    private int signedNum;
    private int waitingPaymentNum;
    private int waitingRateNum;
    private int waitingSentGoodsNum;
    private int waitingSignedNum;

    public int getSignedNum() {
        return signedNum;
    }

    public int getWaitingPaymentNum() {
        return waitingPaymentNum;
    }

    public int getWaitingRateNum() {
        return waitingRateNum;
    }

    public int getWaitingSentGoodsNum() {
        return waitingSentGoodsNum;
    }

    public int getWaitingSignedNum() {
        return waitingSignedNum;
    }

    public void setSignedNum(int signedNum) {
        this.signedNum = signedNum;
    }

    public void setWaitingPaymentNum(int waitingPaymentNum) {
        this.waitingPaymentNum = waitingPaymentNum;
    }

    public void setWaitingRateNum(int waitingRateNum) {
        this.waitingRateNum = waitingRateNum;
    }

    public void setWaitingSentGoodsNum(int waitingSentGoodsNum) {
        this.waitingSentGoodsNum = waitingSentGoodsNum;
    }

    public void setWaitingSignedNum(int waitingSignedNum) {
        this.waitingSignedNum = waitingSignedNum;
    }

}

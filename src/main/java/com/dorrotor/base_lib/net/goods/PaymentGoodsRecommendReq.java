/*
 * Request body for goods recommendations on the payment page, carrying a scenario id, a user id
 * and a result size. openRecFlag starts at 1 and changes only through its setter.
 */
package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

@Keep
public class PaymentGoodsRecommendReq {

    /**
     * Defaults to 1 for every new request; the constructor does not set it.
     */
    private int openRecFlag = 1;

    private long scenarioId;


    private long userId;

    private int size;

    /**
     * Sets all fields except openRecFlag, which keeps its default.
     */
    public PaymentGoodsRecommendReq(long scenarioId, long userId, int size) {
        this.scenarioId = scenarioId;
        this.userId = userId;
        this.size = size;
    }

    public int getOpenRecFlag() {
        return openRecFlag;
    }

    public long getScenarioId() {
        return scenarioId;
    }

    public int getSize() {
        return size;
    }

    public long getUserId() {
        return userId;
    }

    public void setOpenRecFlag(int openRecFlag) {
        this.openRecFlag = openRecFlag;
    }

    public void setScenarioId(long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

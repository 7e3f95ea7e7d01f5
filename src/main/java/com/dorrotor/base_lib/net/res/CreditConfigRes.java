/*
 * Holds credit settings behind plain getters. isOpen is an int code, not a boolean, so an enabled
 * check must compare it with 1. proportion is a float, so a ratio such as 0.1 is stored only
 * approximately.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class CreditConfigRes {
    /**
     * 购物学习币，1:支付金额，取正整数
     */
    private int buyGoods;
    /**
     * 0 关闭，1 开启
     */
    private int isOpen;
    /**
     * 当前学习币兑换比例
     */
    private float proportion;

    public int getBuyGoods() {
        return buyGoods;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public float getProportion() {
        return proportion;
    }

    public void setBuyGoods(int buyGoods) {
        this.buyGoods = buyGoods;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }
}

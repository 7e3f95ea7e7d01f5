/*
 * Response holder for a rebate account that carries a single long realAmount with its getter and
 * setter.
 */
package com.dorrotor.base_lib.net.member;

import androidx.annotation.Keep;

@Keep
public class RebateAccountBean {
    private long realAmount;

    public long getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(long realAmount) {
        this.realAmount = realAmount;
    }
}

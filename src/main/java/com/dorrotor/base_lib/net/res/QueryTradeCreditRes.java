/*
 * Carries a credit value and a first-order flag exactly as received, with plain accessors and no
 * logic; unset fields default to 0 and false.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class QueryTradeCreditRes {

    private int creditValue;
    private boolean firstOrder;

    public int getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
    }

    public boolean isFirstOrder() {
        return firstOrder;
    }

    public void setFirstOrder(boolean firstOrder) {
        this.firstOrder = firstOrder;
    }
}

/*
 * Holds one int value, containAppStoreRate, which reads 0 until setContainAppStoreRate is called.
 */
package com.dorrotor.base_lib.net.res.vote;

import androidx.annotation.Keep;

@Keep
public class RateRes {

    private int containAppStoreRate;

    public int getContainAppStoreRate() {
        return containAppStoreRate;
    }

    public void setContainAppStoreRate(int containAppStoreRate) {
        this.containAppStoreRate = containAppStoreRate;
    }
}

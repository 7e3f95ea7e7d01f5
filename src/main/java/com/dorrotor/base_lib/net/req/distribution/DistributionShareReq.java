/*
 * Holds an item id and an int bizType code, both set through setters after the no-arg constructor
 * and both 0 until then.
 */
package com.dorrotor.base_lib.net.req.distribution;

import androidx.annotation.Keep;

@Keep
public class DistributionShareReq {
    private long itemId;
    private int bizType;

    public DistributionShareReq() {
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}

/*
 * Wraps a single group-buy id, which reads 0 until set because the field is a primitive long.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GroupBuyInfoReq {
    private long groupBuyId;

    public long getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }
}

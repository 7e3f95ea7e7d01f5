/*
 * Read-only holder of a status code, an end time and a group detail id, all zero until
 * deserialization fills them.
 */
package com.dorrotor.base_lib.net.trade;

import androidx.annotation.Keep;

@Keep
public class GroupBuyDetailV2Bean {
    private int status;
    private long endTime;
    private long groupDetailId;

    public int getStatus() {
        return status;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getGroupDetailId() {
        return groupDetailId;
    }
}

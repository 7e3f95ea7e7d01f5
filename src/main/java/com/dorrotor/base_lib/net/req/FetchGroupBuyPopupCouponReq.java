/*
 * Wraps a single group id, set only by the constructor and 0 from the no-arg form.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FetchGroupBuyPopupCouponReq {
    private long groupId;

    public FetchGroupBuyPopupCouponReq() {
    }

    public FetchGroupBuyPopupCouponReq(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}

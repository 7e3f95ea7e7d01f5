/*
 * Maps the inner data object of the response shown above to two long counts, one for each pending
 * order state. Each count is 0 when absent, and the class has only getters and setters.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

/**
 * {
 * "code": 0,
 * "message": "string",
 * "data": {
 * "sendGoods": 0,
 * "waiting": 0
 * }
 * }
 */
@Keep
public class GetBoxTradeNotifyRes {
    /**
     * 待发货
     */
    private long sendGoods;

    /**
     * 待收货
     */
    private long waiting;

    public long getSendGoods() {
        return sendGoods;
    }

    public long getWaiting() {
        return waiting;
    }

    public void setSendGoods(long sendGoods) {
        this.sendGoods = sendGoods;
    }

    public void setWaiting(long waiting) {
        this.waiting = waiting;
    }
}

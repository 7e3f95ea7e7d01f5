/*
 * Holds only a read-only trade id, which defaults to 0.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class GoodBean {
    private long tradeId;

    public long getTradeId() {
        return tradeId;
    }
}

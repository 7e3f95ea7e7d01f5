/*
 * Carries one int type fixed at construction; the no-argument constructor leaves it 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryFissRedPacketReq {
    private int type;

    public QueryFissRedPacketReq() {
    }

    public QueryFissRedPacketReq(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

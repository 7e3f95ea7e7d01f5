/*
 * Pairs a primitive int hasPraise with a long loreId; both start at zero and change only through
 * their setters.
 */
package com.dorrotor.base_lib.net.req.nico60;

import androidx.annotation.Keep;

@Keep
public class PraiseAskDetailReq {
    private int hasPraise;
    private long loreId;

    public int getHasPraise() {
        return hasPraise;
    }

    public long getLoreId() {
        return loreId;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    public void setLoreId(long loreId) {
        this.loreId = loreId;
    }
}

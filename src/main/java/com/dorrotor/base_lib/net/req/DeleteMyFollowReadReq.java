/*
 * Identifies a follow-read entry to delete by its id, a related id and a business symbol. These
 * are set together by the three-argument constructor, or one by one through setters after the
 * empty constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class DeleteMyFollowReadReq {
    /**
     * id and relaId are primitive, so when unset they read as 0, not null.
     */
    private long id;

    private long relaId;

    private String bizSymbol;

    public DeleteMyFollowReadReq() {
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public long getId() {
        return id;
    }

    public long getRelaId() {
        return relaId;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public DeleteMyFollowReadReq(long id, long relaId, String bizSymbol) {
        this.id = id;
        this.relaId = relaId;
        this.bizSymbol = bizSymbol;
    }
}

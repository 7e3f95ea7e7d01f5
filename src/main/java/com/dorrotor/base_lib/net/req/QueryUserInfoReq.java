/*
 * Immutable pair of a user id and a terminal string, set by the two-argument constructor; the
 * no-argument one leaves 0 and null, with no setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryUserInfoReq {
    private long userId;
    private String terminal;

    public QueryUserInfoReq() {
    }

    public QueryUserInfoReq(long userId, String terminal) {
        this.userId = userId;
        this.terminal = terminal;
    }

    public long getUserId() {
        return userId;
    }

    public String getTerminal() {
        return terminal;
    }
}

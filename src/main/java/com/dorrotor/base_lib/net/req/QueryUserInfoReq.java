package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryUserInfoReq {
    private String userId;
    private String terminal;

    public QueryUserInfoReq() {
    }

    public QueryUserInfoReq(String userId, String terminal) {
        this.userId = userId;
        this.terminal = terminal;
    }

    public String getUserId() {
        return userId;
    }

    public String getTerminal() {
        return terminal;
    }
}

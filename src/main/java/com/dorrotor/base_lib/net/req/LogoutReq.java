package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class LogoutReq {
    private String accessToken;
    private long userId;
    private String terminal;

    public LogoutReq() {
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}

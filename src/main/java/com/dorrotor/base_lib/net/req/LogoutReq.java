/*
 * Mutable request carrying an access token, user id and terminal string, each set through its own
 * setter after the no-argument constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class LogoutReq {
    /**
     * Both strings stay null until set, and userId stays 0.
     */
    private String accessToken;
    private long userId;
    private String terminal;

    public LogoutReq() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}

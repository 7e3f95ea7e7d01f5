/*
 * Holds the values needed to refresh a session: the user id, the current access token and two
 * terminal strings. userId and accessToken are public fields, while the two terminal fields are
 * reached only through accessors.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class RefreshTokenParams {
    public long userId;
    public String accessToken;
    private String terminal;
    private String xTerminal;

    public RefreshTokenParams() {
    }

    public RefreshTokenParams(long userId, String accessToken, String terminal, String xTerminal) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.terminal = terminal;
        this.xTerminal = xTerminal;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTerminal() {
        return terminal;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * The lowercase x after get and set makes the derived bean property xTerminal; a method named
     * getXTerminal would yield XTerminal instead.
     */
    public String getxTerminal() {
        return xTerminal;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setxTerminal(String xTerminal) {
        this.xTerminal = xTerminal;
    }

    /**
     * The text lists xTerminal, terminal, accessToken and userId in that order, with the access
     * token included. A null string prints as null inside the quotes, for example
     * xTerminal='null'.
     */
    @NonNull
    @Override
    public String toString() {
        return "RefreshTokenParams{" +
                "xTerminal='" + xTerminal + '\'' +
                ", terminal='" + terminal + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", userId=" + userId +
                '}';
    }
}

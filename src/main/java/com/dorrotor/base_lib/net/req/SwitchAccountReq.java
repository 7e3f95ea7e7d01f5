/*
 * Names two user ids, one tied to a phone login and one to an auth login, plus terminal and from
 * strings; all four are boxed or String.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class SwitchAccountReq {
    private Long authLoginUserId;
    private String from;
    private Long phoneUserId;
    private String terminal;

    /**
     * Leaves all four fields null.
     */
    public SwitchAccountReq() {
    }

    /**
     * Takes primitive longs that are boxed into the fields, so neither id is null on this path.
     * phoneUserId comes before authLoginUserId and both are long, so a swap still compiles. from
     * stays null and is set only through setFrom.
     */
    public SwitchAccountReq(long phoneUserId, long authLoginUserId, String terminal) {
        this.phoneUserId = phoneUserId;
        this.authLoginUserId = authLoginUserId;
        this.terminal = terminal;
    }

    public Long getAuthLoginUserId() {
        return authLoginUserId;
    }

    public String getFrom() {
        return from;
    }

    public Long getPhoneUserId() {
        return phoneUserId;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setAuthLoginUserId(Long authLoginUserId) {
        this.authLoginUserId = authLoginUserId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPhoneUserId(Long phoneUserId) {
        this.phoneUserId = phoneUserId;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}

/*
 * Mutable login request of four strings (appid, code, terminal and type), each set through its own
 * setter after the no-argument constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ThirdPartyLoginReq {
    /**
     * All four strings stay null until their setters run; nothing here checks them for null or
     * empty values.
     */
    private String appid;
    private String code;
    private String terminal;
    private String type;

    public ThirdPartyLoginReq() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

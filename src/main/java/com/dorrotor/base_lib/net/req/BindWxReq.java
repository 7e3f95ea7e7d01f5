/*
 * Holds four strings, all set together by the constructor; with no setters they cannot change
 * afterwards, and the no-arg form leaves each one null.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class BindWxReq {
    private String appId;
    private String code;
    private String terminal;
    private String bindWay;

    public BindWxReq() {
    }

    /**
     * Order is appId, code, terminal, bindWay; all four are Strings, so swapping two still
     * compiles.
     */
    public BindWxReq(String appId, String code, String terminal, String bindWay) {
        this.appId = appId;
        this.code = code;
        this.terminal = terminal;
        this.bindWay = bindWay;
    }

    public String getAppId() {
        return appId;
    }

    public String getCode() {
        return code;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getBindWay() {
        return bindWay;
    }
}

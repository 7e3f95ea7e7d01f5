/*
 * Holds the data for binding a phone number to an account, by one of two routes: a phone number
 * plus an SMS code, or a one-key-login mobile token. Each argument constructor fills only the
 * fields of its own route and leaves the other route's fields null. The empty constructor leaves
 * every field null, ready for the setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class BindPhoneReq {
    // 用于手机号+短信验证码
    private String phoneNumber;

    /**
     * Pairs with phoneNumber; it is set only by the four-argument constructor or by setSmsCode.
     */
    private String smsCode;

    // 用于一键登录返回的token
    private String mobileToken;

    // 终端
    private String terminal;

    // 执行绑定操作的终端
    private String bindTerminal;

    public BindPhoneReq() {
    }

    public String getBindTerminal() {
        return bindTerminal;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setBindTerminal(String bindTerminal) {
        this.bindTerminal = bindTerminal;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     * SMS route; mobileToken stays null.
     */
    public BindPhoneReq(String phoneNumber, String smsCode, String terminal, String bindTerminal) {
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
        this.terminal = terminal;
        this.bindTerminal = bindTerminal;
    }

    /**
     * Token route; phoneNumber and smsCode stay null.
     */
    public BindPhoneReq(String mobileToken, String terminal, String bindTerminal) {
        this.mobileToken = mobileToken;
        this.terminal = terminal;
        this.bindTerminal = bindTerminal;
    }
}

/*
 * Holds login credentials in one of two shapes: a phone number with an SMS code, or a one-tap
 * mobile token, each paired with a terminal value. The two constructors fill separate fields, so
 * the fields of the other shape stay null.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class LoginReqParams {
    private String phone;
    private String smsCode;
    private String terminal;

    /**
     * 一键登录使用的token
     */
    private String mobileToken;

    /**
     * Token login: phone and smsCode stay null. This constructor goes through the setters while
     * the other assigns fields directly, with the same effect here.
     */
    public LoginReqParams(String mobileToken, String terminal) {
        setTerminal(terminal);
        setMobileToken(mobileToken);
    }

    /**
     * SMS login: mobileToken stays null. Both constructors take only Strings, so the argument
     * count picks the shape: two arguments mean a token, three mean an SMS code.
     */
    public LoginReqParams(String phone, String smsCode, String terminal) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.terminal = terminal;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public String getPhone() {
        return phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}

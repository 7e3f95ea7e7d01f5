/*
 * Account fields set through setters, with no checks of its own.
 */
package com.dorrotor.base_lib.bean;

/**
 * 登录/绑定后返回的账号信息。
 */
public class AccountVo {

    /**
     * A boxed Long, so it can be null when absent, while the booleans default to false and
     * creditValue to 0.
     */
    private Long userId;
    private String accessToken;
    private boolean bindWx;
    private boolean bindPhone;
    private int creditValue;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isBindWx() {
        return bindWx;
    }

    public void setBindWx(boolean bindWx) {
        this.bindWx = bindWx;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
    }
}

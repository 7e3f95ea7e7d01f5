/*
 * Event with two independent flags set by the constructor: whether a user is logged in, and
 * whether the account differs from before.
 */
package com.dorrotor.base_lib.event.status;

/**
 * 登录账号变化（是否登录、账号是否改变）。
 */
public class LoginChangeEvent {

    private boolean login;
    private boolean accountChanged;

    /**
     * No combination of the two flags is rejected, so receivers must handle all four flag pairs.
     */
    public LoginChangeEvent(boolean login, boolean accountChanged) {

    this.login = login;

    this.accountChanged = accountChanged;

    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isAccountChanged() {
        return accountChanged;
    }

    public void setAccountChanged(boolean accountChanged) {
        this.accountChanged = accountChanged;
    }
}

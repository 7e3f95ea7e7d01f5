/*
 * Event with one login flag, given to the constructor and changeable later through setLogin.
 */
package com.dorrotor.base_lib.event.status;

/**
 * 登录状态变化（true 登录，false 退出）。
 */
public class LoginStatusEvent {

    private boolean login;

    public LoginStatusEvent(boolean login) {

    this.login = login;

    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}

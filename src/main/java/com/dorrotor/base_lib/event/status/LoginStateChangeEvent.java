/*
 * Event carrying the new login state: true after logging in, false after logging out.
 */
package com.dorrotor.base_lib.event.status;

public class LoginStateChangeEvent {

    public LoginStateChangeEvent(boolean isLogIn) {
        this.isLogIn = isLogIn;
    }

    private boolean isLogIn;

    public void setLogIn(boolean logIn) {
        isLogIn = logIn;
    }

    public boolean isLogIn() {
        return isLogIn;
    }
}

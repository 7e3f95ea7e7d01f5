/*
 * Declares session operations, covering login state, credentials and logout, on top of the state
 * callbacks inherited from StateCallback.
 */
package app.api2;

import app.callback2.StateCallback;

public interface SessionApi extends StateCallback {
    void setLoggedIn(boolean loggedIn);

    String getToken();

    void setUserId(long userId);

    String getAccount();

    void setRememberMe(boolean rememberMe);

    void logout();
}

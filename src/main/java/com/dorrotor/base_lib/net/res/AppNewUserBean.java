/*
 * Carries a user ID and a new-user flag. An unset ID reads as 0 and an unset flag as false.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class AppNewUserBean {
    //用户ID
    private int userId;
    //是否是新用户
    private boolean appNew;

    public int getUserId() {
        return userId;
    }

    public boolean isAppNew() {
        return appNew;
    }

    public void setAppNew(boolean appNew) {
        this.appNew = appNew;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

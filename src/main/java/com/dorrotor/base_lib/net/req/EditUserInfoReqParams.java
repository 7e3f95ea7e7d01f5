/*
 * Mutable holder of a name, an avatar string and an introduction, filled one by one through
 * setters after the no-arg constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class EditUserInfoReqParams {
    /**
     * Each string stays null until its setter runs, so an instance may carry some fields set and
     * others null.
     */
    private String userName;
    private String userAvatar;
    private String introduction;

    public EditUserInfoReqParams() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}

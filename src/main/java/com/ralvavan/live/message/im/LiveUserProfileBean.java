/*
 * Holds the current user's id, display name and avatar as strings, readable through the public
 * fields or through the getters and setters; the no-argument constructor leaves all three null.
 */
package com.ralvavan.live.message.im;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class LiveUserProfileBean {
    public String selfUserId;
    public String selfUserName;
    public String selfAvatar;
    public LiveUserProfileBean() {
    }

    public LiveUserProfileBean(String selfUserId, String selfUserName, String selfAvatar) {
        this.selfUserId = selfUserId;
        this.selfUserName = selfUserName;
        this.selfAvatar = selfAvatar;
    }

    public String getSelfAvatar() {
        return selfAvatar;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public String getSelfUserName() {
        return selfUserName;
    }

    public void setSelfAvatar(String selfAvatar) {
        this.selfAvatar = selfAvatar;
    }

    public void setSelfUserId(String selfUserId) {
        this.selfUserId = selfUserId;
    }

    public void setSelfUserName(String selfUserName) {
        this.selfUserName = selfUserName;
    }
}

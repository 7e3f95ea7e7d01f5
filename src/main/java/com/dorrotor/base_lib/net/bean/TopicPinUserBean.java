/*
 * One user shown in TopicPinBean's users list, with an id, an avatar and a name, read through
 * getters only.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class TopicPinUserBean {
    private long userId;
    private String userAvatar;
    private String userName;

    public long getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }
}

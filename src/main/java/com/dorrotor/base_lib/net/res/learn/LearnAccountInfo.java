/*
 * Holds a user's avatar and name as read-only strings, each null when absent.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class LearnAccountInfo {
    private String userAvatar;
    private String userName;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }
}

/*
 * Read-only holder of a user's signature, nickname, userId, desc and head. It has no setters, so
 * its fields are filled by reflection or stay null.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class LiveUserBean {
    private String signature;

    private String nickname;
    /**
     * Here userId is a String, not a number.
     */
    private String userId;
    private String desc;
    private String head;

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getDesc() {
        return desc;
    }

    public String getHead() {
        return head;
    }

    public String getSignature() {
        return signature;
    }
}

/*
 * Read-only holder of a userId, a shutUpTime int and a message. With no setters, the values arrive
 * by reflection or stay at 0 and null.
 */
package com.dorrotor.base_lib.net.live.im;

import androidx.annotation.Keep;

@Keep
public class LiveManageBlackListBean {
    private long userId;
    private int shutUpTime;
    private String message;

    public long getUserId() {
        return userId;
    }

    public int getShutUpTime() {
        return shutUpTime;
    }

    public String getMessage() {
        return message;
    }
}

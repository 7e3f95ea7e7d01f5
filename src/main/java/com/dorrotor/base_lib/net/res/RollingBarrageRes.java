/*
 * Holds one entry's avatar, username and a long time; the class sets no unit for the time.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class RollingBarrageRes {
    private String avatar;
    private String username;
    private long time;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public long getTime() {
        return time;
    }
}

/*
 * Response flag telling whether the user is a canary user.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class LiveIsCanaryUserResponse {
    private boolean isCanaryUser;

    public boolean isCanaryUser() {
        return isCanaryUser;
    }

    public void setCanaryUser(boolean canaryUser) {
        isCanaryUser = canaryUser;
    }
}

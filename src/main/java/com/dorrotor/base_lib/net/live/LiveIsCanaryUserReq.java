/*
 * Request object with no fields and only a no-argument constructor.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class LiveIsCanaryUserReq {

    public LiveIsCanaryUserReq() {
    }
}

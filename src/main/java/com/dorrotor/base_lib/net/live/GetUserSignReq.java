package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

@Keep
public class GetUserSignReq {

    public GetUserSignReq() {
    }
}

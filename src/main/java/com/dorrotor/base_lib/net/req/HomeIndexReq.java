package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class HomeIndexReq {
    private boolean arg0;

    public HomeIndexReq() {
    }

    public HomeIndexReq(boolean arg0) {
        this.arg0 = arg0;
    }

    public boolean isArg0() {
        return arg0;
    }
}

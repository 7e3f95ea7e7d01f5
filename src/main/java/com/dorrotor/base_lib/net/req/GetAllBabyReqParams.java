package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetAllBabyReqParams {
    private String arg0;

    public GetAllBabyReqParams() {
    }

    public GetAllBabyReqParams(String arg0) {
        this.arg0 = arg0;
    }

    public String getArg0() {
        return arg0;
    }
}

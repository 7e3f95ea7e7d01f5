package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetPlaceHolderReq {
    private int type;

    public GetPlaceHolderReq() {
    }

    public void setType(int type) {
        this.type = type;
    }
}

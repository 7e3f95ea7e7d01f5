package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetPlaceHolderReq {

    /** The placeholder type of the learn (early education) home page. */
    public static final int LEARN_PAGE = 1;
    private int type;

    public GetPlaceHolderReq() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

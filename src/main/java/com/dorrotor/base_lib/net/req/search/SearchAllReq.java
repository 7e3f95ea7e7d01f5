package com.dorrotor.base_lib.net.req.search;

import androidx.annotation.Keep;

@Keep
public class SearchAllReq {

    public SearchAllReq() {
    }
}

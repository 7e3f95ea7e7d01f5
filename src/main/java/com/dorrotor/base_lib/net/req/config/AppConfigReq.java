package com.dorrotor.base_lib.net.req.config;

import androidx.annotation.Keep;

@Keep
public class AppConfigReq {

    public AppConfigReq() {
    }
}

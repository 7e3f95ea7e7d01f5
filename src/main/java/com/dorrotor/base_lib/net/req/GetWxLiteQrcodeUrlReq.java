package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetWxLiteQrcodeUrlReq {
    private String scene;
    private String page;
    private String appId;
    private int width;

    public GetWxLiteQrcodeUrlReq() {
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

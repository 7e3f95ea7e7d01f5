package com.dorrotor.base_lib.net.res.message;

import androidx.annotation.Keep;

@Keep
public class MessageSettingsRes {
    private String asset;
    private String community;

    public String getAsset() {
        return asset;
    }

    public String getCommunity() {
        return community;
    }
}

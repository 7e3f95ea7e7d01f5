package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class BindWxReq {
    private String authCode;
    private String currentUserId;
    private String unionId;
    private String type;

    public BindWxReq() {
    }

    public BindWxReq(String authCode, String currentUserId, String unionId, String type) {
        this.authCode = authCode;
        this.currentUserId = currentUserId;
        this.unionId = unionId;
        this.type = type;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getType() {
        return type;
    }
}

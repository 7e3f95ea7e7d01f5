package com.dorrotor.base_lib.net.req.message;

import androidx.annotation.Keep;

@Keep
public class AssetMessageUpdateReadReq {
    // Left null when unset, so a single-message request sends only id and read-all only setReadAll.
    private Long id;
    private Boolean setReadAll;
    private Long userId;

    public AssetMessageUpdateReadReq() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getSetReadAll() {
        return setReadAll;
    }

    public void setSetReadAll(Boolean setReadAll) {
        this.setReadAll = setReadAll;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

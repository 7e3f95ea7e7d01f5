package com.dorrotor.base_lib.net.req.common;

import androidx.annotation.Keep;

@Keep
public class CommonGetPlayAuthForVisitorReq {
    private long contentId;

    public CommonGetPlayAuthForVisitorReq() {
    }

    public CommonGetPlayAuthForVisitorReq(long contentId) {
        this.contentId = contentId;
    }

    public long getContentId() {
        return contentId;
    }
}

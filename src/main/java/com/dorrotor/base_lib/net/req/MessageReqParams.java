package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class MessageReqParams {
    private int requestPage;
    private int pageSize;

    public MessageReqParams() {
    }

    public MessageReqParams(int requestPage, int pageSize) {
        this.requestPage = requestPage;
        this.pageSize = pageSize;
    }

    public int getRequestPage() {
        return requestPage;
    }

    public int getPageSize() {
        return pageSize;
    }
}

/*
 * Carries one content id string that only the constructor sets; with the no-arg constructor it
 * stays null, because there is no setter.
 */
package com.dorrotor.base_lib.net.req.common;

import androidx.annotation.Keep;

@Keep
public class CommonGetPlayAuthForVisitorReq {
    private String contentId;

    public CommonGetPlayAuthForVisitorReq() {
    }

    public CommonGetPlayAuthForVisitorReq(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }
}

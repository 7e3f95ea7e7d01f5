/*
 * Holds one target URL string, null until setTargetUrl is called; the class stores it without
 * validating it.
 */
package com.dorrotor.base_lib.net.req.distribution;

import androidx.annotation.Keep;

@Keep
public class ShortGenerateReq {
    private String targetUrl;

    public ShortGenerateReq() {
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}

/*
 * Pairs a version-check string with an app type string, both set once by the constructor; the
 * no-arg form leaves them null.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CheckVersionParams {
    private String versionVerify;
    private String appType;

    public CheckVersionParams() {
    }

    public CheckVersionParams(String versionVerify, String appType) {
        this.versionVerify = versionVerify;
        this.appType = appType;
    }

    public String getVersionVerify() {
        return versionVerify;
    }

    public String getAppType() {
        return appType;
    }
}

/*
 * Holds one version string, null until setVersion is called; nothing here checks its format.
 */
package com.dorrotor.base_lib.net.req.config;

import androidx.annotation.Keep;

@Keep
public class AppConfigReq {
    private String version;

    public AppConfigReq() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Holder of upload result strings: url, version, encodeStr and randomCode.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class UploadResult {
    private String url;
    private String version;
    private String encodeStr;
    private String randomCode;

    public String getUrl() {
        return url;
    }

    /**
     * url is the only field with a setter; version, encodeStr and randomCode can only be read.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public String getEncodeStr() {
        return encodeStr;
    }

    public String getRandomCode() {
        return randomCode;
    }
}

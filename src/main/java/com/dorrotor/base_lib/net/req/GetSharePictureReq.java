/*
 * Holds one key string, set through its setter and null until then.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetSharePictureReq {
    private String key;

    public GetSharePictureReq() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

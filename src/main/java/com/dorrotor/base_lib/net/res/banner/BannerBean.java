/*
 * Holds an id, an int status and a value string, which the banner classes parse as JSON unless the
 * status is 0.
 */
package com.dorrotor.base_lib.net.res.banner;

import androidx.annotation.Keep;

@Keep
public class BannerBean {
    private int status;
    private String value;
    private long id;

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public long getId() {
        return id;
    }
}

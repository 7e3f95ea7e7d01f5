/*
 * Holds one url read through getUrl; nothing in the class assigns it, so it stays null unless it
 * is filled reflectively.
 */
package com.dorrotor.base_lib.net.req.shortlink;

import androidx.annotation.Keep;

@Keep
public class GetTargetUrlResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}

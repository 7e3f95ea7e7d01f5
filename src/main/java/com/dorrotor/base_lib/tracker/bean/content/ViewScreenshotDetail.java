/*
 * Wraps a single page-name string. The field is public, so it can be read or written directly as
 * well as through the accessors.
 */
package com.dorrotor.base_lib.tracker.bean.content;

import androidx.annotation.Keep;

@Keep
public class ViewScreenshotDetail {

    /**
     *  浏览页面的code
     * */
    public String kn_page_name;

    public String getKn_page_name() {
        return kn_page_name;
    }

    public void setKn_page_name(String kn_page_name) {
        this.kn_page_name = kn_page_name;
    }
}

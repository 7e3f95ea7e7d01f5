/*
 * Holds a banner's cover image and link as two strings, each read and written directly with no
 * checks, so either may be null.
 */
package com.dorrotor.base_lib.net.feedstream.bean.banner;

import androidx.annotation.Keep;

@Keep
public class MicroFeedBannerBean {

    private String frontCover;  // 封面图
    private String linkUrl;

    public String getFrontCover() {
        return frontCover;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}

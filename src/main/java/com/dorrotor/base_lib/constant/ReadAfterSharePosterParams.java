package com.dorrotor.base_lib.constant;

import com.dorrotor.base_lib.jsbridge.bean.PostersData;

import java.io.Serializable;

/**
 * enabled starts false and the text and poster start null until set. Java serialization fails if
 * poster is set to an object that is not Serializable.
 */
public class ReadAfterSharePosterParams implements Serializable {

    public boolean enabled;
    public String shareText; // 描述文案

    public PostersData poster; // 海报信息

    public String getShareText() {
        return shareText;
    }

    public PostersData getPoster() {
        return poster;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setPoster(PostersData poster) {
        this.poster = poster;
    }

    // Other names, as the poster page and the web sharer use them.

    /** The QR code link of the poster. */
    public String link;

    public PostersData getPostersData() {
        return poster;
    }

    public void setPostersData(PostersData postersData) {
        this.poster = postersData;
    }

    /** Whether the timeline (moments) button is hidden, kept in enabled. */
    public boolean isHideTimeline() {
        return enabled;
    }

    public void setHideTimeline(boolean hideTimeline) {
        this.enabled = hideTimeline;
    }

    public String getCodeUrl() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

/*
 * Carries three string values for one video item through plain getters and setters; @Keep
 * preserves the names for lookup by name, and a value never set reads back as null.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class ObreVioVideoRes {
    private String audition;
    private String contentId;
    private String playAuth;

    public String getAudition() {
        return audition;
    }

    public String getContentId() {
        return contentId;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setAudition(String audition) {
        this.audition = audition;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}

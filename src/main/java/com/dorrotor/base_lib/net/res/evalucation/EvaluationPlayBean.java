/*
 * Carries what is needed to play one content item: its id, a playback credential and a trial flag.
 * All three are strings, so the trial flag arrives as "0" or "1" text rather than as a boolean.
 */
package com.dorrotor.base_lib.net.res.evalucation;

import androidx.annotation.Keep;

@Keep
public class EvaluationPlayBean {
    /**
     * contentId (string): 内容id ,
     * audition (string): 是否为试听 0-否 1-是 ,
     * playAuth (string): 播放凭证
     */
    private String playAuth;
    /**
     * Compare as text: "1" means trial, "0" means full access, and null means unset.
     */
    private String audition;
    private String contentId;

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getAudition() {
        return audition;
    }

    public void setAudition(String audition) {
        this.audition = audition;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}

/*
 * Carries the playback credential, content id and trial flag for one course item, the same three
 * string fields as EvaluationPlayBean. The trial flag is compared as the text "0" or "1", and any
 * field is null when unset.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class LearnCoursePlayAuthority {


    /**
     * playAuth (string): 播放凭证,
     * contentId (string): 内容id,
     * audition (string): 是否为试听 0-否 1-是
     */

    private String playAuth;
    private String contentId;
    private String audition;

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

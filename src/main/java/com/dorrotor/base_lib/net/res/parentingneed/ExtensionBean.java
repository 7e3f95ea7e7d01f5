/*
 * Carries three extension values as strings, one feed bubble key and two notification counts,
 * through plain getters and setters.
 */
package com.dorrotor.base_lib.net.res.parentingneed;

import androidx.annotation.Keep;

@Keep
public class ExtensionBean {

    private String FEED_BUBBLE_KEY;
    /**
     * The count fields are strings, not numbers, so a caller must parse them and handle null or
     * non-numeric text itself.
     */
    private String NOTIFY_COMMENT_NUM;
    private String NOTIFY_SYS_NUM;

    public String getFEED_BUBBLE_KEY() {
        return FEED_BUBBLE_KEY;
    }

    public String getNOTIFY_COMMENT_NUM() {
        return NOTIFY_COMMENT_NUM;
    }

    public String getNOTIFY_SYS_NUM() {
        return NOTIFY_SYS_NUM;
    }

    public void setFEED_BUBBLE_KEY(String FEED_BUBBLE_KEY) {
        this.FEED_BUBBLE_KEY = FEED_BUBBLE_KEY;
    }

    public void setNOTIFY_COMMENT_NUM(String NOTIFY_COMMENT_NUM) {
        this.NOTIFY_COMMENT_NUM = NOTIFY_COMMENT_NUM;
    }

    public void setNOTIFY_SYS_NUM(String NOTIFY_SYS_NUM) {
        this.NOTIFY_SYS_NUM = NOTIFY_SYS_NUM;
    }
}

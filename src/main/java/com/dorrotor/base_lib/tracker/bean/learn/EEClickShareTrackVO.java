/*
 * Holds two string fields for a share click tracking event, a share type and the point that
 * triggered the share, read and written through plain getters and setters.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

import androidx.annotation.Keep;

@Keep
public class EEClickShareTrackVO {

    /**
     * 分享类型
     */
    private String share_type;

    /**
     * 分享触发点
     */
    private String tigger_type;

    public String getShare_type() {
        return share_type;
    }

    public String getTigger_type() {
        return tigger_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setTigger_type(String tigger_type) {
        this.tigger_type = tigger_type;
    }

}

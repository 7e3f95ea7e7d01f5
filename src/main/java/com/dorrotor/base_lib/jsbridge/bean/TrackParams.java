/*
 * A mutable, Serializable set of four tracking strings with plain getters and setters. Every field
 * is a String, so the class serializes as it stands, and each value is null until set. The
 * underscores in the field names carry over into the accessor names, such as getShare_url.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import java.io.Serializable;

/**
 * H5 分享埋点参数。
 */
public class TrackParams implements Serializable {

    private String business_line;
    private String column_name;
    private String position;
    private String share_url;

    public String getBusiness_line() {
        return business_line;
    }

    public void setBusiness_line(String business_line) {
        this.business_line = business_line;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}

/*
 * Holds a configuration response: a comment string, an AppConfigBean of configurations, and a
 * last-modified time. All three are plain fields with getters and setters.
 */
package com.dorrotor.base_lib.net.config;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.AppConfigBean;

@Keep
public class AppConfigResponse {
    private String comment;
    private AppConfigBean configurations;
    /**
     * The time is kept as text. Nothing here parses it, so any date comparison is left to the
     * caller.
     */
    private String dataChangeLastModifiedTime;

    public String getComment() {
        return comment;
    }

    public AppConfigBean getConfigurations() {
        return configurations;
    }

    public String getDataChangeLastModifiedTime() {
        return dataChangeLastModifiedTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setConfigurations(AppConfigBean configurations) {
        this.configurations = configurations;
    }

    public void setDataChangeLastModifiedTime(String dataChangeLastModifiedTime) {
        this.dataChangeLastModifiedTime = dataChangeLastModifiedTime;
    }
}

/*
 * Version record whose fields are set one by one.
 */
package com.dorrotor.base_lib.bean;

/**
 * 最新版本信息。
 */
public class AppVersionBean {

    private String version;
    private String updateText;
    private String updateUrl;
    /**
     * force defaults to false when never set. version and the two texts default to null.
     */
    private boolean force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateText() {
        return updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}

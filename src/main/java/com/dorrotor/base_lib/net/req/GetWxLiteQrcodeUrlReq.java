/*
 * Mutable request holder for scene, page, app id and width, filled through setters after the
 * no-argument constructor; @Keep stops code shrinking from removing or renaming the class or its
 * members.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetWxLiteQrcodeUrlReq {
    private String scene;
    private String page;
    private String appId;
    /**
     * Stays 0 unless setWidth is called, since no constructor sets it.
     */
    private int width;

    public GetWxLiteQrcodeUrlReq() {
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

/*
 * Holds the early-education popup and icon settings: an open switch, the mini-program app id, its
 * original id and the page to open (kept in remark), one popup image for the mini-program side and
 * one for other clients, and a jump link. The fields are public and also reachable through getters
 * and setters, so reading either way gives the same value.
 */
package com.dorrotor.base_lib.net.res.evalucation;

import androidx.annotation.Keep;

/**
 * @备注: 早教配置\图标
 */
@Keep
public class EarlyTrainSettingBean {
    // 弹窗图 小程序id
    public String wxAppId;
    // 弹窗图 小程序原始id
    public String weixinId;
    // 弹窗图 小程序跳转页面
    public String remark;
    // 弹窗图 小程序端拿到配置，所需要的图
    public String popWxImage;
    // 弹窗图 其他端的需要的图
    public String popImage;
    // 是否开启
    public boolean open;
    // 跳转的链接
    public String liteUrl;

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPopWxImage() {
        return popWxImage;
    }

    public void setPopWxImage(String popWxImage) {
        this.popWxImage = popWxImage;
    }

    /**
     * Spelled getPopImgae but reads popImage, so search for this spelling when tracing who uses
     * the popup image for other clients.
     */
    public String getPopImgae() {
        return popImage;
    }

    /**
     * Writes popImage despite the setPopImgae spelling.
     */
    public void setPopImgae(String popImgae) {
        this.popImage = popImgae;
    }

    /**
     * open is a primitive, so a setting that never assigned it reads false, meaning off.
     */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getLiteUrl() {
        return liteUrl;
    }

    public void setLiteUrl(String liteUrl) {
        this.liteUrl = liteUrl;
    }
}

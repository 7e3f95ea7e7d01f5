/*
 * Holds one banner entry: a default cover image, a web page address, a mini-program app id and
 * path, an alternate image and an ad id. PersonalBannerPagerAdapter shows popWxImage instead of
 * coverUrl only when wxAppId, liteUrl and popWxImage are all non-empty. On tap it passes h5Url,
 * liteUrl and adId to the share callback, along with a mini-program URL built from liteUrl and
 * wxAppId. @Keep stops code shrinking from renaming or removing the class and its members.
 */
package com.dorrotor.app.person.me.component.banner;

import androidx.annotation.Keep;

@Keep
public class PersonalBannerBean {
    private String coverUrl;
    private String h5Url;
    private String wxAppId;
    private String liteUrl;
    private String popWxImage;
    private String adId;

    public String getAdId() {
        return adId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getLiteUrl() {
        return liteUrl;
    }

    public String getPopWxImage() {
        return popWxImage;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setLiteUrl(String liteUrl) {
        this.liteUrl = liteUrl;
    }

    public void setPopWxImage(String popWxImage) {
        this.popWxImage = popWxImage;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    @Override
    public String toString() {
        return "PersonalBannerBean{" +
                "coverUrl='" + coverUrl + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                ", liteUrl='" + liteUrl + '\'' +
                ", popWxImage='" + popWxImage + '\'' +
                ", adId='" + adId + '\'' +
                '}';
    }
}

package com.ralvavan.niangaomama.synetro.component.banner;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;

/**
 * Data of the single-banner component: the picture and its link (linkType + linkData, read as a
 * MicroImageBean). bannerType "card", "knowledge" or "learn" marks a banner that is shown only
 * when the matching service says so.
 */
@Keep
public class MicroBannerBean extends BaseMicroComponentBean {

    public static final String BANNER_TYPE_CARD = "card";
    public static final String BANNER_TYPE_KNOWLEDGE = "knowledge";
    public static final String BANNER_TYPE_LEARN = "learn";

    private String picture;
    private String bannerType;
    private String linkType;
    private String linkData;
    private String title;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkData() {
        return linkData;
    }

    public void setLinkData(String linkData) {
        this.linkData = linkData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCardBanner() {
        return TextUtils.equals(BANNER_TYPE_CARD, bannerType);
    }

    public boolean isKnowledgeBanner() {
        return TextUtils.equals(BANNER_TYPE_KNOWLEDGE, bannerType);
    }

    public boolean isLearnBanner() {
        return TextUtils.equals(BANNER_TYPE_LEARN, bannerType);
    }

    /**
     * The banner as an image node, for click routing and exposure.
     */
    public MicroImageBean getMicroImageBean() {
        MicroImageBean imageBean = new MicroImageBean();
        imageBean.setImage(picture);
        imageBean.setType(linkType);
        imageBean.setData(linkData);
        imageBean.setTitle(title);
        return imageBean;
    }
}

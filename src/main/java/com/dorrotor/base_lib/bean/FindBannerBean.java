/*
 * Banner record with source fields and an image.
 */
package com.dorrotor.base_lib.bean;

/**
 * 发现页 banner。
 */
public class FindBannerBean {

    /**
     * sourceType defaults to 0 when unset.
     */
    private int sourceType;
    private String source;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * This field is declared after the source accessors but behaves like the others.
     */
    private String bannerImg;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }
}

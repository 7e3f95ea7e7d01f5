/*
 * Holds one member entry as a kept bean with image, title, subtitle and link. buildUrl returns the
 * link field as it stands, so a null or empty link is handed on unchanged.
 */
package com.ralvavan.niangaomama.synetro.component.member;

import androidx.annotation.Keep;

import app.url.UrlProvider;

/**
 * One entry of the member component: image, title and subtitle, opening link when tapped.
 */
@Keep
public class MicroMemberItemBean implements UrlProvider {

    private String image;
    private String title;
    private String subTitle;
    private String link;

    @Override
    public String buildUrl() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

/*
 * Holds a title, a subtitle and a cover string for one item, each set and read through a plain
 * accessor pair with no checks.
 */
package com.dorrotor.base_lib.net.res.gendu;

import androidx.annotation.Keep;

@Keep
public class GetFollowReadPoetryDetailRes {

    private String frontCover;
    private String subTitle;
    private String title;

    public String getFrontCover() {
        return frontCover;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

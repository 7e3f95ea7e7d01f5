/*
 * Holds a presale page's settings as read-only fields: a purchase count, a detail id, titles and
 * subtitles, and a head video with its cover.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class EarlyPreSaleConfigRes {
    private int totalBuy;
    private long detailId;
    private String title;
    private String headVideo;
    private String headVideoCover;
    private String activityTitle;
    private String subTitle;
    /**
     * customServiceSwitch is a String rather than a boolean or an int, so callers compare its
     * text.
     */
    private String customServiceSwitch;

    public int getTotalBuy() {
        return totalBuy;
    }

    public long getDetailId() {
        return detailId;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadVideo() {
        return headVideo;
    }

    public String getHeadVideoCover() {
        return headVideoCover;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCustomServiceSwitch() {
        return customServiceSwitch;
    }
}

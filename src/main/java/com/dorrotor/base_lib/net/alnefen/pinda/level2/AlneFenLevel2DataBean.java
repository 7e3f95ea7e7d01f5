package com.dorrotor.base_lib.net.alnefen.pinda.level2;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One stage of a series course: its chapters (categories) and the buy, tag and medal state of the
 * whole course.
 */
@Keep
public class AlneFenLevel2DataBean {
    private List<AlneFenLevel2CategoryBean> categoryList;
    private int hasBuy;
    private String marketingTag;
    private int hasGet;
    private int medal;

    public List<AlneFenLevel2CategoryBean> getCategoryList() {
        return categoryList;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public String getMarketingTag() {
        return marketingTag;
    }

    public int getHasGet() {
        return hasGet;
    }

    public int getMedal() {
        return medal;
    }
}

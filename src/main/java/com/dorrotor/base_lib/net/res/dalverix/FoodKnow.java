/*
 * Describes one entry with an id, title, subtitle, icon and client link strings, a calenderType
 * code and a sortValue, exposed through one getter and one setter per field. Nothing here
 * interprets the code or sorts by sortValue; unset numbers read back as 0 and unset strings as
 * null.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

@Keep
public class FoodKnow {


    /**
     * id : 45
     * title : string
     * subTitle : string
     * iconUrl : string
     * clientUrl : string
     * calenderType : 4
     * sortValue : 45
     */
    private long id;
    private String title;
    private String subTitle;
    private String iconUrl;
    private String clientUrl;
    /**
     * calenderType and sortValue are plain ints, so an entry whose sortValue was never set cannot
     * be told apart from one explicitly set to 0.
     */
    private int calenderType;
    private int sortValue;

    public int getCalenderType() {
        return calenderType;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public int getSortValue() {
        return sortValue;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCalenderType(int calenderType) {
        this.calenderType = calenderType;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

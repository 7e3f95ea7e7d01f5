/*
 * Plain holder for a goods id, an activity price and its id, a new-user flag and two strings for
 * content and a URL, all set and read through accessors with no checks.
 */
package com.dorrotor.base_lib.bean;

public class NewUserActivityPrice {

    /**
     * Stored as a long with no unit or scale applied in this class.
     */
    private long activityPrice;
    private long activityPriceId;
    private long goodsId;
    /**
     * Accessed as getIsNewUser() and setIsNewUser() rather than an isNewUser() getter.
     */
    private boolean isNewUser;
    private String newUserContent;
    private String newUserUrl;

    public long getActivityPrice() {
        return activityPrice;
    }

    public long getActivityPriceId() {
        return activityPriceId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public boolean getIsNewUser() {
        return isNewUser;
    }

    public String getNewUserContent() {
        return newUserContent;
    }

    public String getNewUserUrl() {
        return newUserUrl;
    }

    public void setActivityPrice(long activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityPriceId(long activityPriceId) {
        this.activityPriceId = activityPriceId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setNewUserContent(String newUserContent) {
        this.newUserContent = newUserContent;
    }

    public void setNewUserUrl(String newUserUrl) {
        this.newUserUrl = newUserUrl;
    }
}

/*
 * Carries settings for a cart page's navigation bar: a base background colour, a colour to change
 * to, the distance for that change, a showNavigationBarManage flag, and a list of shop tips. It
 * only stores values; no colour, distance or list is checked or parsed here.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import java.util.List;

public class CartV2ConfigBean {

    private String navigationBarBgColor;
    private String changeNavigationBarBgColor;
    /**
     * Kept as a String, so whoever uses it must parse it into a number and handle bad text
     * themselves.
     */
    private String changeNavigationBarBgDistance;
    private boolean showNavigationBarManage;
    private List<String> shopTips;

    public String getChangeNavigationBarBgColor() {
        return changeNavigationBarBgColor;
    }

    public String getChangeNavigationBarBgDistance() {
        return changeNavigationBarBgDistance;
    }

    public String getNavigationBarBgColor() {
        return navigationBarBgColor;
    }

    public List<String> getShopTips() {
        return shopTips;
    }

    /**
     * Returns the primitive boolean, which is false until the setter runs.
     */
    public boolean getShowNavigationBarManage() {
        return showNavigationBarManage;
    }

    public void setChangeNavigationBarBgColor(String changeNavigationBarBgColor) {
        this.changeNavigationBarBgColor = changeNavigationBarBgColor;
    }

    public void setChangeNavigationBarBgDistance(String changeNavigationBarBgDistance) {
        this.changeNavigationBarBgDistance = changeNavigationBarBgDistance;
    }

    public void setNavigationBarBgColor(String navigationBarBgColor) {
        this.navigationBarBgColor = navigationBarBgColor;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up through
     * getShopTips.
     */
    public void setShopTips(List<String> shopTips) {
        this.shopTips = shopTips;
    }

    public void setShowNavigationBarManage(boolean showNavigationBarManage) {
        this.showNavigationBarManage = showNavigationBarManage;
    }
}

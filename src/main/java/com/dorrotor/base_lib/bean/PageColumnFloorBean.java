/*
 * Describes one floor-navigation entry: a floor number, label text, an icon and a selected flag,
 * with plain accessors.
 */
package com.dorrotor.base_lib.bean;

/**
 * 页面楼层导航项。
 */
public class PageColumnFloorBean {

    private int floor;
    private String fontContent;
    private String icon;
    /**
     * select is per item: setting it on one entry does not clear it on the others. A
     * single-selection list must reset the rest itself.
     */
    private boolean select;

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getFontContent() {
        return fontContent;
    }

    public void setFontContent(String fontContent) {
        this.fontContent = fontContent;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

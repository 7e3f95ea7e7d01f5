package com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.more;

/**
 * One tab of the "choose column" pop-up: its text and the floor (index) it jumps to.
 */
public class TabBean {

    private int floor;
    private String fontContent;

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
}

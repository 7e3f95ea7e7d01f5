/*
 * Holds one tab entry of the banner-tab configuration, with its icon type, name, texts and column
 * key, through plain getters and setters; @Keep stops code shrinking from removing or renaming the
 * class and its members.
 */
package com.ralvavan.niangaomama.tab;

import androidx.annotation.Keep;

@Keep
public class BannerTabItemBean{
    /**
     * Defaults to 0 when it is never set.
     */
    private int iconType;
    // tabName
    private String tabName;
    private String guideTextKey;
    private String text;
    private String guideText;
    private String columnTabKey;

    public String getColumnTabKey() {
        return columnTabKey;
    }

    public void setColumnTabKey(String columnTabKey) {
        this.columnTabKey = columnTabKey;
    }

    public String getGuideText() {
        return guideText;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public String getGuideTextKey() {
        return guideTextKey;
    }

    public void setGuideTextKey(String guideTextKey) {
        this.guideTextKey = guideTextKey;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

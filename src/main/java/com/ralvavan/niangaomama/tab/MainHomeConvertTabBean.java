/*
 * Describes one home tab whose identity is its tabKey alone: equals and hashCode ignore the name,
 * guide fields and column key. The constructors set the key and, optionally, the name and column
 * key, while the guide fields start null.
 */
package com.ralvavan.niangaomama.tab;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class MainHomeConvertTabBean {
    private String tabKey;
    private String tabName;
    private String guideTextKey;
    private String guideText;
    private String columnTabKey;

    /**
     * The other fields stay null until their setters are called.
     */
    public MainHomeConvertTabBean(String tabKey) {
        this.tabKey = tabKey;
    }

    public MainHomeConvertTabBean(String tabKey, String tabName) {
        this.tabKey = tabKey;
        this.tabName = tabName;
    }

    public MainHomeConvertTabBean(String tabKey, String tabName, String columnTabKey) {
        this.tabKey = tabKey;
        this.tabName = tabName;
        this.columnTabKey = columnTabKey;
    }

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

    /**
     * Changing the key changes equality and hash, so a bean already stored in a hash-based
     * collection should not be rekeyed in place.
     */
    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    public String getTabKey() {
        return tabKey;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MainHomeConvertTabBean)) return false;
        MainHomeConvertTabBean that = (MainHomeConvertTabBean) o;
        // Only the key is compared: beans with the same key but different names are equal, and two
        // null keys count as equal.
        return Objects.equals(tabKey, that.tabKey);
    }

    @Override
    public int hashCode() {
        // Matches equals, so a null key hashes to 0, the same as any other bean with a null key.
        return tabKey != null ? tabKey.hashCode() : 0;
    }
}

/*
 * Pairs a parenting theme's id with its image string; both are plain fields with getters and
 * setters and no logic.
 */
package com.dorrotor.base_lib.bean;

/**
 * 育儿主题。
 */
public class ParentingThemeBean {

    private long themeId;
    private String image;

    public long getThemeId() {
        return themeId;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

/*
 * Holds two display strings for a background.
 */
package com.dorrotor.base_lib.bean;

/**
 * 商品详情的背景配置。
 */
public class BackgroundVoBean {

    private String backgroundImage;
    /**
     * The colour is kept as text, and parsing it into a colour value is left to the caller.
     */
    private String backgroundColor;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}

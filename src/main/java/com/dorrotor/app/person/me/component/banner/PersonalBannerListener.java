package com.dorrotor.app.person.me.component.banner;

/**
 * Banner callbacks: exposure reports a shown banner, clickCover a tapped one.
 */
public interface PersonalBannerListener {
    void exposure(String name, String jumpType, String jumpValue);

    void clickCover(String name, String jumpType, String jumpValue, String type);
}

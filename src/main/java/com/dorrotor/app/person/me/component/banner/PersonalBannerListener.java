package com.dorrotor.app.person.me.component.banner;

/**
 * Banner callbacks: exposure reports a shown banner, clickCover a tapped one.
 */
public interface PersonalBannerListener extends app.share.ShareCallback {

    /** The banner pages report a tap as onShare(h5Url, mini-program path, liteUrl, adId). */
    @Override
    default void onShare(String h5Url, String path, String liteUrl, String adId) {
        clickCover(h5Url, path, liteUrl, adId);
    }

    void exposure(String name, String jumpType, String jumpValue);

    void clickCover(String name, String jumpType, String jumpValue, String type);
}

/*
 * Holds a banner setting: cover image, an on/off switch and an H5 link. The switch is an int, 1
 * for open and 0 for closed, so callers compare getIsOpen() with 1, and an unset field reads 0,
 * meaning closed.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class EarlyLeanBannerBean {

    public String frontCover; // 封面

    public int isOpen; // 是否开启 1开启 0关闭

    public String appJumpUrl; // H5 链接

    public String getAppJumpUrl() {
        return appJumpUrl;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setAppJumpUrl(String appJumpUrl) {
        this.appJumpUrl = appJumpUrl;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}

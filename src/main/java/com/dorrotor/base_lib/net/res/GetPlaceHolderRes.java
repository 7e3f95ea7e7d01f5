/*
 * Read-only holder of an id, a jump URL, icon and image URLs, and isShow, which is an int rather
 * than a boolean and so is compared numerically.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class GetPlaceHolderRes {
    private long id;
    private String appJumpUrl;
    private int isShow;
    private String iconUrl;
    private String imgUrl;

    public long getId() {
        return id;
    }

    public String getAppJumpUrl() {
        return appJumpUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

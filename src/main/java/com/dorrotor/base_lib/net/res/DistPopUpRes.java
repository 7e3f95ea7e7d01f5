/*
 * Read-only holder of a pop-up flag, an int amount and a URL string; nothing in the class sets
 * them.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class DistPopUpRes {
    private boolean popUp;
    private int popUpAmount;
    private String appPopUrl;

    public boolean isPopUp() {
        return popUp;
    }

    public int getPopUpAmount() {
        return popUpAmount;
    }

    public String getAppPopUrl() {
        return appPopUrl;
    }
}

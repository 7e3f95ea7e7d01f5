/*
 * One entry of a math category list: cover, title, subtitle, a try-out flag, an integer status and
 * the relaId, all exposed through getters only.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class MathCategoryDataListBean {
    private String frontCover;
    private String title;
    private String subTitle;
    private boolean tryOut;
    private int status;
    private long relaId;

    public String getFrontCover() {
        return frontCover;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isTryOut() {
        return tryOut;
    }

    public int getStatus() {
        return status;
    }

    public long getRelaId() {
        return relaId;
    }
}

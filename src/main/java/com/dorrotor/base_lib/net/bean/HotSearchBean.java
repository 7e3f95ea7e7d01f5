/*
 * A search word and whether it is flagged hot; there are no setters, so both are read-only here.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class HotSearchBean {
    private String word;
    private boolean isHot;

    public String getWord() {
        return word;
    }

    public boolean getIsHot() {
        return isHot;
    }
}

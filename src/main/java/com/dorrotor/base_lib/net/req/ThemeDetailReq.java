/*
 * Carries one int themeId fixed at construction, or 0 from the no-argument constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ThemeDetailReq {
    private int themeId;

    public ThemeDetailReq() {
    }

    public ThemeDetailReq(int themeId) {
        this.themeId = themeId;
    }

    public int getThemeId() {
        return themeId;
    }
}

/*
 * Holds a theme's name, image string and introduction text, each private and read only through its
 * getter.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class ThemeDetailResponse {
    private String themeName;
    private String image;
    private String introduction;

    public String getThemeName() {
        return themeName;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }
}

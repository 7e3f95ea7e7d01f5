/*
 * Holds the display settings for one personal-menu row: icon resource and size, title and subtitle
 * text with their bold flags, subtitle color and divider flag. PersonalItemVH reads every field on
 * each bind. Defaults give a 21dp icon, a gray subtitle, no divider and normal weight, so callers
 * set only what differs. @Keep keeps the class and its members from being removed or renamed by
 * R8/ProGuard.
 */
package com.dorrotor.app.person.me.component.item;

import android.graphics.Color;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import com.dorrotor.base_lib.base.BaseApplication;

import util.DisplayUtils;

@Keep
public class PersonalItemBean {

    @DrawableRes
    private int iconResId;
    /**
     * Computed from the application context whenever an instance is constructed, so
     * BaseApplication must already be initialised; the value is in pixels and is passed straight
     * to Glide's override.
     */
    private int iconSize = DisplayUtils.dpToPx(BaseApplication.getInstance().getApplicationContext(), 21);
    private String title;
    private String subTitle;
    /**
     * PersonalItemVH applies this only when it is non-zero, so setting 0 leaves the subtitle
     * view's current color unchanged.
     */
    private int subTitleColor = Color.parseColor("#999999");
    /**
     * Controls visibility only: false makes the divider GONE, so it also takes up no space.
     */
    private boolean hasDivider = false;
    private boolean boldTitle;
    private boolean boldSubTitle;

    @DrawableRes
    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setBoldSubTitle(boolean boldSubTitle) {
        this.boldSubTitle = boldSubTitle;
    }

    public void setBoldTitle(boolean boldTitle) {
        this.boldTitle = boldTitle;
    }

    public int getIconSize() {
        return iconSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getSubTitleColor() {
        return subTitleColor;
    }

    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public boolean isBoldTitle() {
        return boldTitle;
    }

    public boolean isBoldSubTitle() {
        return boldSubTitle;
    }
}

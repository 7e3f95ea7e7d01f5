/*
 * Describes the account-binding row: its icon resource and pixel size, the title text and whether
 * it is bold, whether the phone and WeChat bindings are active, and whether a divider is shown.
 * The constructor presets the icon size to 21 dp converted to pixels using the application
 * context, so BaseApplication must be available before any instance is created. The divider starts
 * off. PersonalBindVH reads every field on bind and picks an enabled or disabled status icon from
 * each of the two flags.
 */
package com.dorrotor.app.person.me.component.bind;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import com.dorrotor.base_lib.base.BaseApplication;

import util.DisplayUtils;

@Keep
public class PersonalAccountBindBean {
    @DrawableRes
    private int iconResId;
    private int iconSize;
    private String title;
    private boolean boldTitle;
    private boolean phoneAble;
    private boolean wechatAble;
    private boolean hasDivider;

    public PersonalAccountBindBean(){
        iconSize = DisplayUtils.dpToPx(BaseApplication.getInstance().getApplicationContext(), 21);
        hasDivider = false;
    }

    @DrawableRes
    public int getIconResId() {
        return iconResId;
    }

    public int getIconSize() {
        return iconSize;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBoldTitle() {
        return boldTitle;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    public boolean isPhoneAble() {
        return phoneAble;
    }

    public boolean isWechatAble() {
        return wechatAble;
    }

    public void setBoldTitle(boolean boldTitle) {
        this.boldTitle = boldTitle;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setPhoneAble(boolean phoneAble) {
        this.phoneAble = phoneAble;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWechatAble(boolean wechatAble) {
        this.wechatAble = wechatAble;
    }
}

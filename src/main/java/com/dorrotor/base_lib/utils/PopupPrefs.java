/*
 * Remembers when the renew tip was last closed and allows it again once that moment is no longer
 * today. The time is kept by SpHelper in the "user" store, and 0 or any negative value, including
 * the default when nothing was saved, counts as showable.
 */
package com.dorrotor.base_lib.utils;

import com.dorrotor.base_lib.base.BaseApplication;


/**
 * 续费提示条：用户当天关闭后不再显示。
 */
public class PopupPrefs {

    private static final String KEY_HIDE_TIME = "key_member_renew_tip_hide_time";

    public static void saveHideTime(long time) {
        SpHelper.putLong(BaseApplication.getInstance().getApplicationContext(), "user", KEY_HIDE_TIME, time);
    }

    /** 今天没有关闭过 */
    public static boolean isShowable() {
        long hideTime = SpHelper.getLong(BaseApplication.getInstance().getApplicationContext(), "user", KEY_HIDE_TIME, 0L);
        return hideTime <= 0 || !TimeUtils.isToday(hideTime);
    }
}

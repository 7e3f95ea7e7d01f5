/*
 * Shows a notification guide dialog at most once a week; process passes on when system
 * notifications and the push switch are both on, when a week has not passed, or when the guide is
 * suppressed.
 */
package com.ralvavan.niangaomama.pop;

import android.app.Activity;

import app.dialog2.PushPrivacyHelper;

import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.AppUtils;

import com.ralvavan.niangaomama.message.NotificationGuideDialog;

// 一周一弹窗的消息通知
public class WeeklyPopChain extends PopChain {

    public final Activity activity;

    public WeeklyPopChain(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void process() {
        boolean notificationEnabled = AppUtils.isNotificationEnabled();
        boolean isOpen = PushPrivacyHelper.instance.isPushSwitchOpen();
        boolean isEarly7Day = isWeeklyDue();
        boolean isDisabled = AppPreferences.isMainHomeNotificationSuppressed();
        if ((notificationEnabled && isOpen) || !isEarly7Day || isDisabled) {
            passToNext();
        } else {
            // The time is stored before the activity check, so a destroyed activity still restarts
            // the week; neither branch here calls passToNext.
            AppPreferences.setMainHomeNotificationGuideTime(System.currentTimeMillis());
            if (!ActivityStackUtils.isActivityDestroyed(activity)) {
                new NotificationGuideDialog(activity).show();
            }
        }
    }

    public final boolean isWeeklyDue() {
        long last = AppPreferences.getMainHomeNotificationGuideTime();
        long now = System.currentTimeMillis();
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; a guide shown six days ago gives 518,400,000,
        // which is less, so it is not due, while a stored time of 0 is always due.
        long weekMs = 7L * 24 * 60 * 60 * 1000L;
        return (now - last) >= weekMs;
    }
}

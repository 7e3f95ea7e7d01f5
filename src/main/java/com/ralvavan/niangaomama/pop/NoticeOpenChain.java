/*
 * Chain node that guides the user to turn on notifications. It passes on when notifications and
 * new-message reminders are both enabled, when fewer than seven days have passed since the last
 * guide, or when the stored close-count check reports it has been exceeded. Otherwise it records
 * the current time and shows the guide dialog, which ends the chain here.
 */
package com.ralvavan.niangaomama.pop;

import android.app.Activity;

import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.widget.dialog.SpecialPrivacyInformUtil;
import com.ralvavan.niangaomama.message.NotificationGuideDialog;

/**
 * 引导通知打开
 *
 */
public class NoticeOpenChain extends AbstractPopChain {
    private final Activity activity;

    public NoticeOpenChain(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void checkPop() {
        boolean isOpen = AppUtils.isNotificationEnabled() && SpecialPrivacyInformUtil.INSTANCE.isNewMessageOpen();
        boolean isTimeEnough = isTimeEnough();
        boolean isExceeded = SharePreferenceUtils.isMainHomeNotificationCloseOver2Times();

        //通知是打开的 或 距离上次弹框没超过7天 或 已经2次关闭了弹框-下次直接跳过通知判断
        if (isOpen || !isTimeEnough || isExceeded) {
            executeNext();
        } else {
            // The time is saved before the activity check, so a destroyed activity still starts a
            // new seven-day wait even though no dialog is shown.
            SharePreferenceUtils.setMainHomeNotificationTime(System.currentTimeMillis());
            if (!ActivityUtils.isDestroy(activity)) {
                NotificationGuideDialog dialog = new NotificationGuideDialog(activity);
                dialog.show();
            }
        }
    }

    private boolean isTimeEnough() {
        // For example, a guide shown 6 days ago gives 518,400,000 ms, which is below the
        // 604,800,000 ms limit, so this returns false.
        long lastShowTime = SharePreferenceUtils.getMainHomeNotificationTime();
        //上次展示弹框到现在是否超过7天
        return System.currentTimeMillis() - lastShowTime >= 7 * 24 * 3600 * 1000L;
    }

}

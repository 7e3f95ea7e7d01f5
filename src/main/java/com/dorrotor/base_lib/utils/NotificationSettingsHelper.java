/*
 * Opens the system notification settings page for this app and reports a channel name on the event
 * bus when notifications are on. A fixed map ties request codes 1346 to 1348 to channel names.
 * openChannelSettings picks the code for a name, then builds either the Android O intent or the
 * legacy one. It hands that intent to an ActivityResultLauncher, or starts it for result from the
 * context as an Activity. Any failure opens the app details settings page instead.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Objects;

import app.model.TypeValue;
import app.eventbus.EventBusHelper;

/**
 *
 * 消息订阅通知权限引导
 */
public class NotificationSettingsHelper {
    public final Context context;
    /**
     * This request code is used only when no launcher is given. It is 1345 until
     * openChannelSettings matches a name, and after that the last matched code persists.
     */
    public int requestCode = 1345;
    public final String packageName;
    public final HashMap<Integer, String> channelNames = new HashMap<>(8);
    
    public NotificationSettingsHelper(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        
        channelNames.put(1346, "weekBook");
        channelNames.put(1347, "mom_radio_station");
        channelNames.put(1348, "IntegralWebViewActivity");
    }

    public String getChannelName(int id) {
        return channelNames.get(id) != null
                ? channelNames.get(id)
                : "";
    }

    public boolean hasChannel(int id) {
        return channelNames.containsKey(id);
    }
    
    /**
     * 根据频道名称确定请求码并打开通知设置页
     */
    public void openChannelSettings(String channelName, ActivityResultLauncher<Intent> launcher) {
        // Scans every key, and an unknown name leaves requestCode unchanged. Example: "weekBook"
        // sets 1346.
        for (Integer key : channelNames.keySet()) {
            if (Objects.equals(channelNames.get(key), channelName)) {
                requestCode = key;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            openSettings(launcher);
        } else {
            openSettingsLegacy(launcher);
        }
    }
    
    /**
     * Android 8.0 之前获取跳转系统设置的Intent
     */
    public final void openSettingsLegacy(ActivityResultLauncher<Intent> launcher) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            if (launcher!=null) {
                launcher.launch(intent);
            }else {
                // Without a launcher the context must be an Activity. Otherwise the
                // ClassCastException is caught and the app details page opens instead.
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.openAppDetailsSettings(context);
        }
        
    }

    /**
     * 跳转系统设置
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void openSettings(ActivityResultLauncher<Intent> launcher) {
        String action;
        Intent intent = new Intent();
        try {
            action = "android.settings.APP_NOTIFICATION_SETTINGS";
            intent.setAction(action);
            // From Android O the package is passed with the EXTRA_APP_PACKAGE key, unlike the
            // app_package and app_uid extras of the legacy path.
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
            if (launcher != null) {
                launcher.launch(intent);
            } else {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.openAppDetailsSettings(context);
        }
    }

    /**
     * 上报通知渠道是否有开启
     */
    public void reportChannel(int channelId) {
        // Posts only when notifications are enabled and the id is one of the mapped channels;
        // otherwise nothing is posted.
        boolean status = AppUtils.isNotificationEnabled();
        if (status && hasChannel(channelId)) {
            EventBusHelper.post(new TypeValue(getChannelName(channelId)));
        }
    }
}

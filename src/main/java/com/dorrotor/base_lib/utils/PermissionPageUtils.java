/*
 * Opens the system notification settings for this app and, when a request code maps to a known
 * type, posts an OpenNotifyEvent for it while notifications are enabled.
 * jumpNotificationSettingPage looks up the code for a type name, stores it in
 * NOTIFICATION_REQUEST_CODE, and starts settings for a result with it. sendEvent looks up the type
 * again from a code. The constructor's context must be an Activity for the settings page to open.
 * Otherwise the cast fails, and AppUtils.gotoPermissionSetting is tried instead.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.notify.OpenNotifyEvent;

import java.util.HashMap;
import java.util.Objects;

public class PermissionPageUtils {
    /**
     * Public and mutable: it is overwritten by each jump that matches a type, and it keeps its
     * last value when none matches.
     */
    public int NOTIFICATION_REQUEST_CODE = 1345;//打开通知页面使用
    private final Context mContext;
    private final String packageName;
    /**
     * Three request codes each map to a type string. The same table drives both the forward lookup
     * and the reverse lookup.
     */
    private final HashMap<Integer, String> mapRequest = new HashMap<>(8);

    public PermissionPageUtils(Context context) {
        this.mContext = context;
        this.packageName = context.getPackageName();
        mapRequest.put(1346, "weekBook");
        mapRequest.put(1347, "mom_radio_station");
        mapRequest.put(1348, "IntegralWebViewActivity");
    }

    public boolean hasType(int requestCode) {
        return mapRequest.containsKey(requestCode);
    }

    public String getRequestType(int requestCode) {
        String s = mapRequest.get(requestCode);
        return s == null ? "" : s;
    }

    public void sendEvent(int requestCode) {
        // Posts only when notifications are now enabled and the code is one of the mapped ones.
        if (AppUtils.isNotificationEnabled() && hasType(requestCode)) {
            OpenNotifyEvent event = new OpenNotifyEvent(getRequestType(requestCode));
            EventBusX.post(event);
        }
    }

    public void jumpNotificationSettingPage(String requestStr) {
        // Reverse lookup from type to code. The current values are distinct, so at most one key
        // matches.
        for (Integer key : mapRequest.keySet()) {
            if (Objects.equals(mapRequest.get(key) , requestStr)){
                NOTIFICATION_REQUEST_CODE = key;
            }
        }

        // API 26 and later take the package under the android.provider extra key. Older versions
        // read the "app_package" and "app_uid" extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyVersion26();
        } else {
            notifyVersion21();
        }
    }


    //26
    private void notifyVersion26() {
        // A non-Activity context or a missing settings screen throws here, and the catch falls
        // back to AppUtils.gotoPermissionSetting.
        try {
            //8.0
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
            ((Activity) mContext).startActivityForResult(intent, NOTIFICATION_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.gotoPermissionSetting(mContext);
        }
    }

    //21
    private void notifyVersion21() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", this.mContext.getApplicationInfo().uid);
            ((Activity) mContext).startActivityForResult(intent, NOTIFICATION_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.gotoPermissionSetting(mContext);
        }
    }
}

/*
 * Opens the dialer with the number filled in through ACTION_DIAL, which places no call and needs
 * no call permission; callPhone does the same. NEW_TASK lets a non-Activity context start it, and
 * if no dialer can be started, the exception is printed and ignored.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开拨号盘（不直接拨出）。
 */
public class PhoneUtils {

    public static void dial(Context context, String phone) {
        if (context == null || phone == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callPhone(Context context, String phone) {
        dial(context, phone);
    }
}

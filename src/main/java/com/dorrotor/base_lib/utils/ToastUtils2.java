/*
 * Shows toasts through ToastShower using the application context from BaseApplication. The post*
 * methods and showDefaultToast or showLongToast pass the show call to MainThreadUtils.post2 as a
 * lambda. showToast, showCustomToast and showCenterToast build and show the toast directly,
 * logging any exception. Vertical offsets come from two pixel values computed once when the class
 * loads.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.Random;

import toast.ToastShower;

public class ToastUtils2 {

    /**
     * randomPraise indexes this array with nextInt(6), so the array must keep at least six
     * entries.
     */
    public static final String[] praises = new String[]{
            "你真有品味",
            "我也喜欢你",
            "点赞做个闺蜜吧",
            "爱你么么哒",
            "感觉对，赞一个",
            "爱点赞的麻麻，都是棒棒"
    };

    /**
     * Computed during class initialization (65 dp, and 100 dp below), so BaseApplication must
     * exist before this class is first used.
     */
    public static int defaultOffsetY = DensityUtils.intDpToPxWithContext(BaseApplication.getInstance().getApplicationContext(), 65);
    public static int longOffsetY = DensityUtils.intDpToPxWithContext(BaseApplication.getInstance().getApplicationContext(), 100);

    public static void checkNotEmpty(String message) {
        if (TextUtils.isEmpty(message)) {
        }
    }

    public static String randomPraise() {
        int index = new Random().nextInt(6);
        return praises[index];
    }

    public static void showToast(String message, int duration, int yOffset) {
        try {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            // Messages longer than 262144 characters (256*1024) are dropped without showing
            // anything.
            if (message.length() > 256 * 1024) {// 过长的文本不展示
                return;
            }
            Toast toast = Toast.makeText(BaseApplication.getInstance().getApplicationContext(), message, duration);
            // yOffset is measured up from the bottom because of BOTTOM gravity.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
            ToastShower.show(toast);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static void showCustomToast(final int layoutId, String message, int yOffset) {
        try {
            Toast toast = new Toast(BaseApplication.getInstance().getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            View view = View.inflate(BaseApplication.getInstance().getApplicationContext(), layoutId, null);
            // The text is set only when the layout's root view is itself a TextView; otherwise the
            // layout shows as inflated.
            if (!TextUtils.isEmpty(message) && view instanceof TextView) {
                ((TextView) view).setText(message);
            }
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, yOffset);
            ToastShower.show(toast);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static void showCenterToast(String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            if (message.length() > 256 * 1024) {// 过长的文本不展示
                return;
            }
            Toast toast = Toast.makeText(BaseApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT);
            // CENTER already includes CENTER_HORIZONTAL, so the combined gravity equals CENTER
            // with no offset.
            toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
            ToastShower.show(toast);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static void showDefaultToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Uses the 65 dp offset with LENGTH_SHORT, through the posted path.
        showToastWithOffset(message, defaultOffsetY);
    }

    public static void showToastWithOffset(String message, int yOffset) {
        postShowToast(message, yOffset, Toast.LENGTH_SHORT);
    }

    public static void postShowToast(String message, int yOffset, int duration) {
        // The message is checked for emptiness and length later, inside showToast, when the lambda
        // runs.
        MainThreadUtils.post2(() -> ToastUtils2.showToast(message, duration, yOffset));
    }

    public static void postShowCustomToast(int layoutId, int yOffset, String message) {
        MainThreadUtils.post2(() -> ToastUtils2.showCustomToast(layoutId, message, yOffset));
    }

    public static void postShowCenterToast(String message) {
        MainThreadUtils.post2(() -> ToastUtils2.showCenterToast(message));
    }

    public static void showLongToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Same 65 dp offset as showDefaultToast, but with LENGTH_LONG.
        postShowToast(message, defaultOffsetY, Toast.LENGTH_LONG);
    }
}

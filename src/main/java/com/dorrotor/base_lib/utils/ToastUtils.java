/*
 * Shows toasts from any thread by posting the work to the UI thread through ThreadUtils and using
 * the application context from BaseApplication. The public text overloads funnel into one private
 * method that takes the message, a bottom offset and a duration. The center and custom-layout
 * variants build their own toast. The pixel offsets are computed when the class loads, so
 * BaseApplication must be ready before first use. Toasts are shown through ShadowToast.show rather
 * than toast.show.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.dorrotor.base_lib.base.BaseApplication;

import java.util.Random;

public class ToastUtils {
    /**
     * 65dp and 100dp are converted to pixels once; pages with a bottom tab bar pass HAS_BOTTOM_TAB
     * as offsetY to lift the toast above it.
     */
    public static int NO_BOTTOM_TAB = ScreenUtils.dp2px(BaseApplication.get().getApplicationContext(), 65);
    public static int HAS_BOTTOM_TAB = ScreenUtils.dp2px(BaseApplication.get().getApplicationContext(), 100);
    /** Offset for pages without a bottom tab bar. */
    public static int defaultOffsetY = NO_BOTTOM_TAB;

    public static void debugToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void toast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A short toast placed NO_BOTTOM_TAB pixels above the bottom edge.
        toast(msg, NO_BOTTOM_TAB);
    }


    /** Same as {@link ToastUtils2#showDefaultToast(String)}. */
    public static void showDefaultToast(String msg) {
        ToastUtils2.showDefaultToast(msg);
    }

    /** Same as {@link #toast(String)}. */
    public static void show(String msg) {
        toast(msg);
    }

    /** Same as {@link #toast(String)}. */
    public static void showToast(String msg) {
        toast(msg);
    }

    public static void toastLong(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        toast(msg, NO_BOTTOM_TAB, Toast.LENGTH_LONG);
    }

    public static void toast(final String msg, final int offsetY) {
        toast(msg, offsetY, Toast.LENGTH_SHORT);
    }

    public static void showToastWithOffset(final String msg, final int offsetY) {
        toast(msg, offsetY);
    }

    /**
     * The empty check is repeated inside the runnable because the offset-taking overloads reach
     * this method without checking.
     */
    private static void toast(final String msg, final int offsetY, int duration) {
        ThreadUtils.runOnUiThread(() -> {
            try {

                if(TextUtils.isEmpty(msg)){
                    return;
                }

                // Messages longer than 262,144 characters (1 << 18) are dropped without any
                // notice.
                if(msg.length() > (1<<18)){
                    return;
                }

                Toast toast = Toast.makeText(BaseApplication.get().getApplicationContext(), msg, duration);
                // With BOTTOM gravity, offsetY is the distance up from the bottom edge.
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offsetY);
                ShadowToast.show(toast);
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so callers cannot tell whether a toast
                // appeared.
                e.printStackTrace();
            }
        });
    }

    public static void toastInCenter(final String msg) {
        ThreadUtils.runOnUiThread(() -> {
            try {
                if(TextUtils.isEmpty(msg)){
                    return;
                }
                if(msg.length() > (1<<18)){
                    return;
                }
                Toast toast = Toast.makeText(BaseApplication.get().getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                ShadowToast.show(toast);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * layout is a layout resource inflated with the app context and no parent; offestY moves the
     * view from the screen center, and no message checks apply.
     */
    public static void toastCustomLayout(int layout, int offestY) {
        ThreadUtils.runOnUiThread(() -> {
            try {
                Toast toast = new Toast(BaseApplication.get().getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);

                toast.setView(View.inflate(BaseApplication.get().getApplicationContext(), layout, null));
                toast.setGravity(Gravity.CENTER, 0, offestY);
                ShadowToast.show(toast);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static final String[] likeDescs = {
            "你真有品味",
            "我也喜欢你",
            "点赞做个闺蜜吧",
            "爱你么么哒",
            "感觉对，赞一个",
            "爱点赞的麻麻，都是棒棒"
    };

    /**
     * A new Random is made on each call, and one of the six fixed phrases is picked with equal
     * chance.
     */
    public static String getLikeDesc() {
        Random random = new Random();
        int position = random.nextInt(likeDescs.length);
        return likeDescs[position];
    }
}

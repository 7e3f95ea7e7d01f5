/*
 * Styles the status bar as white with dark icons, and reads its height through
 * ScreenUtils.getStatusBarHeightFromContext. A null activity is ignored.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式：白底黑字，及状态栏高度。
 */
public class StatusBarUtil {

    /** 白色状态栏、深色图标文字 */
    public static void changeStateBarStyle(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the translucent-status flag is cleared and the
        // window draws system bar backgrounds, so these two calls must come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // Dark icons are needed, because light ones would not show on the white bar set above.
        changeBlackText(activity);
    }

    /** 状态栏图标文字改为深色 */
    public static void changeBlackText(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The light-status-bar flag is OR-ed in, so other system UI flags already set are kept.
        // Android honors this flag from API 23.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeightFromContext(context);
    }
}

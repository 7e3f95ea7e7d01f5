/*
 * Shows the live video in a small overlay window near the bottom-right corner, keeping all state
 * in static fields shared by every caller. createFloatWindow builds the layout params and a
 * FloatLayout, then adds the layout through the WindowManager. hide and show remove and re-add
 * that same layout, toggling mHasShown and reporting a play status to LiveVideoManager.
 * removeFloatWindowManager detaches it for good. createFloatWindow must run first, because show
 * and hide rely on the WindowManager and layout it stores.
 */
package com.ralvavan.live.float_lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.dorrotor.base_lib.permission.FloatPermissionManager;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.live.float_lib.view.FloatLayout;
import com.ralvavan.live.play.video.LiveVideoBuilder;
import com.ralvavan.live.play.video.LiveVideoManager;

public class FloatWindowManager {
    // 创建浮动窗口设置布局参数的对象
    private static WindowManager.LayoutParams wmParams;
    private static WindowManager mWindowManager;
    private static FloatLayout mFloatLayout;
    private static boolean mHasShown;


    public static void createFloatWindow(final Context context) {
        // With no live stream there is nothing to float, so no window is built and the earlier
        // static state stays as it was.
        if (LiveVideoManager.getInstance().getLiveVideo() == null) {
            //不存在播放的流 ，不添加悬浮框
            return;
        }
        // Without overlay permission, API 24 and above gives up here. Older versions carry on and
        // pick a window type below.
        if (!FloatPermissionManager.getInstance().checkPermission(context)) {
            if (Build.VERSION.SDK_INT >= 24) {
                return;
            }
        }
        wmParams = new WindowManager.LayoutParams();
        WindowManager windowManager = getWindowManager(context);
        mFloatLayout = new FloatLayout(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            // Before API 24, TYPE_TOAST is the fallback when SYSTEM_ALERT_WINDOW is not granted to
            // this package.
            String packageName = context.getPackageName();
            boolean havePermission = PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packageName);
            if (havePermission) {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        wmParams.format = 1;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        DisplayMetrics outMetrics = new DisplayMetrics();
        // This reads the field that getWindowManager filled just above, so that call must stay
        // before this one.
        mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        // Puts the window's left edge so its right edge sits floatVideoMargin dp from the screen
        // edge. For example, on a 1080 px wide screen where width plus margin converts to 300 px,
        // x is 780.
        wmParams.x = screenWidth - ScreenUtils.dpToPx(LiveVideoBuilder.floatVideoWith + LiveVideoBuilder.floatVideoMargin);
        // The vertical offset also subtracts a further 24 dp, so the window sits higher above the
        // bottom edge than its gap from the right edge.
        wmParams.y = screenHeight - ScreenUtils.dpToPx(LiveVideoBuilder.floatVideoHeight + LiveVideoBuilder.floatVideoMargin + 24);
        wmParams.width = ScreenUtils.dpToPx(LiveVideoBuilder.floatVideoWith);
        wmParams.height = ScreenUtils.dpToPx(LiveVideoBuilder.floatVideoHeight);
        mFloatLayout.setParams(wmParams);
        mFloatLayout.show();
        windowManager.addView(mFloatLayout, wmParams);
        // mHasShown records that the view is attached. hide and show use it to avoid removing or
        // adding the view twice.
        mHasShown = true;
    }

    public static void removeFloatWindowManager() {
        try {
            boolean isAttach = true;
            // isAttachedToWindow exists only from API 19, so older versions assume the view is
            // attached. The value is only logged.
            if (Build.VERSION.SDK_INT >= 19) {
                isAttach = mFloatLayout.isAttachedToWindow();
            }
            Log.i("qcl0704", "mHasShown:" + mHasShown + " isAttach:" + isAttach);
            if (mFloatLayout != null) {
                mFloatLayout.removeAllViews();
            }
            if (mWindowManager != null) {
                mWindowManager.removeView(mFloatLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static WindowManager getWindowManager(Context context) {
        // Caches the WindowManager from the first Context given. Later calls return it whatever
        // context they pass.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }


    /**
     * 隐藏FloatLayout
     */
    public static void hide() {
        if (mHasShown) {
            try {
                // removeViewImmediate detaches the view synchronously. If it throws, the flag
                // below is still cleared.
                mWindowManager.removeViewImmediate(mFloatLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LiveVideoManager.getInstance().updatePlayStatus(-2);
        }
        // Cleared even when nothing was shown, so a later show always re-adds the layout.
        mHasShown = false;
    }

    /**
     * 显示FloatLayout
     */
    public static void show() {
        if (!mHasShown) {
            // Re-adds the same FloatLayout with the wmParams object created in createFloatWindow.
            mWindowManager.addView(mFloatLayout, wmParams);
            LiveVideoManager.getInstance().updatePlayStatus(-1);
        }
        mHasShown = true;
    }
}

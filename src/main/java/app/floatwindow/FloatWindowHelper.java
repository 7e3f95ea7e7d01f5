/*
 * Shows the live video in a system overlay window through static state. show builds layout params
 * and a FloatLayout and adds the layout to the WindowManager, hide removes it, reattach re-adds
 * the same view, and clearViews empties and detaches it. All four share the static view, manager,
 * params and shown flag, so show must run first. Hiding and reattaching also report a status
 * change to LiveVideoManager.
 */
package app.floatwindow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.live.float_lib.view.FloatLayout;

import app.live.LiveVideoBuilder;
import app.live.LiveVideoManager;
import app.player.PlayerManager;

public class FloatWindowHelper {

    public static boolean shown;

    public static FloatLayout floatLayout;

    public static WindowManager windowManager;

    public static WindowManager.LayoutParams layoutParams;

    @SuppressLint("WrongConstant")
    public static void show(Context context) {
        // There is nothing to float without an active live video view.
        if (LiveVideoManager.getInstance().getVideoView() == null) {
            return;
        }
        // A refused check stops the window only on N and later; older versions continue to the
        // window-type choice below.
        if(!PlayerManager.getInstance().canShowFloatWindow(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }
        layoutParams = new WindowManager.LayoutParams();
        windowManager = getWindowManager(context);
        floatLayout = new FloatLayout(context);
        // The window type depends on the version: the overlay type from O, the phone type on N,
        // and below N the phone type only when the overlay permission is granted, otherwise the
        // toast type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                boolean result = context.getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                if (result) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
        }
        layoutParams.format = 1;
        layoutParams.flags = 8;
        // LEFT and TOP gravity makes x and y absolute offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Places the window toward the bottom-right by subtracting dp-based builder constants from
        // the full screen size; width and height reuse the same constants.
        layoutParams.x = screenWidth - ScreenUtils.intDpToPx(LiveVideoBuilder.DEFAULT_RADIUS + LiveVideoBuilder.DEFAULT_MARGIN_TOP);
        layoutParams.y = screenHeight - ScreenUtils.intDpToPx(LiveVideoBuilder.DEFAULT_HEIGHT + LiveVideoBuilder.DEFAULT_RADIUS + 24);
        layoutParams.width = ScreenUtils.intDpToPx(LiveVideoBuilder.DEFAULT_MARGIN_TOP);
        layoutParams.height = ScreenUtils.intDpToPx(LiveVideoBuilder.DEFAULT_HEIGHT);
        floatLayout.setParams(layoutParams);
        floatLayout.show();
        // The params reach the layout before the view is added, and shown becomes true only if
        // addView returns without throwing.
        windowManager.addView(floatLayout, layoutParams);
        shown = true;
    }

    /**
     * Caches the manager in the static field, so the context passed on the first call decides
     * which manager is kept.
     */
    public static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public static void hide() {
        // Removal errors are printed and ignored, and the status update still runs; shown is reset
        // in every case.
        if (shown) {
            try {
                windowManager.removeViewImmediate(floatLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LiveVideoManager.getInstance().updateStatus(-2);
        }
        shown = false;
    }

    /**
     * The attach state is only logged, and shown is left unchanged; every exception is printed and
     * swallowed.
     */
    public static void clearViews() {
        try {
            boolean isAttach = true;
            if (Build.VERSION.SDK_INT >= 19) {
                isAttach = floatLayout.isAttachedToWindow();
            }
            Log.i("qcl0704", "mHasShown:"+shown + " " +"isAttach"+ ":" + isAttach);

            if (floatLayout != null) {
                floatLayout.removeAllViews();
            }
            if (windowManager != null) {
                windowManager.removeView(floatLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reattach() {
        // Reuses the view and params saved by show, so show must have run first; the flag keeps
        // the same view from being added twice.
        if (!shown) {
            windowManager.addView(floatLayout, layoutParams);
            LiveVideoManager.getInstance().updateStatus(-1);
        }
        shown = true;
    }
}

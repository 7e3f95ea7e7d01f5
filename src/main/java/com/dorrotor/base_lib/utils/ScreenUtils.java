/*
 * Converts between dp and pixels and reads screen, window and system-bar sizes. Density comes from
 * one of three sources: the Application held by ActivityTracker (which must be initialised first),
 * BaseApplication's context, or a context the caller passes. The full-screen check and the real
 * screen size per orientation are cached in static fields for the life of the process.
 * getScreenSize uses that cached check to choose between app display metrics and the real size.
 * The dp2px, dip2px and dpToPx(Context) overloads only delegate.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.dorrotor.base_lib.base.BaseApplication;

/**
 * 屏幕工具类
 * 获取屏幕分辨率
 * dp准pixel
 */
public class ScreenUtils {

    public static int dpToPx(double dpValue) {
        // Adding 0.5 before the int cast rounds positive values: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28 px.
        final float scale = ActivityTracker.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * Same rounding, in float arithmetic, for int input.
     */
    public static int intDpToPx(int dpValue) {
        final float scale = ActivityTracker.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPxWithContext(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    public static int intDpToPxWithContext(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static float floatDpToPx(int dpValue) {
        final float scale = ActivityTracker.getApplication().getResources().getDisplayMetrics().density;
        // No cast follows, so the 0.5 stays in the result: 10 dp at density 3 returns 30.5.
        return dpValue * scale + 0.5f;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // 112 px is returned when the theme does not resolve actionBarSize.
        int actionbarHeight = 112;
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        return actionbarHeight;
    }

    public static float getDensity() {
        // Reads BaseApplication's context rather than ActivityTracker's application.
        return BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 获取 虚拟按键的高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        // A non-zero global force_fsg_nav_bar setting returns 0 without measuring.
        if (Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
            return 0;
        } else {
            return computeNavigationBarHeight(activity);
        }
    }
    public static int computeNavigationBarHeight(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        Point realDisplaySize = new Point();
        Point displaySize = new Point();
        d.getSize(displaySize);
        d.getRealSize(realDisplaySize);
        // Only the vertical gap between the real and the usable display size is compared.
        int dh = realDisplaySize.y - displaySize.y;
        Resources resources = activity.getResources();
        int vh = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
        // The 10 px tolerance accepts a near match: with a 126 px system bar, a gap of 117 or more
        // returns 126, and a gap of 0 returns 0.
        if (dh > vh - 10) {
            return vh;
        }
        return 0;
    }
    /**
     * 获取屏幕的宽，高
     * @return int[0] 宽；int[1] 高
     */
    public static int[] getScreenSize(Context context) {
        // Short-aspect screens use application display metrics, while long screens use the cached
        // real size including system bars.
        if (!isLongScreen()) {
            return new int[]{getScreenWidth(), getScreenHeight()};
        }
        return getRealScreenSize(context);
    }

    public static int getScreenHeight() {
        return BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Reads the default display through the context's window service, unlike getScreenHeight,
     * which uses application resource metrics.
     */
    public static int getDisplayHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static ScreenInfo getDisplayInfo(Context context) {
        ScreenInfo screenInfo = new ScreenInfo();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenInfo.width = displayMetrics.widthPixels;
        screenInfo.height = displayMetrics.heightPixels;
        screenInfo.densityDpi = displayMetrics.densityDpi;
        return screenInfo;
    }

    /**
     * 判断全面屏手机屏幕长宽，若无法判断则返回默认分辨率
     *
     * @return int[]{x,y}
     */
    public static final Point[] cachedScreenSizes = new Point[2];
    /**
     * Index 0 holds the portrait size and index 1 any other orientation. Each is measured once and
     * reused until the process ends, and a null context falls back to the application context.
     */
    public static int[] getRealScreenSize(Context context) {
        Configuration configuration = context != null ? context.getResources().getConfiguration()
                : BaseApplication.getInstance().getApplicationContext().getResources().getConfiguration();
        int mode = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
        if (cachedScreenSizes[mode] == null) {
            WindowManager windowManager = (WindowManager) (context != null ? context.getSystemService(Context.WINDOW_SERVICE) : BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
            ;
            // This fallback is not cached, so a later call measures again.
            if (windowManager == null) {
                return new int[]{getScreenWidth(), getScreenHeight()};
            }
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            cachedScreenSizes[mode] = point;
        }
        // A new array is returned each call, filled from the cached Point.
        return new int[]{cachedScreenSizes[mode].x, cachedScreenSizes[mode].y};
    }


    /** Same as {@link #intDpToPx(int)}. */
    public static int dp2px(int dpValue) {
        return intDpToPx(dpValue);
    }

    /** Same as {@link #dpToPx(double)}. */
    public static int dp2px(double dpValue) {
        return dpToPx(dpValue);
    }

    /** Same as {@link #intDpToPxWithContext(Context, int)}. */
    public static int dp2px(Context context, int dpValue) {
        return intDpToPxWithContext(context, dpValue);
    }

    /** Same as {@link #dpToPxWithContext(Context, double)}. */
    public static int dp2px(Context context, double dpValue) {
        return dpToPxWithContext(context, dpValue);
    }

    /** Same as {@link #intDpToPxWithContext(Context, int)}. */
    public static int dip2px(Context context, int dpValue) {
        return intDpToPxWithContext(context, dpValue);
    }

    /** Same as {@link #dpToPxWithContext(Context, double)}. */
    public static int dip2px(Context context, double dpValue) {
        return dpToPxWithContext(context, dpValue);
    }

    /** Same as {@link #dpToPxWithContext(Context, double)}. */
    public static int dpToPx(Context context, double dpValue) {
        return dpToPxWithContext(context, dpValue);
    }

    /** The display width of the given context's window. */
    public static int getScreenWidth(Context context) {
        return getDisplayWidth(context);
    }

    /**
     * Uses application resource metrics, unlike getDisplayWidth, which reads the window manager.
     */
    public static int getScreenWidth() {
        return BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeightFromContext(BaseApplication.getInstance().getApplicationContext());
    }

    /**
     * 48 px is kept when the system dimen is missing, since getIdentifier then returns 0.
     */
    public static int getStatusBarHeightFromContext(Context context) {
        int statusHeight = 48;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return statusHeight;
    }


    /**
     * 判断是否为全面屏
     */
    public static volatile boolean sizeChecked = false;
    public static volatile boolean longScreen = false;

    /**
     * Synchronized so that concurrent first calls measure once. sizeChecked is set before
     * measuring, so a null window manager leaves the answer false for good, and later display
     * changes are never seen.
     */
    public static synchronized boolean isLongScreen() {
        if (sizeChecked) {
            return longScreen;
        }
        sizeChecked = true;
        longScreen = false;

        WindowManager windowManager = (WindowManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return longScreen;
        }
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        float longSide = point.x;
        float shortSide = point.y;

        // Sides are swapped so the ratio is long over short in either orientation: 1080 x 2340
        // gives about 2.17 and counts as long, while 1080 x 1920 gives about 1.78 and does not.
        if (longSide < shortSide) {
            float temp = longSide;
            longSide = shortSide;
            shortSide = temp;
        }
        if (longSide / shortSide >= 1.97f) {
            longScreen = true;
        }
        return longScreen;
    }


    /**
     * 判断是否为横屏状态
     */
    public static boolean isLandscape() {
        // Any exception while reading the configuration is printed and gives false.
        try {
            Configuration mConfiguration = BaseApplication.getInstance().getApplicationContext().getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            return ori == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否是pad
     */
    public static boolean isLargeScreen(Context context) {
        if (context == null) {
            return false;
        }
        // The masked size class passes for LARGE or XLARGE, since XLARGE is numerically above
        // LARGE; a null context gives false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 判断是不是竖屏
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int pxToDp(float pxValue) {
        final float scale = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        // Rounds like dpToPx in reverse: 100 px at density 3 is 33.33 + 0.5, so 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static float pxToDpFloat(float pxValue) {
        final float scale = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        // No rounding, unlike pxToDp.
        return pxValue / scale;
    }


    /**
     * Plain holder filled by getDisplayInfo from the window's display metrics; densityDpi is
     * copied from DisplayMetrics.densityDpi.
     */
    public static class ScreenInfo {
        public int width;
        public int height;
        public int densityDpi;
    }
}

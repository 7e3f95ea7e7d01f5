package util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp to px conversions for a context. A pad is a device whose screen layout
 * is LARGE or XLARGE.
 */
public final class DisplayUtils {
    /** Width in dp of the phone screen the designs are drawn for. */
    private static final float DESIGN_WIDTH_DP = 375f;

    private DisplayUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp to px, rounded half up. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dpToPxSize(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int getPixelSize(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    /** dp to px without rounding. */
    public static float dp2pxDouble(Context context, double dp) {
        return (float) (dp * metrics(context).density);
    }

    /**
     * dp to px scaled to the screen: on a screen whose short side is 375 dp this equals dpToPx,
     * wider screens get proportionally more pixels.
     */
    public static int adaptedDpToPx(Context context, int dp) {
        DisplayMetrics m = metrics(context);
        int shortSide = Math.min(m.widthPixels, m.heightPixels);
        return (int) (dp * shortSide / DESIGN_WIDTH_DP + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** True in landscape (full-screen mode of the player), false in portrait. */
    public static boolean getScreenMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPad(Context context) {
        if (context == null) {
            return false;
        }
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        return isPad(context);
    }
}

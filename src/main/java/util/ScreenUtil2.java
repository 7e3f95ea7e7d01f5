package util;

import android.content.Context;

/**
 * dp to px for a context, rounded half up, and the screen width in pixels.
 */
public final class ScreenUtil2 {

    private ScreenUtil2() {
    }

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dpToPx(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

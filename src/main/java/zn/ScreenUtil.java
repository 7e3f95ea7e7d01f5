package zn;

import android.content.Context;

/**
 * Sizes from a 375-wide design, scaled to the screen width.
 */
public final class ScreenUtil {

    /**
     * A length given on the 375-wide design, in pixels for this screen: on a 1080 px wide screen,
     * 22 gives 63.
     */
    public static int getMatchRatioPp(Context context, double designValue) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (designValue * screenWidth / 375 + 0.5);
    }
}

package screen;

import android.content.Context;

import util.ScreenUtil2;

/**
 * dp to px for a context, rounded half up.
 */
public final class ScreenUtil {

    public static int dp2px(Context context, double dp) {
        return ScreenUtil2.dp2px(context, dp);
    }
}

/*
 * Caches the display metrics of a context in static fields. It derives density as densityDpi /
 * 160, so 480 dpi gives 3.0, and init must run before the fields are read.
 */
package sdk;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenDensity {

    public static DisplayMetrics displayMetrics;

    public static float densityDpi;
    public static float density;

    public static void init(Context context) {
        displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        densityDpi = displayMetrics.densityDpi;
        density = densityDpi / 160.0f;
    }
}

package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The video player's saved choices: the definition the user picked (-1 for automatic, which is
 * also the value before any pick) and whether the "stuck, lower the definition" tip has been
 * shown in this play.
 */
public final class ScreenUtil {
    private static final String PREFS = "nico_video_settings";
    private static final String KEY_DEFINITION = "saved_definition";
    private static final String KEY_STALL_TIP = "stall_tip_shown";

    private ScreenUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Saves the picked definition. */
    public static void setScreenMode(Context context, int definition) {
        prefs(context).edit().putInt(KEY_DEFINITION, definition).apply();
    }

    public static int getSavedDefinition(Context context) {
        return prefs(context).getInt(KEY_DEFINITION, -1);
    }

    public static void setStallTipShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_STALL_TIP, shown).apply();
    }

    public static boolean isStallTipShown(Context context) {
        return prefs(context).getBoolean(KEY_STALL_TIP, false);
    }
}

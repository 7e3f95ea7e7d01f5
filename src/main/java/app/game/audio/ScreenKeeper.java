/*
 * Keeps the screen on while the window of the activity behind the given context is visible; a
 * context with no activity is ignored.
 */
package app.game.audio;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import util.ActivityUtil;

public class ScreenKeeper {

    public static void keepScreenOn(Context context) {
        Activity activity = ActivityUtil.findActivity(context);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}

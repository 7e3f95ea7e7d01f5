package app.player;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the live player may float over other apps: on API 23 and above the user must have
 * granted "display over other apps"; below that the permission is granted at install.
 */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public boolean canShowFloatWindow(Context context) {
        if (context == null) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}

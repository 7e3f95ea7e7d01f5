package app.player;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.live.LiveVideoManager;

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

    /**
     * Takes the shared live video view out of the activity's window, so the paused activity no
     * longer holds it and the float window can take it over.
     */
    public void release(Context activity) {
        if (activity == null || LiveVideoManager.videoView == null) {
            return;
        }
        View videoView = LiveVideoManager.videoView;
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup && ((ViewGroup) parent).getContext() == activity) {
            ((ViewGroup) parent).removeView(videoView);
        }
    }
}

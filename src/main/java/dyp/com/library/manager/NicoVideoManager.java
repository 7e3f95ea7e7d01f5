/*
 * Keeps a single process-wide bound video view and routes playback commands to it. bind swaps in a
 * new view after pausing the previous one, while unBind and stopVideo release the view and clear
 * it. The pause, resume, Back-key and token methods act only on whichever view is bound at that
 * moment. The instance lives in a holder class, so the first newInstance call creates it and later
 * calls return the same object. The bound field is read and written without synchronization.
 */
package dyp.com.library.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import dyp.com.library.player.IVideoToken;
import dyp.com.library.view.BaseVideoView;
import dyp.com.library.view.IVideoViewListener;

public class NicoVideoManager {

    public static final String tag = "NicoVideoManager";

    /**
     * Only assigned a BaseVideoView in bind, or set to null; null means nothing is bound.
     */
    private IVideoViewListener currentVideoView;

    private NicoVideoManager() {
    }

    public static NicoVideoManager newInstance() {
        return NicoVideoManagerHolder.videoManager;
    }

    private static final class NicoVideoManagerHolder {
        public static final NicoVideoManager videoManager = new NicoVideoManager();
    }

    /**
     * Binding the view that is already bound does nothing. The previous view is paused rather than
     * released.
     */
    public void bind(BaseVideoView videoView) {
        if (videoView == null) {
            return;
        }
        if (currentVideoView == videoView) {
            return;
        }
        if (currentVideoView != null) {
            currentVideoView.pauseVideo();
        }
        currentVideoView = videoView;
    }

    /**
     * Only releases when the argument is the bound view; passing any other view leaves the binding
     * unchanged.
     */
    public void unBind(BaseVideoView videoView) {
        if (videoView == currentVideoView) {
            if (currentVideoView != null) {
                currentVideoView.release();
            }
            currentVideoView = null;
        }
    }

    public BaseVideoView getCurrentVideoView() {
        BaseVideoView resultVideoView = null;
        if (currentVideoView instanceof BaseVideoView) {
            resultVideoView = (BaseVideoView) currentVideoView;
        }
        return resultVideoView;
    }

    /**
     * Compares by reference, so only the exact object that was bound matches.
     */
    public boolean isCurrentVideoView(IVideoViewListener videoView) {
        if (videoView == null) {
            return false;
        }
        boolean result = false;
        BaseVideoView currentVideoView = getCurrentVideoView();
        if (currentVideoView != null && currentVideoView == videoView) {
            result = true;
        }
        return result;
    }

    /**
     * Returns true only for Back while the bound view is fullscreen and belongs to the named top
     * activity. In that case fullscreen is switched off and the key is reported as consumed; every
     * other case returns false.
     */
    public boolean onKeyDown(int keyCode, String topActivityName) {
        if (currentVideoView == null) {
            return false;
        }
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentVideoView.isFullscreen() && isCurrentActivityBackPressed(topActivityName)) {
                currentVideoView.fullscreen(false);
                result = true;
            }
        }
        return result;
    }

    /**
     * Compares the simple class name of the view's context, so a view created in MainActivity
     * matches "MainActivity". An empty name never matches, and neither does a wrapped context
     * whose class name differs.
     */
    public boolean isCurrentActivityBackPressed(String topActivityName) {
        boolean result = false;
        if (currentVideoView instanceof BaseVideoView) {
            if (!TextUtils.isEmpty(topActivityName)) {
                Context context = ((BaseVideoView) currentVideoView).getContext();
                if (context != null) {
                    String name = context.getClass().getSimpleName();
                    if (topActivityName.equals(name)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    public void pauseVideo() {
        if (currentVideoView != null) {
            if (currentVideoView instanceof BaseVideoView) {
                currentVideoView.pauseVideo();
            }
        }
    }

    public void resumeVideo() {
        if (currentVideoView != null) {
            currentVideoView.resumeVideo();
        }
    }

    public void stopVideo() {
        if (currentVideoView != null) {
            currentVideoView.release();
            currentVideoView = null;
        }
    }

    /**
     * Stops playback only when the token equals the bound view's token, so a token from an earlier
     * item leaves the current playback running.
     */
    public void releaseVideo(IVideoToken videoToken) {
        if (videoToken == null) {
            return;
        }
        if (currentVideoView == null) {
            return;
        }
        IVideoToken runningToken = currentVideoView
                .getVideoToken();
        if (!videoToken.equals(runningToken)) {
            return;
        }
        stopVideo();
    }
}

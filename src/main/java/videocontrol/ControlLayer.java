package videocontrol;

import app.view.ViewComponent;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

import java.util.List;

import player.PlayerListener;
import tracker.LogTracker;
import videocontrol2.VideoControlLayer;

/**
 * The player's control layer: holds a portrait and a landscape control, shows and hides them, and
 * passes player state, progress and settings on to them.
 */
public interface ControlLayer extends ViewComponent {

    VideoControlLayer getLandscapeControl();

    VideoControlLayer getPortraitControl();

    void setMute(boolean isMute);

    /**
     * With toggle set, flips between shown and hidden; otherwise shows the controls.
     */
    void updateControls(boolean hasStrongInteraction, boolean toggle);

    void setControlsState(boolean controlsShown, boolean hasStrongInteraction, boolean shouldAnimate);

    void hideControls(boolean immediately);

    void onTrackChanged(int quality, int mode, List<Integer> qualityList);

    void updateProgress(long currentPosition, long fileDuration, long mDuration);

    void showIdle();

    void setPlaySpeed(VideoPlaySpeedConstant speed);

    boolean isShowing();

    void onChangeQualitySuccess(int quality, int mode);

    void setState(int currentState, boolean isFullScreen);

    void setInteractive(boolean enable);

    void setLogTracker(LogTracker logTracker);

    void setVideoFunction(PlayerListener playerListener);
}

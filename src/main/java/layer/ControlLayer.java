package layer;

import app.view.ViewComponent;

import control.VideoFunction;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

import java.util.List;

import tracker.LogTracker;
import videocontrol2.VideoControlLayer;

/**
 * The control layer as the video views drive it: play state, progress, speed, loop, definitions,
 * lock and visibility, with its portrait and landscape controls.
 */
public interface ControlLayer extends ViewComponent {

    /** The landscape control. */
    VideoControlLayer getControlView();

    VideoControlLayer portraitControl();

    void hide(boolean immediately);

    void setLogTracker(LogTracker logTracker);

    void setVideoFunction(VideoFunction videoFunction);

    void setLoop(boolean isLoop);

    void setPlaying(boolean playing);

    void setSpeed(VideoPlaySpeedConstant speed);

    void setSelectableItems(int definition, int subDefinition, List<Integer> subDefinitions);

    void updateDefinition(int definition, int subDefinition);

    void showLocked();

    void updateControlBar(boolean isFullScreen, boolean show);

    void updatePlayState(int playState, boolean isFullScreen);

    void updateProgress(long position, long duration, long bufferedPercent);

    void updateVisibility(boolean neverShow, boolean isFullScreen, boolean animate);
}

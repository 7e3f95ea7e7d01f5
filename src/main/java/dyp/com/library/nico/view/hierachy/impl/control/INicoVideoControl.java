/*
 * The control UI for a single orientation. Each showUi method puts it into one player state:
 * normal, preparing, playing, buffering, pause, complete, error or screen casting. The update
 * methods refresh loop, speed and time, and other methods set the lock, the quality list and the
 * log tracker.
 */
package dyp.com.library.nico.view.hierachy.impl.control;

import android.view.View;

import dyp.com.library.nico.view.IVideoControlFunction;
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.utils.log.LogTracker;

import java.util.List;

/**
 * 一个方向（竖屏或横屏）的控制UI，NicoVideoControlHierarchy 把调用转发到这里
 */
public interface INicoVideoControl {

    View getView();

    void hide();

    void setVideoFunction(IVideoControlFunction function);

    void showUiToNormal();

    void showUiToPreparing();

    void showUiToPlaying();

    void showUiToPlayingBuffering();

    void showUiToPause();

    void showUiToComplete();

    void showUIToError();

    void showUIToDLAN();

    void updateLoop(boolean loop);

    void updatePlaySpeed(VideoPlaySpeedConstant speed);

    void updateVideoTime(long position, long duration, long secondaryProgress);

    void openLockScreen(boolean openLockScreen);

    void initVideoQualityList(int index, int size, List<Integer> tags);

    void onChangeQualitySuccess(int index, int tagStringId);

    void setLogTracker(LogTracker tracker);
}

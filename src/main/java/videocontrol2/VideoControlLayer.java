/*
 * Declares what one orientation's control overlay provides: a root view through getView, state
 * displays from idle through complete, hide, pause and resume, progress and track updates, and
 * setters for mute, loop, speed, enabled state, listener and tracker. NicoVideoControlHierarchy
 * drives two of these, one portrait and one landscape.
 */
package videocontrol2;

import android.view.View;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

import java.util.List;

import tracker.LogTracker;
import player.PlayerListener;

public interface VideoControlLayer {

    void reset();

    View getView();

    void showIdle();

    void showLoading();

    void showPreparing();

    void showBuffering();

    void showComplete();

    void hide();

    void pause();

    void resume();

    void onTrackChanged(int quality, int mode, List<Integer> qualityList);

    void updateProgress(long currentPosition, long fileDuration, long mDuration);

    void setVideoFunction(PlayerListener playerListener);

    void setLogTracker(LogTracker logTracker);

    void setMute(boolean mute);

    void setLoopSelected(boolean selected);

    void setEnabled(boolean enable);

    void setPlaySpeed(VideoPlaySpeedConstant speed);

    void onChangeQualitySuccess(int quality, int mode);
}

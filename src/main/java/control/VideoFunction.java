package control;

import androidx.annotation.Nullable;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

/**
 * What the control layer asks of the video view: play/pause, seeking, screen mode, lock, quality,
 * subtitles, speed, loop and retry.
 */
public interface VideoFunction {
    void onSpeedSelected(VideoPlaySpeedConstant speed, String text);

    void onPortraitChanged(boolean isLandscape);

    void onPlayingChanged(boolean playing);

    void onQualityClick();

    void onSeekStart();

    void onSeekTo(int progress);

    void onSeekProgress(long position);

    void onFullscreenClick();

    void onFullscreenRequest(boolean request);

    void onLockRequested();

    void onQualityError(int code, @Nullable String msg);

    void onSubtitleError(int code, @Nullable String msg);

    void onSpeedChanged(int speed, boolean checked);

    void onLoopChanged(boolean isLoop);

    void onRetry();

    void onSelectResolution();
}

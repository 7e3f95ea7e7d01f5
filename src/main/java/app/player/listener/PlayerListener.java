/*
 * Declares the calls a player makes on its observers: preparation, play state, errors and
 * warnings, seeking, buffering and progress, per-item lifecycle, screen and speed changes, and
 * release. T is the media item type passed to the item callbacks, limited to MediaSource or its
 * subtypes.
 */
package app.player.listener;

import android.view.TextureView;

import app.player8.MediaSource;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

public interface PlayerListener<T extends MediaSource> {
    void setSurfaceListener(TextureView.SurfaceTextureListener listener);

    void onPrepared();

    void onCompletion();

    void setMuted(boolean isMuted);

    void onPause();

    void onPlayStateChanged(int playState, boolean playWhenReady);

    void onErrorCode(int errorCode, String msg);

    void onStart();

    void onStop();

    void onFullScreenChanged(boolean fullScreen);

    void onSpeedSelected(VideoPlaySpeedConstant playSpeed, String speedStr);

    void onSeekStart();

    void onSeekEnd();

    void onLoadingChanged(boolean isLoading);

    void onWarning(int code, String msg);

    void onException(Throwable e);

    void onProgress(long position);

    void onItemChanged(T item);

    void onItemLoaded(T item);

    void onDurationChanged(long duration);

    void onItemPlay(T item);

    /**
     * Reports the buffered position together with the current position and duration in a single
     * call.
     */
    void onBufferUpdate(long bufferedPosition, long position, long duration);

    void onItemPrepared(T item);

    void onItemEnd(T item);

    void onRelease();

    void onOrientationChanged(int orientation);

    void onReplay();

    void onResume();

    void onItemSwitch(T item);
}

/*
 * Fans out each PlayerListener callback to a list of listeners, so a player that accepts one
 * listener can notify several. Every method follows the same pattern: it reads the shared list
 * field into a local, guards against null, then forwards the call with unchanged arguments to each
 * entry in list order. The list is the only state, and all methods share it.
 */
package app.playback;

import android.view.TextureView;

import app.player.listener.PlayerListener;
import app.player8.MediaSource;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

import java.util.List;

public class CompositePlaybackListener implements PlayerListener {

    /**
     * Public and reassignable, and held by reference rather than copied, so entries the caller
     * adds to or removes from this list later show up in later callbacks.
     */
    public List<PlayerListener> listeners;

    public CompositePlaybackListener(List<PlayerListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void setSurfaceListener(TextureView.SurfaceTextureListener l) {
        // Reading the field once means that if listeners is reassigned during the loop, the loop
        // keeps iterating the list it started with.
        List<PlayerListener> temp = listeners;
        // A null list makes this and every other callback a no-op instead of a
        // NullPointerException.
        if (temp != null)
            for (PlayerListener listener : temp) {
                // Null entries are skipped, so a list such as [a, null, b] still reaches a and b.
                if (listener == null)
                    continue;
                // The same SurfaceTextureListener instance goes to every entry. Nothing is caught,
                // so if one entry throws, the entries after it are not called and the exception
                // reaches the caller.
                listener.setSurfaceListener(l);
            }
    }

    /**
     * Entries are called one after another on the calling thread, so a slow listener delays the
     * ones after it.
     */
    @Override
    public void onPrepared() {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onPrepared();
            }
    }

    /**
     * Completion goes to every non-null entry in list order; the composite keeps no record that
     * playback ended.
     */
    @Override
    public void onCompletion() {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onCompletion();
            }
    }

    /**
     * Although it is a setter, it is forwarded like an event: each entry gets the same flag, and
     * the composite stores no muted state of its own.
     */
    @Override
    public void setMuted(boolean muted) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.setMuted(muted);
            }
    }

    /**
     * Forwarded with no state change here; pausing does not alter the listener list.
     */
    @Override
    public void onPause() {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onPause();
            }
    }

    /**
     * Both values reach each entry unchanged; the composite does not interpret play-state codes.
     */
    @Override
    public void onPlayStateChanged(int playstate, boolean playWhenReady) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onPlayStateChanged(playstate, playWhenReady);
            }
    }

    /**
     * The error code and message are forwarded as given, including a null message, and no entry is
     * skipped because of the code.
     */
    @Override
    public void onErrorCode(int errorCode, String msg) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onErrorCode(errorCode, msg);
            }
    }

    /**
     * Start is delivered in list order, so an earlier entry sees it before a later one.
     */
    @Override
    public void onStart() {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onStart();
            }
    }

    /**
     * Stopping does not clear or detach listeners; they keep receiving later callbacks.
     */
    @Override
    public void onStop() {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onStop();
            }
    }

    /**
     * The full-screen flag is passed through unchanged to every non-null entry.
     */
    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onFullScreenChanged(isFullScreen);
            }
    }

    /**
     * The speed constant and its label text are forwarded together; no check is made that they
     * match.
     */
    @Override
    public void onSpeedSelected(VideoPlaySpeedConstant speed, String text) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onSpeedSelected(speed, text);
            }
    }

    /**
     * Seek start and seek end are separate calls, so each entry must pair them itself.
     */
    @Override
    public void onSeekStart() {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onSeekStart();
            }
    }

    /**
     * Forwarded independently of onSeekStart; the composite does not check that a start came
     * first.
     */
    @Override
    public void onSeekEnd() {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onSeekEnd();
            }
    }

    /**
     * The loading flag goes unchanged to each entry; repeated identical values are not filtered
     * out.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onLoadingChanged(isLoading);
            }
    }

    /**
     * Warnings reach every entry just like errors; nothing is filtered by code.
     */
    @Override
    public void onWarning(int warningCode, String msg) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onWarning(warningCode, msg);
            }
    }

    /**
     * The Throwable is only passed on, never rethrown or logged here; if a listener throws while
     * handling it, that new exception escapes and later entries miss the cause.
     */
    @Override
    public void onException(Throwable cause) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onException(cause);
            }
    }

    /**
     * The progress value is forwarded unchanged, with no throttling or deduplication.
     */
    @Override
    public void onProgress(long progress) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onProgress(progress);
            }
    }

    /**
     * The same MediaSource reference goes to each entry, so any change one listener makes to it is
     * seen by the entries after it.
     */
    @Override
    public void onItemChanged(MediaSource item) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onItemChanged(item);
            }
    }

    /**
     * Like the other item callbacks, it shares one item reference across all entries.
     */
    @Override
    public void onItemLoaded(MediaSource item) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onItemLoaded(item);
            }
    }

    /**
     * The duration is forwarded as received; no check is made for zero or negative values.
     */
    @Override
    public void onDurationChanged(long duration) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onDurationChanged(duration);
            }
    }

    /**
     * Item play is delivered in list order with the same item instance.
     */
    @Override
    public void onItemPlay(MediaSource item) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onItemPlay(item);
            }
    }

    /**
     * All three values are forwarded in the same order; the composite does not check how position
     * and bufferedPosition relate.
     */
    @Override
    public void onBufferUpdate(long position, long bufferedPosition, long bufferedDuration) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onBufferUpdate(position, bufferedPosition, bufferedDuration);
            }
    }

    /**
     * The prepared item is forwarded unchanged to each non-null entry.
     */
    @Override
    public void onItemPrepared(MediaSource item) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onItemPrepared(item);
            }
    }

    /**
     * The item end is forwarded with the same reference that later item callbacks may repeat.
     */
    @Override
    public void onItemEnd(MediaSource item) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onItemEnd(item);
            }
    }

    /**
     * Releasing does not clear the list, so the same listeners still receive any callbacks that
     * arrive afterwards.
     */
    @Override
    public void onRelease() {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onRelease();
            }
    }

    /**
     * The orientation value is passed through as an int, without validation.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onOrientationChanged(orientation);
            }
    }

    /**
     * Replay is forwarded like any other event; the composite does not reset anything of its own.
     */
    @Override
    public void onReplay() {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onReplay();
            }
    }

    /**
     * Resume reaches every non-null entry in list order.
     */
    @Override
    public void onResume() {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onResume();
            }
    }

    /**
     * Each entry receives the new item reference unchanged.
     */
    @Override
    public void onItemSwitch(MediaSource item) {
        List<PlayerListener> temp = listeners;
        if (temp != null)
            for (PlayerListener listener : temp) {
                if (listener == null)
                    continue;
                listener.onItemSwitch(item);
            }
    }
}

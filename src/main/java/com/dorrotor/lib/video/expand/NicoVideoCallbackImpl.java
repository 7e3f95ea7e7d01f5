/*
 * Fans one VideoCallback out to a list of VideoCallback listeners: each interface method walks the
 * list in iteration order and calls the same method with the same arguments on every non-null
 * entry. The list given to the constructor is the only state, and it is held by reference, so
 * entries its owner adds or removes later take effect on the next event. A null list makes every
 * method a no-op. Nothing catches exceptions, so a listener that throws stops delivery to the
 * listeners after it and passes the exception back to whoever raised the event.
 */
package com.dorrotor.lib.video.expand;

import android.view.TextureView;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoToken;
import dyp.com.library.view.callback.VideoCallback;

import java.util.List;

/**
 * Every VideoCallback method here has the same guard-then-loop shape; a method added to the
 * interface without a default needs the same loop here, or this class no longer compiles.
 */
public class NicoVideoCallbackImpl implements VideoCallback {

    /**
     * Never reassigned after construction. It may be null, which every method checks before
     * looping, and it may hold null entries, which are skipped one at a time.
     */
    private List<VideoCallback> callbacks;

    /**
     * Stores the caller's list as is, without copying it, so the caller keeps control of its
     * contents and order.
     */
    public NicoVideoCallbackImpl(List<VideoCallback> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onVideoStop(final IVideoToken token) {
        // Guard shared by every method: with no list there is nobody to notify, so the event is
        // dropped quietly instead of the for-each throwing NullPointerException.
        if (callbacks == null) {
            return;
        }
        // Delivery follows the list's iteration order, so earlier listeners see the event first;
        // with [a, null, b], a runs, the null slot is skipped and b runs.
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onVideoStop(token);
        }
    }

    @Override
    public void onVideoPause(final IVideoToken token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onVideoPause(token);
        }
    }

    @Override
    public void onVideoAutoComplete(final IVideoToken token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onVideoAutoComplete(token);
        }
    }

    @Override
    public void onVideoStart(final IVideoToken token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onVideoStart(token);
        }
    }

    @Override
    public void onVideoPrepare(final IVideoToken token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onVideoPrepare(token);
        }
    }

    /**
     * This event has no token argument, so nothing identifying the video is forwarded to the
     * listeners.
     */
    @Override
    public void onVideoRelease() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onVideoRelease();
        }
    }

    /**
     * The Throwable is passed unchanged to every listener; this method neither logs it nor
     * rethrows it.
     */
    @Override
    public void onCheckVideoTokenFail(Throwable t) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onCheckVideoTokenFail(t);
        }
    }

    @Override
    public void onStartCirclePlay() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onStartCirclePlay();
        }
    }

    @Override
    public void onVideoPrepareDone(final IVideoToken token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onVideoPrepareDone(token);
        }
    }

    @Override
    public void doubleTap() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.doubleTap();
        }
    }

    @Override
    public void onVideoFirstFrameStart() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onVideoFirstFrameStart();
        }
    }

    /**
     * The three timings are forwarded unchanged and without throttling, so each listener is called
     * once per call; with three listeners, ten progress ticks mean thirty listener calls.
     */
    @Override
    public void onVideoTimeChange(long currentTime, long totalTime, long bufferedTime) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onVideoTimeChange(currentTime, totalTime, bufferedTime);
        }
    }

    @Override
    public void changeProgressStart() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.changeProgressStart();
        }
    }

    /**
     * The seek value goes through without clamping or conversion.
     */
    @Override
    public void changeProgressEnd(long seek) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.changeProgressEnd(seek);
        }
    }

    @Override
    public void changeOrientation(boolean isPortrait) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.changeOrientation(isPortrait);
        }
    }

    @Override
    public void setCircleMode(boolean mode) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.setCircleMode(mode);
        }
    }

    @Override
    public void clickDLNAPlay() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.clickDLNAPlay();
        }
    }

    /**
     * No check is made here on index or url, so a null url reaches every listener as is.
     */
    @Override
    public void onChildEducationVideoTipClick(int index, String url) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onChildEducationVideoTipClick(index, url);
        }
    }

    @Override
    public void onChildEducationVideoSelectLesson(int position, boolean isPortrait) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onChildEducationVideoSelectLesson(position, isPortrait);
        }
    }

    @Override
    public void onShowChildEducationVideoLessonLockTip() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onShowChildEducationVideoLessonLockTip();
        }
    }

    @Override
    public void onCoverLoadSuccess() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onCoverLoadSuccess();
        }
    }

    @Override
    public void onChildEducationCircleMode(int mode) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onChildEducationCircleMode(mode);
        }
    }

    @Override
    public void changeVideoQuality(int position, String key) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.changeVideoQuality(position, key);
        }
    }

    /**
     * Each listener receives the same playSpeed and key references.
     */
    @Override
    public void onPlaySpeedChange(VideoPlaySpeedConstant playSpeed, String key) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onPlaySpeedChange(playSpeed, key);
        }
    }

    @Override
    public void onCheckVideoStep(long progress) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onCheckVideoStep(progress);
        }
    }

    @Override
    public void onDLNAPlayStatusChange(boolean isStart) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onDLNAPlayStatusChange(isStart);
        }
    }

    @Override
    public void handleNotifyDLNAPlayComplete() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.handleNotifyDLNAPlayComplete();
        }
    }

    @Override
    public void onDLNAPlayStart() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.onDLNAPlayStart();
        }
    }


    /**
     * Despite its name this returns nothing: it hands the given SurfaceTextureListener to each
     * non-null callback in turn, so all of them receive the same listener object.
     */
    @Override
    public void getRenderListener(TextureView.SurfaceTextureListener renderListener) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (null == callback) {
                continue;
            }
            callback.getRenderListener(renderListener);
        }
    }
}

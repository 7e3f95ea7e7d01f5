package com.dorrotor.base_lib.utils;

/**
 * Keeps a page's callback while the page is in front: attach(callback).resume() on resume,
 * pause() on pause, release() on destroy.
 */
public class LifecycleHelper {

    /** Marker for pages driven by a LifecycleHelper. */
    public interface Callback {
    }

    private Callback callback;
    private boolean resumed;

    public LifecycleHelper attach(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void release() {
        resumed = false;
        callback = null;
    }

    public boolean isResumed() {
        return resumed;
    }

    public Callback getCallback() {
        return callback;
    }
}

package com.dorrotor.base_lib.utils;

/**
 * Keeps a college page's callback while the page is in front: attach(callback).start() on resume,
 * pause() on pause, release() on destroy. Tab changes reported through
 * {@link #notifyTabChanged(String)} reach the callback only while started.
 */
public class CollegePresenter {

    public interface Callback {
        /** The college page's tab changed to tabName. */
        void onTabChanged(String tabName);
    }

    private Callback callback;
    private boolean started;

    public CollegePresenter attach(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        started = true;
    }

    public void pause() {
        started = false;
    }

    public void release() {
        started = false;
        callback = null;
    }

    public boolean isStarted() {
        return started;
    }

    public void notifyTabChanged(String tabName) {
        if (started && callback != null) {
            callback.onTabChanged(tabName);
        }
    }
}

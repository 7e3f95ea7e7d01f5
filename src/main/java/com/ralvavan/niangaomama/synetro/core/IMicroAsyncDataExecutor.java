package com.ralvavan.niangaomama.synetro.core;

import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

public abstract class IMicroAsyncDataExecutor<Adapter extends BaseMicroAdapter> {

    public Adapter adapter;

    public IMicroAsyncDataExecutor(Adapter adapter) {
        this.adapter = adapter;
    }

    public boolean needRealTime() {
        return false;
    }

    public abstract void exec();

    private boolean running;

    public boolean isRunning() {
        return running;
    }

    /**
     * Starts a stopped executor (runs exec) and stops a running one.
     */
    public void toggle() {
        running = !running;
        if (running) {
            exec();
        }
    }

    /**
     * Stops the executor for good; results that arrive later find no adapter.
     */
    public void cancel() {
        running = false;
        release();
    }

    /**
     * After release() the adapter is null, so subclasses must not use it afterwards.
     */
    public void release() {
        adapter = null;
    }
}

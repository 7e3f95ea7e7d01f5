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

    /**
     * After release() the adapter is null, so subclasses must not use it afterwards.
     */
    public void release() {
        adapter = null;
    }
}

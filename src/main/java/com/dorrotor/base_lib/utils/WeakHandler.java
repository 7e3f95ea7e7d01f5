package com.dorrotor.base_lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler bound to a looper that forwards each message to the given callback (if any).
 */
public class WeakHandler extends Handler {

    private final Handler.Callback callback;

    public WeakHandler(Looper looper) {
        this(looper, null);
    }

    public WeakHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}

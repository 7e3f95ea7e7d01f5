package com.dorrotor.base_lib.base.lifecycle;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * RxObserver implements attachContext to unbind itself from the given context's lifecycle.
 */
public interface NicoLifecycleObserver extends DefaultLifecycleObserver {

    /**
     * The context whose lifecycle binding should be released.
     */
    void attachContext(Context context);
}

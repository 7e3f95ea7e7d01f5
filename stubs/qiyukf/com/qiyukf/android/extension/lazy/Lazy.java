// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (a value made by its provider on first use).
package com.qiyukf.android.extension.lazy;

import com.qiyukf.android.extension.function.Provider;

public class Lazy<T> {
    private final Provider<T> provider;
    private T value;
    private boolean initialized;

    public Lazy(Provider<T> provider) {
        this.provider = provider;
    }

    public synchronized T get() {
        if (!initialized) {
            value = provider.get();
            initialized = true;
        }
        return value;
    }

    public synchronized boolean isUninitialized() {
        return !initialized;
    }

    public synchronized void clear() {
        value = null;
        initialized = false;
    }
}

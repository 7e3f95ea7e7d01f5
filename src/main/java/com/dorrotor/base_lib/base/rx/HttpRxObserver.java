/*
 * RxObserver subclass whose three hooks are empty, so callers override only the ones they need.
 * Its finish releases the request tag instead of completing it as the base finish does, and then
 * unbinds the observer from its context.
 */
package com.dorrotor.base_lib.base.rx;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import debounce.HttpRequestManager;

import io.reactivex.disposables.Disposable;

public class HttpRxObserver<T> extends RxObserver<T> {

    public HttpRxObserver(String requestTag) {
        super(requestTag);
    }

    public HttpRxObserver(Context context, String requestTag) {
        super(context, requestTag);
    }

    @Override
    public void onValue(@NonNull T t) {}

    @Override
    public void onFail(@NonNull Throwable throwable) {}

    @Override
    public void onSubscribed(@NonNull Disposable disposable) {}

    @Override
    public void finish() {
        // The empty check skips both the release and the unbind when the tag was never set or was
        // already cleared.
        if (!TextUtils.isEmpty(requestTag)) {
            HttpRequestManager.getInstance().removeRequest(requestTag);
            // Clearing the tag makes any later call to finish a no-op.
            requestTag = null;
            attachContext(context);
        }
    }
}

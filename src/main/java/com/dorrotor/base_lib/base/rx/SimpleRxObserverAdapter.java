/*
 * No-op RxObserver that requires a context and a tag. Subclasses override only the hooks they use,
 * and finish stays the base version, which completes the tag.
 */
package com.dorrotor.base_lib.base.rx;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

public class SimpleRxObserverAdapter<T> extends RxObserver<T> {

    public SimpleRxObserverAdapter(Context context, String requestTag) {
        super(context, requestTag);
    }

    @Override
    public void onValue(@NonNull T t) {

    }

    @Override
    public void onFail(@NonNull Throwable throwable) {

    }

    @Override
    public void onSubscribed(@NonNull Disposable disposable) {

    }
}

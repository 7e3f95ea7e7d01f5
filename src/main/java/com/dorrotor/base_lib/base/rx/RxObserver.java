/*
 * Base RxJava observer that ties one stream to a request tag and a context. On subscribe it binds
 * itself through LifecycleBinder, registers the disposable with HttpRequestManager under the tag,
 * then forwards items, errors and the subscription to three abstract hooks. An error or a
 * completion ends in finish, which completes the tag. A destroy of the bound owner instead
 * unbinds, removes the tag and disposes the stream.
 */
package com.dorrotor.base_lib.base.rx;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle2.LifecycleBinder;

import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver;

import debounce.HttpRequestManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * onComplete request 已经移除,有需要可以单独实现
 */
public abstract class RxObserver<T> implements Observer<T>, NicoLifecycleObserver {

    public Context context;
    public String requestTag;
    public Disposable disposable;


    public RxObserver(String requestTag) {
        this.requestTag = requestTag;
    }

    public RxObserver(Context context, String requestTag) {
        this.requestTag = requestTag;
        this.context = context;
    }

    public LifecycleOwner getLifecycleOwner(Context context) {
        return LifecycleBinder.bindObserver(this, context);
    }


    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        // The returned owner is ignored; the call is made only for its binding side effect, and
        // the context is null when the one-argument constructor was used.
        getLifecycleOwner(context);
        HttpRequestManager.getInstance().addRequest(requestTag, disposable);
        // The field is stored before the hook runs, so onSubscribed and a later onDestroy both see
        // the same disposable.
        this.disposable = disposable;
        onSubscribed(disposable);
    }

    @Override
    public void onNext(@NonNull T t) {
        onValue(t);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // The hook runs before finish, so a subclass whose finish clears the tag still sees the
        // tag while handling the error.
        onFail(throwable);
        finish();
    }

    @Override
    public void onComplete() {
        finish();
    }

    public abstract void onValue(@NonNull T t);

    public abstract void onFail(@NonNull Throwable throwable);

    public abstract void onSubscribed(@NonNull Disposable disposable);

    @Override
    public void attachContext(Context context) {
        LifecycleBinder.unbindObserverFromContext(this, context);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        LifecycleBinder.unbindObserver(this, owner);
        HttpRequestManager.getInstance().removeRequest(requestTag);
        HttpRequestManager.getInstance().dispose(disposable);
    }


    public void finish() {
        HttpRequestManager.getInstance().completeRequest(requestTag);
    }
}

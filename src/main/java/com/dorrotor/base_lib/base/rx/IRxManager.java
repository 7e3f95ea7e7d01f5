/*
 * Contract for tracking Disposables under tags of caller-chosen type T.
 */
package com.dorrotor.base_lib.base.rx;

import io.reactivex.disposables.Disposable;

/**
 * 按 tag 管理订阅：添加、移除、取消与全部取消。
 */
public interface IRxManager<T> {

    void add(T tag, Disposable disposable);

    void remove(T tag);

    void cancel(T tag);

    void cancelAll();
}

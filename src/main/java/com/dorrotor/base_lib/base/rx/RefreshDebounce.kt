/*
 * Coalesces bursts of refresh calls. register subscribes a debounced Observable and keeps its
 * emitter, and callRefresh pushes items into it. The consumer runs on the main thread once one
 * second passes with no new call. Calls made before register or after unRegister are dropped.
 */
package com.dorrotor.base_lib.base.rx

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 刷新防抖
 */
class RefreshDebounce {

    private var rxEmitter: ObservableEmitter<Any>? = null

    private var disposable: Disposable? = null

    /**
     * 刷新
     */
    fun callRefresh() {
        rxEmitter?.onNext(Any())
    }

    /**
     * 注册
     */
    fun register(consumer: Runnable) {
        //已经注册过，先解绑再注册
        if (isRegister()) {
            // Re-registering disposes the old chain first, so only the newest consumer fires.
            unRegister()
        }
        //注册
        disposable = Observable.create<Any> {
                    rxEmitter = it
                }
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { consumer.run() }
    }

    /**
     * 是否注册过
     */
    private fun isRegister(): Boolean {
        return rxEmitter != null
    }

    /**
     * 解注册
     */
    fun unRegister() {
        disposable?.dispose()
        disposable = null
        rxEmitter?.onComplete()
        rxEmitter = null
    }
}

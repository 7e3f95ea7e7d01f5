/*
 * Calls a listener on the main thread at a fixed period, 300 ms by default, using an RxJava
 * interval. The subscription is held so the timer can be stopped and restarted.
 */
package com.ralvavan.live.message.base;

import com.dorrotor.base_lib.net.helper.RxHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class IntervalTask {

    private long intervalMillseconds;

    OnListener onListener;
    Disposable mDisposable;

    public IntervalTask() {
        this(300L);
    }

    public IntervalTask(long intervalMillseconds) {
        this.intervalMillseconds = intervalMillseconds;
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public void startTask() {
        // Disposes any running timer first, so calling startTask twice never leaves two intervals
        // ticking.
        stopTask();
        // interval waits one full period before its first tick. With 300 ms, ticks arrive at about
        // 300, 600, 900 ms and so on.
        Observable.interval(intervalMillseconds, TimeUnit.MILLISECONDS)
                .compose(RxHelper.<Long>io2MainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored as soon as the subscription starts, so stopTask can cancel it
                        // even before the first tick.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long o) {
                        // The listener is read on every tick, so it may be set or replaced after
                        // the task has started.
                        if (onListener != null) {
                            onListener.onIntervalTick();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        ;
    }

    public void stopTask() {
        if (mDisposable != null) {
            // Disposing an already disposed subscription does nothing, so stopTask can be called
            // repeatedly.
            mDisposable.dispose();
        }
    }

    public interface OnListener {
        void onIntervalTick();
    }

}

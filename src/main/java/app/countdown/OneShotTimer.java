/*
 * Schedules a single callback on the Android main thread after a delay, using an RxJava interval
 * cut to its first emission. start cancels any pending callback before scheduling, so only the
 * latest delay fires, and cancel drops the subscription handle back to null.
 */
package app.countdown;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import timing.TimerControl;

/**
 * Notifies the listener once, on the main thread, after the given delay.
 */
public class OneShotTimer implements TimerControl {
    /**
     * Non-null from subscribe until cancel; cancel resets it to null, while completion after the
     * one emission leaves it set.
     */
    public Disposable disposable;
    public final TimeoutListener callback;

    public OneShotTimer(TimeoutListener callback) {
        this.callback = callback;
    }

    @Override
    public void start(long delayMillis) {
        cancel();

        // take(1) keeps just the emission at delayMillis and then completes, so the 1000 ms period
        // never yields a second callback; start(3000) fires once at about 3000 ms.
        Observable.interval(delayMillis, 1000L, TimeUnit.MILLISECONDS)
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (callback != null) {
                            callback.onTimeout();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        OneShotTimer.this.disposable = disposable;
                    }
                });
    }

    @Override
    public void cancel() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }

            disposable = null;
        }
    }

    public interface TimeoutListener {
        void onTimeout();
    }
}

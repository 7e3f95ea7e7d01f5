/*
 * Runs a repeating one-second tick, delivered on the Android main thread, through an RxJava
 * interval whose subscription handle is kept in a field. start always cancels any running
 * subscription first, so only one tick stream is active per instance, and cancel disposes it.
 */
package app.countdown;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import timing.TimerControl;

/**
 * Notifies the listener every second on the main thread, starting after the given delay.
 */
public class IntervalTimer implements TimerControl {
    /**
     * Set synchronously in onSubscribe during subscribe; it stays non-null after disposal, so
     * cancel has to check isDisposed.
     */
    public Disposable disposable;
    public final TickListener listener;

    public IntervalTimer(TickListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(long initialDelayMillis) {
        // Disposing the previous stream here means calling start twice restarts the schedule
        // instead of doubling the ticks.
        cancel();

        // First emission comes after initialDelayMillis, then one every 1000 ms: start(500) ticks
        // at about 500, 1500 and 2500 ms.
        Observable.interval(initialDelayMillis, 1000L, TimeUnit.MILLISECONDS)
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
                        if (listener != null) {
                            listener.onTick();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        IntervalTimer.this.disposable = disposable;
                    }
                });
    }

    @Override
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface TickListener {
        void onTick();
    }
}

/*
 * Calls a TickListener repeatedly every intervalMillis, 300 by default, through an RxJava interval
 * passed through RxHelper's scheduler transformer. The first tick arrives after one full interval,
 * not at once. start disposes any earlier subscription before subscribing again, so repeated
 * starts leave one stream running. The listener is read on every tick, so it can be swapped or
 * cleared while running, and cancel stops the ticks.
 */
package app.polling;

import com.dorrotor.base_lib.net.helper.RxHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PollingTimer {

    public Disposable disposable;
    public TickListener listener;

    /**
     * Used both as the initial delay and as the period of the interval.
     */
    public long intervalMillis;

    public PollingTimer(){
        this(300);
    }

    public PollingTimer(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void start() {
        // Without this, calling start twice would leave the earlier interval ticking alongside the
        // new one.
        cancel();
        Observable.interval(intervalMillis, TimeUnit.MILLISECONDS)
                .compose(RxHelper.applyIoToMainSchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured during subscribe, so cancel can dispose this stream later.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (listener!=null){
                            listener.onTick();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; ticking stops after an error until start is
                        // called again.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void cancel() {
        // The field is not nulled, and calling dispose again on an already disposed subscription
        // has no effect, so repeated cancels are harmless.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void setOnListener(TickListener listener) {
        this.listener = listener;
    }

    public interface TickListener {
        void onTick();
    }
}

/*
 * Calls the listener every 500 ms on the Android main thread until stopped. start does nothing
 * while a subscription is held, so repeated calls never stack timers. stop disposes the
 * subscription and clears the field so that a later start can begin again.
 */
package mall.dorrotor.com.gendu.play;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 跳动计时器
 *
 */
public class TickTimer {

    public Disposable subscription;

    public TickListener listener;

    public TickTimer(TickListener l) {
        this.listener = l;
    }

    public interface TickListener {
        /**
         * Timer tick listener
         */
        void onTick();
    }

    public void start() {
        if (subscription == null) {
            subscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onIntervalTick, Throwable::printStackTrace);
        }
    }

    /**
     * The tick count is ignored; each tick only forwards to the listener if one is set.
     */
    private void onIntervalTick(Long aLong) throws Exception {
        if (listener != null) {
            listener.onTick();
        }
    }

    public void stop() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

}

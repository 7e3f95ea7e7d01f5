/*
 * Calls the listener's tiktock every 500 ms on the Android main thread until stopped. The first
 * call comes 500 ms after start, and stream errors are only printed.
 */
package mall.dorrotor.com.gendu.play;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 类描述：跟读录音时间的TICKTOCK锚点
 */
public class TicktokMonitor {

    private Listener listener;
    private Disposable ticktokDisposable;


    public TicktokMonitor(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // Calls made while the timer is running are ignored, so only one timer runs at a time.
        if (ticktokDisposable == null) {
            ticktokDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(interval -> {
                        if (listener != null) {
                            listener.tiktock();
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Clearing the field lets a later start create a fresh timer.
     */
    public void stop() {
        if (ticktokDisposable != null && !ticktokDisposable.isDisposed()) {
            ticktokDisposable.dispose();
            ticktokDisposable = null;
        }
    }

    public interface Listener {
        void tiktock();
    }
}

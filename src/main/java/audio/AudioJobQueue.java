package audio;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs chunk callbacks on the main thread, in the order they were submitted.
 */
public final class AudioJobQueue {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void submit(Runnable job) {
        handler.post(job);
    }
}

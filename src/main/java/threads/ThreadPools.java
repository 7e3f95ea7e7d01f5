package threads;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.util.concurrent.ExecutorService;

/**
 * Executors whose threads are named after the creating class (Booster's ShadowExecutors).
 */
public final class ThreadPools {

    private ThreadPools() {
    }

    public static ExecutorService newFixedThreadPool(int threads, String prefix) {
        return ShadowExecutors.newFixedThreadPool(threads, prefix);
    }

    /** A single-thread executor. */
    public static ExecutorService newNamedExecutor(String prefix) {
        return ShadowExecutors.newSingleThreadExecutor(prefix);
    }
}

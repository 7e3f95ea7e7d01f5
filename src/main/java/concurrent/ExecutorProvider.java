/*
 * Lazily creates one cached thread pool through ShadowExecutors and returns that same instance to
 * every caller.
 */
package concurrent;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.util.concurrent.ExecutorService;

/**
 * One shared cached thread pool for short background tasks.
 */
public final class ExecutorProvider {
    private static volatile ExecutorService executor;

    private ExecutorProvider() {
    }

    public static ExecutorService getExecutor() {
        // Double-checked locking: the volatile field makes the finished pool visible to other
        // threads, and the second check stops a second pool being created.
        if (executor == null) {
            synchronized (ExecutorProvider.class) {
                if (executor == null) {
                    executor = ShadowExecutors.newCachedThreadPool("\u200bconcurrent.ExecutorProvider");
                }
            }
        }
        return executor;
    }
}

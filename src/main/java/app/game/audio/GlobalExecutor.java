/*
 * Runs tasks on a two-thread pool held in a static field, and re-creates the pool when a task
 * arrives after shutdown.
 */
package app.game.audio;

import java.util.concurrent.ExecutorService;

import threads.ThreadPools;

public class GlobalExecutor {

    public static final class Holder {
        public static final GlobalExecutor INSTANCE = new GlobalExecutor();
    }

    /**
     * This field is static, so every instance and the singleton share one pool, and constructing
     * another instance replaces that pool.
     */
    public static ExecutorService executor;

    public GlobalExecutor() {
        initExecutor();
    }

    public final void initExecutor() {
        executor = ThreadPools.newFixedThreadPool(2, "\u200bmall.dorrotor.com.gendu.ThreadPoolExecutor");
    }

    public static GlobalExecutor getInstance() {
        return Holder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        if (executor.isShutdown()) {
            initExecutor();
        }
        executor.execute(runnable);
    }

    public void shutdown() {
        executor.shutdown();
    }
}

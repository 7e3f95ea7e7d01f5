package executor;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.util.concurrent.ExecutorService;

/**
 * Single-thread executors whose thread is named after the creating class.
 */
public final class ExecutorFactory {

    private ExecutorFactory() {
    }

    public static ExecutorService newExecutor(String prefix) {
        return ShadowExecutors.newSingleThreadExecutor(prefix);
    }
}

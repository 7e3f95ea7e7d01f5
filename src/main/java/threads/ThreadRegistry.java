package threads;

import com.didiglobal.booster.instrument.ShadowThread;

/**
 * Puts the creating class in front of a thread's name and hands the thread back.
 */
public final class ThreadRegistry {

    private ThreadRegistry() {
    }

    public static Thread register(Thread thread, String prefix) {
        return ShadowThread.setThreadName(thread, prefix);
    }
}

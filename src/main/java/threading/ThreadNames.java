package threading;

import com.didiglobal.booster.instrument.ShadowThread;

/**
 * Puts the creating class in front of a thread's name and hands the thread back.
 */
public final class ThreadNames {

    private ThreadNames() {
    }

    public static Thread setName(Thread thread, String prefix) {
        return ShadowThread.setThreadName(thread, prefix);
    }
}

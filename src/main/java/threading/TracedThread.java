package threading;

import com.didiglobal.booster.instrument.ShadowThread;

/**
 * A Thread whose name carries the creating class (Booster's ShadowThread under the name callers
 * use).
 */
public class TracedThread extends ShadowThread {

    public TracedThread(Runnable target, String prefix) {
        super(target, prefix);
    }

    public static Thread setThreadName(Thread thread, String prefix) {
        return ShadowThread.setThreadName(thread, prefix);
    }
}

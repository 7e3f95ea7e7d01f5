package threading;

import com.didiglobal.booster.instrument.ShadowThread;

/**
 * A Thread whose name carries the creating class (Booster's ShadowThread under the name callers
 * use); wrap names an existing thread the same way.
 */
public class TrackedThread extends ShadowThread {

    public TrackedThread(Runnable target, String prefix) {
        super(target, prefix);
    }

    public static Thread wrap(Thread thread, String prefix) {
        return ShadowThread.setThreadName(thread, prefix);
    }
}

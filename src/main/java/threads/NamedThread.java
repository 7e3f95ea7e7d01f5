package threads;

import com.didiglobal.booster.instrument.ShadowThread;

/**
 * A Thread whose name carries the creating class (Booster's ShadowThread under the name callers
 * use).
 */
public class NamedThread extends ShadowThread {

    public NamedThread(Runnable target, String prefix) {
        super(target, prefix);
    }
}

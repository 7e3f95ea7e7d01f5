package threads;

import com.didiglobal.booster.instrument.ShadowHandlerThread;

/**
 * A HandlerThread whose name carries the creating class (Booster's ShadowHandlerThread under the
 * name callers use).
 */
public class NamedHandlerThread extends ShadowHandlerThread {

    public NamedHandlerThread(String name, String prefix) {
        super(name, prefix);
    }
}

package timer;

import com.didiglobal.booster.instrument.ShadowTimer;

/**
 * A java.util.Timer whose thread carries a readable name: Booster's ShadowTimer, under the name
 * the callers use. The prefix (the caller's class name) is put in front of the thread name.
 */
public class NamedTimer extends ShadowTimer {

    public NamedTimer(String prefix) {
        super(prefix);
    }

    public NamedTimer(String name, String prefix) {
        super(name, prefix);
    }
}

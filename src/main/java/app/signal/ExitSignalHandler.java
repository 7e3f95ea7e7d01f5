/*
 * Provides one shared SignalHandler whose handle method ignores every signal it is given.
 */
package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class ExitSignalHandler implements SignalHandler {
    public static final ExitSignalHandler INSTANCE = new ExitSignalHandler();

    @Override
    public void handle(final Signal signal) {
    }

}

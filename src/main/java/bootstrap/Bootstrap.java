package bootstrap;

import android.os.SystemClock;

/**
 * First step of the app's start, run from BaseApplication's static initialiser before any
 * Application code: it notes once when the app's classes were first loaded, so later steps can
 * tell how long the start took.
 */
public final class Bootstrap {
    private static volatile boolean initialized;
    private static long startUptimeMillis;

    private Bootstrap() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        startUptimeMillis = SystemClock.uptimeMillis();
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static long getStartUptimeMillis() {
        return startUptimeMillis;
    }
}

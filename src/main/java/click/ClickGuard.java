package click;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within 500 ms of the last accepted one counts as a fast click.
 */
public final class ClickGuard {
    private static final long MIN_INTERVAL_MS = 500L;
    private static long lastClickTime;

    private ClickGuard() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

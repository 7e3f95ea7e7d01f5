/*
 * Accepts a click only when at least one second has passed since the last accepted click, tracked
 * in one shared static timestamp.
 */
package app.dialog2;

import java.util.concurrent.TimeUnit;

public final class ClickThrottle {

    public static long lastClickTime;

    public static final boolean allowClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < TimeUnit.SECONDS.toMillis(1)) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}

/*
 * Fans one LogTracker call out to every registered tracker through a dynamic proxy. Callers add
 * trackers and then log through getLogTracker, whose handler replays the intercepted method on
 * each tracker in turn.
 */
package dyp.com.library.utils.log;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogTrackerDispatcher {
    private List<LogTracker> trackerList;
    private LogTracker trackerProxy;

    /**
     * No duplicate check, so a tracker added twice receives each call twice and needs two
     * cancelTracker calls to be dropped.
     */
    public void addTracker(LogTracker tracker) {
        if (trackerList == null) {
            // Copy-on-write list: iteration runs over a snapshot, so adding or cancelling from
            // inside a tracker callback does not disturb a dispatch in progress.
            trackerList = new CopyOnWriteArrayList<LogTracker>();
        }
        trackerList.add(tracker);
    }

    public void cancelTracker(LogTracker tracker) {
        if (trackerList != null) {
            trackerList.remove(tracker);
        }
    }

    /**
     * Built on the first call and reused afterwards; equals and hashCode are answered by identity,
     * so the proxy behaves as one object in collections.
     */
    public LogTracker getLogTracker() {
        if (trackerProxy == null) {
            trackerProxy = (LogTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{LogTracker.class},
                    (proxy, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            if ("equals".equals(method.getName())) {
                                return proxy == args[0];
                            }
                            if ("hashCode".equals(method.getName())) {
                                return System.identityHashCode(proxy);
                            }
                        }
                        // no tracker registered yet
                        if (trackerList == null) {
                            return null;
                        }
                        for (LogTracker tracker : trackerList) {
                            try {
                                // Each failure is printed and skipped, so one throwing tracker
                                // does not stop the rest; the null result matches the void return
                                // of every LogTracker method.
                                method.invoke(tracker, args);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    });
        }
        return trackerProxy;
    }
}

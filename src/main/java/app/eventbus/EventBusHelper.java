/*
 * Static shortcuts to the default greenrobot EventBus: posting plain or sticky events, and
 * registering or unregistering a subscriber only when its current registration state calls for it.
 */
package app.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void post(Object msg) {
        EventBus.getDefault().post(msg);
    }

    public static void postSticky(Object o) {
        EventBus.getDefault().postSticky(o);
    }

    /**
     * The check comes first because EventBus register throws when the object is already
     * registered.
     */
    public static void registerIfAbsent(Object o) {
        boolean is = EventBus.getDefault().isRegistered(o);
        if (!is) EventBus.getDefault().register(o);
    }

    public static void unregisterIfPresent(Object o) {
        boolean is = EventBus.getDefault().isRegistered(o);

        if (is) EventBus.getDefault().unregister(o);
    }

}

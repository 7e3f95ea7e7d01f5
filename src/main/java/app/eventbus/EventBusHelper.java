package app.eventbus;

import bus.MessageBus;

public class EventBusHelper {

    public static void post(Object msg) {
        MessageBus.getDefault().post(msg);
    }

    public static void postSticky(Object o) {
        MessageBus.getDefault().postSticky(o);
    }

    /**
     * The check means a subscriber that is already registered is not registered twice.
     */
    public static void registerIfAbsent(Object o) {
        boolean is = MessageBus.getDefault().isRegistered(o);
        if (!is) MessageBus.getDefault().register(o);
    }

    /**
     * Does nothing for an object that is not registered.
     */
    public static void unregisterIfPresent(Object o) {
        boolean is = MessageBus.getDefault().isRegistered(o);

        if (is) MessageBus.getDefault().unregister(o);
    }

}

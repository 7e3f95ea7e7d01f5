/*
 * Fans a single PlayerListener out to many. getProxy returns a dynamic proxy that replays every
 * call on each registered listener, in registration order. Listeners are kept in a lazily created
 * list without duplicates. The proxy is created once and then reused.
 */
package app.player.listener;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.player8.MediaSource;

public class ListenerProxy {
    public List<PlayerListener<MediaSource>> listeners;
    public PlayerListener<MediaSource> proxy;

    // Forwards each call on the proxy to every registered listener.
    private Object dispatch(Object proxy, Method method, Object[] args) throws Throwable {
        if (listeners == null) {
            return null;
        }
        for (PlayerListener listener : listeners) {
            try {
                // A listener that throws is reported and skipped, so later listeners still receive
                // the call.
                method.invoke(listener, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public PlayerListener getProxy() {
        if (proxy == null) {
            proxy = (PlayerListener<MediaSource>) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{
                    PlayerListener.class
            }, this::dispatch);
        }
        return proxy;
    }

    public void addListener(PlayerListener<MediaSource> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are detected with equals, so adding the same listener twice leaves one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerListener<MediaSource> listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}

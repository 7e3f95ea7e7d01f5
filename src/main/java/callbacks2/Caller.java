/*
 * A ValueSource that can be invoked with an argument array and keeps a registry of Listener
 * objects.
 */
package callbacks2;

import convert.Listener;

public interface Caller extends ValueSource {

    void register(Listener listener);

    Object invoke(Object[] args) throws Throwable;

    void unregister(Listener listener);
}

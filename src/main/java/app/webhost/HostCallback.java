/*
 * Callbacks a web host supplies for events, a context and messages.
 */
package app.webhost;

import android.content.Context;

public interface HostCallback {
    void dispatchEvent(String eventName);

    Context getContext2();

    void showMessage(String appName);
}

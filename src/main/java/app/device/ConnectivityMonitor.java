/*
 * Listens for connectivity-change broadcasts and forwards the int each one yields to a single
 * ConnectivityListener. register creates and registers a fresh receiver. unregister removes it and
 * drops the context, receiver and callback, so an instance serves one register/unregister cycle.
 */
package app.device;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import compat.DeviceCompat;

public class ConnectivityMonitor {
    private Context context;
    private ConnectivityReceiver receiver;
    private ConnectivityListener callback;

    public ConnectivityMonitor(Context context, ConnectivityListener callback) {
        this.context = context;
        this.callback = callback;
    }

    private void notifyCallback(int isAvailable) {
        if (callback != null) {
            callback.onConnectivityChanged(isAvailable);
        }
    }

    public void unregister() {
        // Any exception from unregistering, for example when no receiver was registered, is
        // swallowed, and the finally block still clears all references.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        } finally {
            receiver = null;
            callback = null;
            context = null;
        }
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new ConnectivityReceiver(i -> notifyCallback(i));
        // When DeviceCompat.b() is true the overload taking RECEIVER_EXPORTED is used; otherwise
        // the two-argument form is used.
        if (DeviceCompat.b()) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }


    public interface ConnectivityListener {
        void onConnectivityChanged(int isAvailable);
    }
}

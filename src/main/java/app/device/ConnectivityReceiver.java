/*
 * The listener gets the current type on every connectivity broadcast, and currentType can also be
 * called directly to read an initial value before any broadcast arrives.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives the connectivity broadcast and reports the network type now in use: 0 none, 1 WIFI,
 * 2 any other (mobile) network.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private final ConnectivityMonitor.ConnectivityListener listener;

    public ConnectivityReceiver(ConnectivityMonitor.ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action, or a receiver built without a listener, is ignored.
        if (listener == null || intent == null
                || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        listener.onConnectivityChanged(currentType(context));
    }

    public static int currentType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected still counts as none.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Every connected non-WIFI type, for example ethernet, is reported as TYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}

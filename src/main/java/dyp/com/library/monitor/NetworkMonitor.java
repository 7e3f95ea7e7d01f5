/*
 * Listens for connectivity-change broadcasts and forwards each state from
 * NetworkConnectionChangeBroadcast to the OnNetworkMonitorListener. initNetworkMonitor registers
 * the receiver on the given context. destroyNetworkMonitor unregisters it and nulls every
 * reference, after which initNetworkMonitor would fail on the null context.
 */
package dyp.com.library.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import dyp.com.library.utils.Utils;

public class NetworkMonitor {

    private Context context;
    private OnNetworkMonitorListener onNetworkMonitorListener;
    private NetworkConnectionChangeBroadcast networkConnectionChangeBroadcast;

    public NetworkMonitor(Context context, OnNetworkMonitorListener onNetworkMonitorListener) {
        this.context = context;
        this.onNetworkMonitorListener = onNetworkMonitorListener;
    }

    /**
     * Each call creates and registers a new receiver and keeps only the latest one in the field,
     * which is the one destroyNetworkMonitor unregisters.
     */
    public void initNetworkMonitor() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkConnectionChangeBroadcast = new NetworkConnectionChangeBroadcast(
                (state) -> {
                    if (onNetworkMonitorListener != null) {
                        onNetworkMonitorListener.onNetworkChange(state);
                    }
                });
        // On Android 13 and later, registerReceiver takes an exported/not-exported flag, and this
        // receiver is registered as exported.
        if (Utils.isTiramisuOrAbove()) {
            context.registerReceiver(networkConnectionChangeBroadcast, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(networkConnectionChangeBroadcast, intentFilter);
        }
    }

    public void destroyNetworkMonitor() {
        try {
            // Any exception is swallowed, including the one for a receiver that was never
            // registered and the null context after an earlier destroy, and the references are
            // still cleared.
            context.unregisterReceiver(networkConnectionChangeBroadcast);
        } catch (Exception e) {
        } finally {
            networkConnectionChangeBroadcast = null;
            onNetworkMonitorListener = null;
            context = null;
        }
    }

    public interface OnNetworkMonitorListener {
        void onNetworkChange(@NetworkConnectionChangeBroadcast.NetworkState int state);
    }

}

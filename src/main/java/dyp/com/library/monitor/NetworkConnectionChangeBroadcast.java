/*
 * Receives connectivity broadcasts and reduces the active network to one of three int states
 * (none, Wi-Fi or mobile), which it hands to the listener given at construction. getNetworkState
 * is static, so callers can also read the current state without waiting for a broadcast.
 */
package dyp.com.library.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 网络连接变化广播：把当前网络类型（无网络 / WiFi / 移动网络）交给监听
 */
public class NetworkConnectionChangeBroadcast extends BroadcastReceiver {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    @IntDef({NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkState {
    }

    public interface OnNetworkChangeListener {
        void onNetworkChange(@NetworkState int state);
    }

    private final OnNetworkChangeListener listener;

    public NetworkConnectionChangeBroadcast(OnNetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, and so is every broadcast when no listener
        // was given. In both cases the network state is not computed.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || listener == null) {
            return;
        }
        listener.onNetworkChange(getNetworkState(context));
    }

    @NetworkState
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both end up as NETWORK_NONE, as does
        // a network that exists but is not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, Ethernet for instance, is reported as
        // NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}

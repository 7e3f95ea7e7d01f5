package util;

import android.content.Context;

import com.dorrotor.base_lib.utils.NetworkUtils;

/**
 * Network checks for the video views.
 */
public final class NetworkUtils2 {

    public static boolean isConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }

    /**
     * 0 none, 1 WIFI, 2 to 5 for 2G to 5G, 6 other.
     */
    public static int getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }
}

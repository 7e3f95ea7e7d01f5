package util;

/**
 * Reads the network type codes of NetworkUtils.getNetworkType (0 none, 1 WIFI, 2 to 5 for 2G to
 * 5G, 6 other).
 */
public final class NetworkUtil {

    /**
     * Whether a connection other than WIFI is in use, which may cost the user data.
     */
    public static boolean isMobileType(int networkType) {
        return networkType >= 2;
    }
}

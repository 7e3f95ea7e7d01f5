/*
 * Answers whether the device is online and what kind of connection it uses, all from the active
 * NetworkInfo that ConnectivityManager reports. Every method goes through activeInfo, which turns
 * a null context or any lookup failure into null, and null reads as no connection. The String
 * getNetworkType always uses the application instance, while the int overload checks the given
 * context for Wi-Fi but reuses the String version for mobile generations. isNetworkAvailable,
 * isConnected and isLoadFailure all reduce to isNetworkConnected.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.dorrotor.base_lib.base.BaseApplication;

/**
 * 网络连接状态与类型。
 */
public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // The service is fetched through the application context, so it comes from the
            // application rather than from whatever short-lived context was passed in.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** 当前是否有可用的网络连接 */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    /** WIFI / 2G / 3G / 4G / 5G / MOBILE，无网络时为 NONE */
    public static String getNetworkType() {
        NetworkInfo info = activeInfo(BaseApplication.getInstance());
        // A network that exists but is not yet connected also counts as NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // A connection that is neither Wi-Fi nor mobile, such as Ethernet, is also reported as
        // MOBILE.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        // The subtype groups radio technologies into generations; for example, HSPAP counts as 3G
        // and LTE as 4G. Any subtype not listed here, including an unknown one, falls back to
        // MOBILE.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * The network type as a number: 0 none, 1 WIFI, 2 2G, 3 3G, 4 4G, 5 5G, 6 other mobile or
     * other connection.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // The mobile generation comes from the String overload, which looks up the application's
        // active network instead of this context's. It then maps 2G to 5G onto 2 to 5, and MOBILE
        // or any other string onto 6.
        switch (getNetworkType()) {
            case "2G":
                return 2;
            case "3G":
                return 3;
            case "4G":
                return 4;
            case "5G":
                return 5;
            default:
                return 6;
        }
    }

    /**
     * Whether a player error with this code is a load failure rather than a missing network:
     * true while the device is connected (the code itself does not tell them apart).
     */
    public static boolean isLoadFailure(int errorCode) {
        // Looks up the network through the application instance, so no caller context is needed.
        return isNetworkConnected(BaseApplication.getInstance());
    }
}

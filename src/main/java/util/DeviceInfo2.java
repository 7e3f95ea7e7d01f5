package util;

import android.os.Build;

/**
 * The device description sent with playback tracking events.
 */
public final class DeviceInfo2 {

    /**
     * Maker, model and Android version, e.g. "Xiaomi MI 9 Android 11".
     */
    public static String getInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}

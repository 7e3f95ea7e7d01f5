package compat;

import android.os.Build;

/**
 * Android version checks. From Android 13 (API 33) receivers registered at run time declare
 * whether other apps may reach them (Context.RECEIVER_EXPORTED / RECEIVER_NOT_EXPORTED), and
 * notifications and media reads need the new runtime permissions.
 */
public final class DeviceCompat {

    private DeviceCompat() {
    }

    public static boolean isAtLeastAndroid13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isAndroid13OrHigher() {
        return isAtLeastAndroid13();
    }

    /** Whether registerReceiver must be given an export flag. */
    public static boolean requiresReceiverExportFlag() {
        return isAtLeastAndroid13();
    }

    public static boolean b() {
        return requiresReceiverExportFlag();
    }
}

/*
 * Two static checks for the player: whether the device runs API 33 or later, and whether the
 * caller is on the main thread.
 */
package dyp.com.library.utils;

import android.os.Build;
import android.os.Looper;

public class Utils {

    /**
     * Android 13 (API 33) 及以上
     */
    public static boolean isTiramisuOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * 当前线程是否主线程
     */
    public static boolean isOnMainThread() {
        // myLooper is null on a thread without a looper, and such a thread counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

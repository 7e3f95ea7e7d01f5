/*
 * Treats a click within 300 ms of the last accepted click as a double click. Only accepted clicks
 * reset the timer.
 */
package com.dorrotor.niangaomama.math.home.util;

public class DoubleClickUtil {


    private static final long PROTECT_TIME = 300L;
    private static long sLastClickTime;

    public static boolean doubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - sLastClickTime < PROTECT_TIME) {
            return true;
        }
        sLastClickTime = currentTimeMillis;
        return false;
    }

}

/*
 * Flags clicks within 300 ms of the last accepted click; rejected clicks keep the shared static
 * timestamp.
 */
package com.dorrotor.base_lib.utils;

public class ClickThrottle {

    public static long lastClickTime;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 300) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}

/*
 * Returns one fixed label string and has no input or state.
 */
package com.dorrotor.base_lib.utils;

public class OriginalSource {
    public static String getOriginalLabel() {
        return "original";
    }
}

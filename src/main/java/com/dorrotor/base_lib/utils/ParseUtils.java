/*
 * Parses a trimmed decimal string to a long, returning 0 for input that is null, blank,
 * non-numeric such as "12.5", or outside the long range.
 */
package com.dorrotor.base_lib.utils;

/**
 * 字符串转数字，无法解析时为 0。
 */
public class ParseUtils {

    public static long toLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}

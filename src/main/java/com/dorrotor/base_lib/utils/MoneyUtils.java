/*
 * Converts an amount in cents through AmountFormatter and passes on any exception it throws.
 */
package com.dorrotor.base_lib.utils;

/**
 * 金额展示：分转元，去掉末尾多余的 0（如 1990 -> "19.9"）。
 */
public class MoneyUtils {

    public static String format(long cents) throws Exception {
        return AmountFormatter.toPlainAmount(cents);
    }
}

/*
 * Static front for number display formats: thousands, ten-thousands, compact and subscriber
 * counts, and rounding to one decimal place. Every method except formatCount forwards unchanged to
 * NumberFormatUtils, and formatCount goes to NumberFormatterUtils instead. The english flag is
 * passed through as it is, so NumberFormatUtils decides what it changes.
 */
package com.dorrotor.base_lib.utils;

/**
 * 数字的展示格式（千、万、保留一位小数），委托 NumberFormatUtils / NumberFormatterUtils。
 */
public class NumberUtils {

    public static String formatThousands(long number, boolean english) {
        return NumberFormatUtils.formatThousands(number, english);
    }

    public static String formatTenThousands(long number, boolean english) {
        return NumberFormatUtils.formatTenThousands(number, english);
    }

    public static String formatTenThousandCompact(long number) {
        return NumberFormatUtils.formatTenThousandCompact(number);
    }

    public static String formatSubscriberCount(long number) {
        return NumberFormatUtils.formatSubscriberCount(number);
    }

    /** 参与人数等计数：过万显示为 x.x万 */
    public static String formatCount(long number) {
        return NumberFormatterUtils.formatNumToWanType(number);
    }

    public static double roundToOneDecimal(double d) {
        return NumberFormatUtils.roundToOneDecimal(d);
    }
}
